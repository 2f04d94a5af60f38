package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadFailureHandler extends Lambda implements Function1 {

    public ReadFailureHandler(JournalOwner owner) {
        super(1);
        this.owner = owner;
    }

    final JournalOwner owner;

    /**
     * Any IOException sets the owner's hasJournalErrors flag, and Unit is always returned.
     */
    @Override
    public final Object invoke(Object value) {
        IOException e = (IOException) value;
        Intrinsics.checkNotNullParameter(e, "it");
        // Flag the owner after an I/O failure
        owner.hasJournalErrors = true;
        return Unit.INSTANCE;
    }
}
