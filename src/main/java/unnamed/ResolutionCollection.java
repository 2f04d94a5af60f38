/*
 * A List of Resolution, the type that Resolution.all returns.
 */
package unnamed;

import java.util.List;

public interface ResolutionCollection extends List<Resolution> {
}
