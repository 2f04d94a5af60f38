/*
 * Java entry point that looks up a model by id via FirmwareModel.parse.
 */
package unnamed;

public final class FirmwareModelCompanion {
    public static FirmwareModel fromId(String id) {
        return FirmwareModel.parse(id);
    }
}
