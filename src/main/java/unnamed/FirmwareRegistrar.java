package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A "generic" and a "custom" firmware per STB model, holding the models of getModels(). */
public class FirmwareRegistrar {
    public final List<FirmwareEntry> entries = new ArrayList<>();

    public FirmwareRegistrar() {
        for (FirmwareModel model : FirmwareModel.ALL) {
            List<UserAgent> userAgents = Collections.singletonList(new UserAgent(
                    "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) "
                            + model.getId() + " stbapp Safari/533.3"));
            entries.add(new FirmwareEntryImpl(model, "generic", "Generic", userAgents));
            entries.add(new FirmwareEntryImpl(model, "custom", "Custom", userAgents));
        }
    }

    public List<FirmwareModel> getModels() {
        return FirmwareModel.ALL;
    }

    /** The entry of this model with this firmware id, or null. */
    public FirmwareEntry findEntry(FirmwareModel model, String firmwareId) {
        for (FirmwareEntry entry : entries) {
            FirmwareEntryImpl firmware = (FirmwareEntryImpl) entry;
            if (firmware.model == model && firmware.id.equals(firmwareId)) {
                return entry;
            }
        }
        return null;
    }
}
