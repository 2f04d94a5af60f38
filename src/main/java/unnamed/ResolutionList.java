package unnamed;

import java.util.ArrayList;

/** The list behind {@link Resolution#all()}. */
public final class ResolutionList extends ArrayList<Resolution> implements ResolutionCollection {
}
