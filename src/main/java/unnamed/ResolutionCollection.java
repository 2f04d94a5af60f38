package unnamed;

import java.util.List;

/** The display resolutions a profile can choose from, in list order. */
public interface ResolutionCollection extends List<Resolution> {
}
