package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.telvovia.stbemu.R;

public class AboutAppLayoutBinding extends FragmentAboutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.version_text, 1);
        viewsWithIds.put(R.id.copyright_text, 2);
    }

    public AboutAppLayoutBinding(Object component, View root, TextView copyrightText, TextView versionText) {
        super(component, root, 0);
        this.copyrightText = copyrightText;
        this.versionText = versionText;
    }
}
