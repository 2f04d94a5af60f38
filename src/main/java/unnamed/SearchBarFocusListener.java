package unnamed;

import android.os.IBinder;
import android.view.View;

import androidx.leanback.widget.SearchBar;

/**
 * mode selects one of two focus behaviours. Both end by passing the new focus state to d.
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
    public void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0: {
                SearchBar searchBar = this.searchBar;
                if (z) {
                    // In mode 0, gaining focus posts a SearchBarAction instead of acting inline.
                    // Losing focus hides the soft keyboard.
                    searchBar.F.post(new SearchBarAction(searchBar, 1));
                }
                else {
                    IBinder windowToken = searchBar.e.getWindowToken();
                    searchBar.G.hideSoftInputFromWindow(windowToken, 0);
                }

                searchBar.d(z);
                return;
            }
            default: {
                SearchBar searchBar2 = this.searchBar;
                if (z) {
                    // In the other mode, gaining focus hides the keyboard and runs a only while H
                    // is set, then clears H so it runs once.
                    IBinder windowToken = searchBar2.e.getWindowToken();
                    searchBar2.G.hideSoftInputFromWindow(windowToken, 0);
                    if (searchBar2.H) {
                        searchBar2.a();
                        searchBar2.H = false;
                    }
                }
                else {
                    searchBar2.b();
                }

                searchBar2.d(z);
                return;
            }
        }
    }
}
