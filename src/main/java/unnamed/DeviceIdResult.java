/*
 * Immutable wrapper for the hex device id DeviceIdGenerator returns.
 */
package unnamed;

public final class DeviceIdResult {
    public final String deviceId;

    public DeviceIdResult(String deviceId) {
        this.deviceId = deviceId;
    }
}
