package unnamed;

/** A firmware the registrar knows for one STB model. */
public interface FirmwareEntry {
}
