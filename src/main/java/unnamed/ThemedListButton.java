package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button drawn with the given style. */
public class ThemedListButton extends Button {
    public ThemedListButton(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, 0, styleRes);
    }
}
