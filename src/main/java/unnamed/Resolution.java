package unnamed;

/** A display resolution: label is the value a profile stores ("system" or "WxH"), value the text shown. */
public final class Resolution {
    private static final ResolutionList ALL = new ResolutionList();

    static {
        ALL.add(new Resolution("system", "System"));
        ALL.add(new Resolution("720x576", "576p"));
        ALL.add(new Resolution("1280x720", "720p"));
        ALL.add(new Resolution("1920x1080", "1080p"));
        ALL.add(new Resolution("3840x2160", "4K"));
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
