package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * An action of a quick menu button. Focus actions run with the button's new focus state; list
 * actions give the rows that the dynamic list shows for the button.
 */
public interface MenuAction {
    default void invoke(boolean hasFocus) {
    }

    /** Read off the main thread; the rows are added to the list on the main thread. */
    default List<MenuRow> loadRows() {
        return Collections.emptyList();
    }
}
