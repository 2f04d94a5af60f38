package androidx.leanback.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Stand-in for leanback's SearchBar with its private parts: the handler, the text editor, the input
 * method manager, the flag to start recognition on focus and the focus state's update.
 */
public class SearchBar extends RelativeLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EditText searchTextEditor;
    public final InputMethodManager inputMethodManager;
    public boolean autoStartRecognition;
    public boolean recognizing;

    public SearchBar(Context context) {
        super(context);
        searchTextEditor = new EditText(context);
        addView(searchTextEditor);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void startRecognition() {
        recognizing = true;
    }

    public void stopRecognition() {
        recognizing = false;
    }

    public void updateUi(boolean hasFocus) {
        setActivated(hasFocus);
    }
}
