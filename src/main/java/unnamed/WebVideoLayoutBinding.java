package unnamed;

import android.view.View;

/** Binding of web_video_layout, the frame a web page's video plays in. */
public class WebVideoLayoutBinding extends LayoutBinding {
    public WebVideoLayoutBinding(View root) {
        super(null, root, 0);
    }
}
