/*
 * Holds a drawer row's title view, found by id in the root it is given; inflate instead inflates
 * drawer_list_item through DataBindingUtil, passing parent and attachToParent on, and casts the
 * result to this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of one drawer menu row. */
public class DrawerListItemBinding extends LayoutBinding {
    public final TextView title;

    public DrawerListItemBinding(View root) {
        super(null, root, 0);
        this.title = root.findViewById(R.id.title);
    }

    public static DrawerListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (DrawerListItemBinding) DataBindingUtil.inflate(inflater, R.layout.drawer_list_item, parent, attachToParent);
    }
}
