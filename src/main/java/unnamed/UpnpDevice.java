/*
 * Holder pairing a UPnP device's display name with its unique device name; both must be non-null,
 * checked at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UpnpDevice {
    public final String friendlyName;
    public final String udn; // Unique Device Name

    public UpnpDevice(String friendlyName, String udn) {
        Intrinsics.checkNotNullParameter(friendlyName, "friendlyName");
        Intrinsics.checkNotNullParameter(udn, "udn");
        this.friendlyName = friendlyName;
        this.udn = udn;
    }
}
