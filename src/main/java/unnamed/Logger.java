/*
 * Passes each logging call on to Timber. error, report and logException log at error level, while
 * warn and warning log at warn level.
 */
package unnamed;

import timber.log.Timber;

/** The app's logger: every level hands on to Timber. */
public final class Logger {
    public void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /**
     * The message and its args go to Timber unchanged, and Timber formats them together.
     */
    public void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public void error(Throwable t) {
        Timber.e(t);
    }

    public void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public void warning(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public void report(Throwable t) {
        Timber.e(t);
    }

    public void logException(Throwable t) {
        Timber.e(t);
    }
}
