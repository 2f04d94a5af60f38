package unnamed;

/** The on-screen remote's binding variable; the layout reads nothing from it. */
public final class RemoteControlViewModel {
}
