package unnamed;

/** Looks an STB model up by its id; hands on to {@link FirmwareModel#parse(String)}. */
public final class FirmwareModelCompanion {
    private FirmwareModelCompanion() {
    }

    public static FirmwareModel fromId(String id) {
        return FirmwareModel.parse(id);
    }
}
