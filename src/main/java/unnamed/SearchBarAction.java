package unnamed;

import androidx.leanback.widget.SearchBar;

/** Mode 1 shows the soft keyboard for the search bar's text editor. */
public final class SearchBarAction implements Runnable {
    public final SearchBar searchBar;
    public final int mode;

    public SearchBarAction(SearchBar searchBar, int mode) {
        this.searchBar = searchBar;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            searchBar.searchTextEditor.requestFocus();
            searchBar.inputMethodManager.showSoftInput(searchBar.searchTextEditor, 0);
        }
    }
}
