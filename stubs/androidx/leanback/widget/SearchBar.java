package androidx.leanback.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Stand-in for leanback's SearchBar (leanback 1.0.0) with the internals that
 * unnamed.SearchBarFocusListener reaches and the library keeps private: F the handler, e the text
 * editor, G the input method manager, H whether recognition starts on the next focus, a() / b()
 * start and stop speech recognition, d(hasFocus) updates the bar for its focus state.
 */
public class SearchBar extends RelativeLayout {
    public final Handler F = new Handler(Looper.getMainLooper());
    public final EditText e;
    public final InputMethodManager G;
    public boolean H;
    public boolean recognizing;

    public SearchBar(Context context) {
        super(context);
        e = new EditText(context);
        addView(e);
        G = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void a() {
        recognizing = true;
    }

    public void b() {
        recognizing = false;
    }

    public void d(boolean hasFocus) {
        setActivated(hasFocus);
    }
}
