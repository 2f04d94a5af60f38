package unnamed;

import java.util.Collections;
import java.util.List;

/** A quick menu button's focus action, or the source of its list's rows (read off the main thread). */
public interface MenuAction {
    default void invoke(boolean hasFocus) {
    }

    default List<MenuRow> loadRows() {
        return Collections.emptyList();
    }
}
