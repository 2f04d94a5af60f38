package unnamed;

import android.view.View;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.views.WebViewParent;

/** Binding of main_include: the video container (with the video surface) under the web view that shows the portal. */
public class MainIncludeBinding extends LayoutBinding {
    public final WebViewParent webViewParent;

    public MainIncludeBinding(View root) {
        super(null, root, 0);
        this.webViewParent = root.findViewById(R.id.web_view_parent);
    }
}
