package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A running job that its owner can stop: the phone remote session, the quick menu's idle timer.
 */
public interface RemoteControlSession {
    void cancel(CancellationException cause);
}
