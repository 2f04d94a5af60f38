package unnamed;

/** A row of the quick menu's dynamic list. */
public final class MenuRow {
    public final String label;
    public final boolean selected;
    public final Runnable choose;

    public MenuRow(String label, boolean selected, Runnable choose) {
        this.label = label;
        this.selected = selected;
        this.choose = choose;
    }
}
