package unnamed;

/**
 * The on-screen remote's binding variable. The layout reads nothing from it.
 */
public final class RemoteControlViewModel {
}
