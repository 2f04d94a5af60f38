package unnamed;

/** A generated device id and the mode it was made in. */
public final class DeviceIdResult {
    public final String deviceId;
    public final int mode;

    public DeviceIdResult(String deviceId, int mode) {
        this.deviceId = deviceId;
        this.mode = mode;
    }
}
