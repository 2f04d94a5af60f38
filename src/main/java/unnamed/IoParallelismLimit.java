/*
 * Zero-argument supplier that returns, boxed, the Default dispatcher's parallelism plus 65536;
 * INSTANCE is the shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IoParallelismLimit extends Lambda implements Function0 {
    public static final IoParallelismLimit INSTANCE = new IoParallelismLimit(0);

    public IoParallelismLimit(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // For example, a parallelism of 8 yields 65544.
        return Integer.valueOf(DispatcherType.Default.getParallelism() + 65536);
    }
}
