package unnamed;

import android.view.View;

/** The "internal" player: Android's own media player; also the last resort when others fail. */
public class BuiltInPlayer extends VideoPlayer {
    public BuiltInPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }
}
