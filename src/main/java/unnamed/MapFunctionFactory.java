package unnamed;

import android.content.pm.Signature;

import java.util.function.Function;

/** Steps of the signature check: 0 takes a signature's certificate bytes, 1 their SHA-256 in hex. */
public final class MapFunctionFactory implements Function<Object, Object> {
    public final int step;

    public MapFunctionFactory(int step) {
        this.step = step;
    }

    @Override
    public Object apply(Object input) {
        if (step == 0) {
            return ((Signature) input).toByteArray();
        }
        return DeviceIdGenerator.sha256((byte[]) input);
    }
}
