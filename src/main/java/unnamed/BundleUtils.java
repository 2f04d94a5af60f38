/*
 * Reads a Parcelable through the type-checked getter on API 33 and later, the untyped one before,
 * and wraps an item in a one-element list.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class BundleUtils {
    public static Parcelable getParcelable(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (Parcelable) bundle.getParcelable(key, clazz);
        }
        return bundle.getParcelable(key);
    }

    public static List wrap(Object item) {
        return Collections.singletonList(item);
    }
}
