package unnamed;

import android.os.IBinder;
import android.view.View;

import androidx.leanback.widget.SearchBar;

/**
 * mode selects one of two focus behaviours. Both end by passing the new focus state to updateUi.
 */
public final class SearchBarFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final SearchBar searchBar;

    public SearchBarFocusListener(SearchBar searchbar, int mode) {
        super();
        this.mode = mode;
        this.searchBar = searchbar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                SearchBar searchBar = this.searchBar;
                if (hasFocus) {
                    // In mode 0, gaining focus posts a SearchBarAction instead of acting inline.
                    // Losing focus hides the soft keyboard.
                    searchBar.handler.post(new SearchBarAction(searchBar, 1));
                }
                else {
                    IBinder windowToken = searchBar.searchTextEditor.getWindowToken();
                    searchBar.inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                }

                searchBar.updateUi(hasFocus);
                return;
            }
            default: {
                SearchBar searchBar2 = this.searchBar;
                if (hasFocus) {
                    // In the other mode, gaining focus hides the keyboard and starts recognition only
                    // while autoStartRecognition is set, then clears it so it runs once.
                    IBinder windowToken = searchBar2.searchTextEditor.getWindowToken();
                    searchBar2.inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                    if (searchBar2.autoStartRecognition) {
                        searchBar2.startRecognition();
                        searchBar2.autoStartRecognition = false;
                    }
                }
                else {
                    searchBar2.stopRecognition();
                }

                searchBar2.updateUi(hasFocus);
                return;
            }
        }
    }
}
