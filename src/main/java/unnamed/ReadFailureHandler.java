package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadFailureHandler extends Lambda implements Function1 {

    public ReadFailureHandler(DA da) {
        super(1);
        owner = da;
    }

    final DA owner;

    /**
     * Any IOException sets the owner's H flag, and Unit is always returned.
     */
    @Override
    public final Object invoke(Object value) {
        IOException e = (IOException) value;
        IX.g(e, "it");
        DA da = owner;
        byte[] bytes = oW0.a;
        // Flag the owner after an I/O failure
        da.H = true;
        return Unit.INSTANCE;
    }
}
