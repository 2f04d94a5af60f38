package unnamed;

import java.util.concurrent.CancellationException;

/** A running job its owner can stop (phone remote session, quick menu idle timer). */
public interface RemoteControlSession {
    void cancel(CancellationException cause);
}
