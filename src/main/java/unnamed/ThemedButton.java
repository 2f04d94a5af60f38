/*
 * Quick menu button base that passes context, attributes and default style attribute unchanged to
 * AppCompatButton.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Base of the quick menu's buttons. */
public class ThemedButton extends AppCompatButton {
    public ThemedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
