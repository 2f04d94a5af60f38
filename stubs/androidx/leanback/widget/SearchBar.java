package androidx.leanback.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Stand-in for leanback's SearchBar with its private parts: F handler, e editor, G input methods,
 * H start recognition on focus, a()/b() start/stop recognition, d() focus state.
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
