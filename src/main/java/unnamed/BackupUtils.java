/*
 * Shows the text as a short toast in the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class BackupUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
