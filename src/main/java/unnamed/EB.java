package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup (appcompat's DropDownListView, which is not public). With
 * hijackFocus it acts as focused while its popup window shows, so keys and selection work.
 */
public class EB extends ListView {
    public final boolean hijackFocus;

    public EB(Context context, boolean hijackFocus) {
        super(context, null, androidx.appcompat.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
