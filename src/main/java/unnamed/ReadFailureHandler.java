package unnamed;

import java.io.IOException;

public final class ReadFailureHandler extends i10 implements AM {

    public ReadFailureHandler(DA da) {
        super(1);
        owner = da;
    }

    final DA owner;

    /**
     * Any IOException sets the owner's H flag, and oU0.a is always returned.
     */
    @Override
    public final Object b(Object value) {
        IOException e = (IOException) value;
        IX.g(e, "it");
        DA da = owner;
        byte[] bytes = oW0.a;
        // Flag the owner after an I/O failure
        da.H = true;
        return oU0.a;
    }
}
