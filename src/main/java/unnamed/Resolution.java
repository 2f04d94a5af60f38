package unnamed;

/**
 * A display resolution of a profile. The label is the value stored in the profile ("system" or
 * "<width>x<height>", as the player reads it); the value is the text shown in the list.
 */
public final class Resolution {
    public static final String SYSTEM = "system";

    private static final ResolutionList ALL = new ResolutionList();

    static {
        ALL.add(new Resolution(SYSTEM, "System"));
        ALL.add(new Resolution("720x576", "720 x 576 (576p)"));
        ALL.add(new Resolution("1280x720", "1280 x 720 (720p)"));
        ALL.add(new Resolution("1920x1080", "1920 x 1080 (1080p)"));
        ALL.add(new Resolution("3840x2160", "3840 x 2160 (4K)"));
    }

    private final String label;
    private final String value;

    public Resolution(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public static ResolutionCollection all() {
        return ALL;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
