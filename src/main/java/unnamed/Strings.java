package unnamed;

import com.telvovia.stbemu.R;

/** Name string ids of the players PlayerManager registers itself. */
public final class Strings {
    public static final int internal_player_name = R.string.player_internal;
    public static final int external_player_name = R.string.player_external;

    private Strings() {
    }
}
