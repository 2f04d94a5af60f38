package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Options for one player, read from the settings' "key=value;key=value" string. */
public class PlayerOptions {
    public final Map<String, String> values = new LinkedHashMap<>();

    public PlayerOptions(String options) {
        for (String pair : options.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }
}
