package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list of a drop-down popup (appcompat's DropDownListView is not public). */
public class DropDownListView extends ListView {
    public DropDownListView(Context context, boolean hijackFocus) {
        super(context, null, androidx.appcompat.R.attr.dropDownListViewStyle);
    }
}
