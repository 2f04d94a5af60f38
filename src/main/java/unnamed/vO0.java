package unnamed;

/** The app's log under its short name. */
public final class vO0 {
    public static final Logger a = AppLog.log;

    public static void a(Throwable t) {
        a.logException(t);
    }
}
