package unnamed;

/** A player's options, copied from the settings. */
public class PlayerOptions {
    public final String options;

    public PlayerOptions(String options) {
        this.options = options;
    }
}
