/*
 * A plain holder for one firmware of a model: its id, its label and its user-agent list, set once
 * in the constructor.
 */
package unnamed;

import java.util.List;

public final class FirmwareEntryImpl implements FirmwareEntry {
    public final FirmwareModel model;
    public final String id;
    public final String label;
    public final List<UserAgent> userAgents;

    public FirmwareEntryImpl(FirmwareModel model, String id, String label, List<UserAgent> userAgents) {
        this.model = model;
        this.id = id;
        this.label = label;
        this.userAgents = userAgents;
    }
}
