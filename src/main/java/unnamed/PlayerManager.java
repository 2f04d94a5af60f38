/*
 * Keeps a registry of player classes by id, held in a static map shared by all instances, and owns
 * one current player. getPlayer lazily calls selectPlayer, which resolves an id to a class and
 * hands it to switchPlayer. switchPlayer copies state out of the old player, releases it, builds
 * the new one by reflection with two fallback stages, restores the state and forwards its events.
 * setPlayer stores the result and derives playerId, which persistPlayerId writes out.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PlayerManager extends MediaPlayerHelperImpl implements PlayerHost {
    public final Context context;
    public final Provider storageProvider;
    public final Provider sessionProvider;
    public final Provider settingsProvider;

    /**
     * Calling register with an id that already exists replaces that entry for every manager.
     */
    public static final HashMap<String, PlayerEntry> players = new HashMap<>();
    public static final String defaultPlayerId = "exo";
    public BasePlayer player = null;

    public Class fallbackClass;

    public PlayerManager(Context context, Provider storageProvider, Provider sessionProvider, Provider settingsProvider) {
        this.context = context;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;

        register("internal", Strings.internal_player_name, new PlayerClassSupplier(5), false);
        register("external", Strings.external_player_name, new PlayerClassSupplier(6), false);
        statusPublisher.subscribe(statusStream);
    }

    /**
     * Only UnsatisfiedLinkError and SecurityException are logged and skipped; other failures
     * propagate. fallbackClass keeps the class of the last entry registered with addToFallback
     * true, and stays null if only the two constructor registrations have run.
     */
    public final void register(String id, int nameResId, Supplier playerClassProvider, boolean addToFallback) {
        try {
            Class clazz = (Class) playerClassProvider.get();
            PlayerEntry playerData = new PlayerEntry(context, clazz, nameResId);
            players.put(id, playerData);
            if (addToFallback) {
                fallbackClass = clazz;
            }
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Timber.d("Cannot load player: %s", e);
        }
    }

    public final void registerPlayer(String id, int nameResId, Supplier playerClassProvider, boolean addToFallback) {
        register(id, nameResId, playerClassProvider, addToFallback);
    }

    public final BasePlayer player() {
        return getPlayer();
    }

    public String playerId = defaultPlayerId;

    /**
     * Starts empty, so players created before a view is supplied get a null view.
     */
    public SoftReference viewRef = new SoftReference<>(null);
    public final EventStream<Object> statusPublisher = new EventStream<>();
    public final EventStream<Object> errorPublisher = new EventStream<>();
    /** Player errors, for the main screen to show while it starts. */
    public final EventStream<Object> startMessages = errorPublisher;

    // Handler to run code on the main thread
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * getConstructor finds only a public (View, PlayerHost, PlayerOptions) constructor, and
     * reflection failures propagate to switchPlayer. init runs before the player is returned.
     */
    public final BasePlayer createPlayer(Class playerClass, PlayerOptions options) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        BasePlayer player = (BasePlayer) playerClass.getConstructor(View.class, PlayerHost.class, PlayerOptions.class).newInstance(viewRef.get(), this, options);
        player.init();
        return player;
    }

    /**
     * The first call builds a player for the default id; later calls return the cached one until
     * setPlayer replaces it.
     */
    public final synchronized BasePlayer getPlayer() {
        if (this.player == null) {
            setPlayer(selectPlayer(defaultPlayerId));
        }
        return player;
    }

    // Method to set the player based on playerClass
    public final BasePlayer switchPlayer(BasePlayer oldPlayer, Class playerClass) {
        Objects.toString(oldPlayer);
        Objects.toString(playerClass);

        PlayerState state = new DefaultPlayerState();
        FileMetadata metadata = null;
        StreamSettings streamSettings = null;
        boolean isPlaying = false;

        // If there is an old player, retrieve its state and stop and detach it
        if (oldPlayer != null) {
            // State is read before the old player is stopped and released, so the new one can
            // resume from it.
            metadata = oldPlayer.getFileMetadata();
            state = oldPlayer.getPlayerState();
            isPlaying = oldPlayer.isPlaying();
            streamSettings = oldPlayer.getStreamSettings();

            oldPlayer.stop();
            oldPlayer.detachSurface();
            oldPlayer.release();
        }

        PlayerOptions options = new PlayerOptions(((SettingsRepositoryImpl) settingsProvider.get()).settings.playerOptions);

        BasePlayer newPlayer;
        try {
            // LinkageError is caught too, so a player class that fails to link still reaches the
            // fallback.
            newPlayer = createPlayer(playerClass, options);
        } catch (Exception | LinkageError e) {
            Timber.e(e);

            // Show a toast message to inform the user
            Context context = this.context;
            Toast.makeText(context, "Cannot load player", Toast.LENGTH_SHORT).show();

            // If fallbackClass was never set, the null receiver throws NullPointerException, which
            // also leads to the built-in player; a LinkageError at this stage is not caught.
            try {
                // Attempt to create a fallback player
                newPlayer = createPlayer(fallbackClass, options);
            } catch (Exception ee) {
                Timber.e(ee);

                // Show a toast message to inform the user
                Toast.makeText(context, "Cannot load fallback player", Toast.LENGTH_SHORT).show();

                // Last resort: the built-in player
                newPlayer = new BuiltInPlayer((View) viewRef.get(), this, options);
                // Built without createPlayer, so init is called here to match.
                newPlayer.init();
            }
        }
        if (metadata != null) {
            newPlayer.setFileMetadata(metadata);
        }
        newPlayer.setPlayerState(state);

        // Carry over the old player's stream settings, or start with defaults
        if (streamSettings == null) {
            streamSettings = new StreamSettings();
        }
        newPlayer.setStreamSettings(streamSettings);

        // Playback restarts only if the old player was playing.
        if (isPlaying) {
            newPlayer.start();
        }

        // Bind publisher to new player
        newPlayer.getStatusPublisher().subscribe(statusPublisher);
        newPlayer.getErrorPublisher().subscribe(errorPublisher);

        return newPlayer;
    }

    /**
     * Does not release the previous player, since switchPlayer has already done that. playerId is
     * the first key whose entry class equals p's exact runtime class, so subclasses do not match.
     * With no match, as for an unregistered built-in player, the first key in iteration order is
     * used, and an empty map throws NoSuchElementException.
     */
    public final BasePlayer setPlayer(BasePlayer p) {
        Objects.toString(p);
        player = p;
        playerId = players.entrySet().stream()
            .filter(entry -> entry.getValue().playerClass == p.getClass())
            .map(Map.Entry::getKey)
            .findFirst()
            .orElseGet(() -> players.keySet().iterator().next());

        return p;
    }

    // Save the selected player id to the preferences and the database
    public final void persistPlayerId() {
        ((PlayerPreferencesImpl) storageProvider.get()).selectedPlayerId.set(this.playerId);

        // A long is read from the session database, then written with the current id to the player
        // database, both through DatabaseRunner.perform.
        PlayerUsageRepository repository = (PlayerUsageRepository) sessionProvider.get();
        String playerId = this.playerId;
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        long id = ((Number) DatabaseRunner.perform(repository.sessionDao.database, true, false, new ReadQuery(28))).longValue();
        DatabaseRunner.perform(repository.playerDao.database, false, true, new WriteQuery(playerId, id, 4));
    }

    // Switch to the player registered under the given id
    public final BasePlayer selectPlayer(String id) {
        // An exact id match wins and null entries are skipped; otherwise the first value in
        // iteration order is taken. getPlayer asks for the default id, which the constructor does
        // not register, so unless registerPlayer added it, the result is whichever registered
        // entry the map yields first. An empty map throws NoSuchElementException.
        PlayerEntry playerData = players.entrySet().stream()
            .filter(entry -> id.equals(entry.getKey()))
            .map(Map.Entry::getValue)
            .filter(Objects::nonNull)
            .findFirst()
            .orElseGet(() -> players.values().iterator().next());

        return switchPlayer(player, playerData.playerClass);
    }
}
