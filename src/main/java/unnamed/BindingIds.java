package unnamed;

import com.telvovia.stbemu.R;

/** View tag keys of the binding classes. */
public final class BindingIds {
    /** Key under which a layout root holds its binding. */
    public static final int dataBinding = R.id.dataBinding;

    private BindingIds() {
    }
}
