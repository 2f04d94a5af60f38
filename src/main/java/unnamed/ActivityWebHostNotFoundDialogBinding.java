/*
 * Looks up the dialog's message and three buttons under the given root once, so callers set text
 * and listeners through these fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of the host-not-found dialog: the message, retry, settings and close. */
public class ActivityWebHostNotFoundDialogBinding extends ViewDataBinding {
    public final TextView message;
    public final Button btnRetry;
    public final Button btnSettings;
    public final Button btnClose;

    public ActivityWebHostNotFoundDialogBinding(View root) {
        // No component and no local fields go to the base; any id absent from the inflated layout
        // leaves its field null.
        super(null, root, 0);
        this.message = root.findViewById(R.id.message);
        this.btnRetry = root.findViewById(R.id.btn_retry);
        this.btnSettings = root.findViewById(R.id.btn_settings);
        this.btnClose = root.findViewById(R.id.btn_close);
    }
}
