/*
 * ArrayList implementation of ResolutionCollection; Resolution fills one with its fixed entries.
 */
package unnamed;

import java.util.ArrayList;

public final class ResolutionList extends ArrayList<Resolution> implements ResolutionCollection {
}
