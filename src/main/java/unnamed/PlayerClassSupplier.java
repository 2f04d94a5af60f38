/*
 * Resolves a numeric player kind to the player implementation's Class and leaves creating the
 * instance to the caller. The kind is checked only when get runs, so a bad kind is accepted at
 * construction.
 */
package unnamed;

import com.telvovia.stbemu.core.player.impl.ExoVideoPlayer;
import com.telvovia.stbemu.core.player.impl.IjkVideoPlayer;
import com.telvovia.stbemu.core.player.impl.MpvVideoPlayer;
import com.telvovia.stbemu.core.player.impl.VlcVideoPlayer;

import java.util.function.Supplier;

/** Supplies a player class: 1 exo, 2 ijk, 3 vlc, 4 mpv, 5 internal, 6 external. */
public final class PlayerClassSupplier implements Supplier<Class<?>> {
    public final int kind;

    public PlayerClassSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Class<?> get() {
        switch (kind) {
            case 1:
                return ExoVideoPlayer.class;
            case 2:
                return IjkVideoPlayer.class;
            case 3:
                return VlcVideoPlayer.class;
            case 4:
                return MpvVideoPlayer.class;
            case 5:
                return BuiltInPlayer.class;
            case 6:
                return ExternalPlayer.class;
            default:
                // Kinds outside 1 to 6, such as 0, throw on each call to get.
                throw new IllegalArgumentException("Unknown player kind " + kind);
        }
    }
}
