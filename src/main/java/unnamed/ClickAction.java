package unnamed;

import android.view.View;

/** What a quick menu button does when clicked. */
public interface ClickAction extends View.OnClickListener {
}
