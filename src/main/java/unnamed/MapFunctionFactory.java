package unnamed;

import android.content.pm.Signature;

import java.util.function.Function;

/** Signature check steps: 0 a signature's certificate bytes, 1 their SHA-256 in hex. */
public final class MapFunctionFactory implements Function<Object, Object> {
    public final int step;

    public MapFunctionFactory(int step) {
        this.step = step;
    }

    @Override
    public Object apply(Object input) {
        return step == 0 ? ((Signature) input).toByteArray() : DeviceIdGenerator.sha256((byte[]) input);
    }
}
