package unnamed;

/**
 * Immutable pair of a display name and the unique device name.
 */
public final class UpnpDevice {
    public final String friendlyName;
    public final String udn; // Unique Device Name

    public UpnpDevice(String friendlyName, String udn) {
        IX.g(friendlyName, "friendlyName");
        IX.g(udn, "udn");
        this.friendlyName = friendlyName;
        this.udn = udn;
    }
}
