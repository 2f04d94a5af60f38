package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Small UI helpers of the settings screens. */
public final class BackupUtils {
    private BackupUtils() {
    }

    /** Shows a short notice. */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
