package unnamed;

/** A display resolution: value is what a profile stores ("system" or "WxH"), label the text shown. */
public final class Resolution {
    private static final ResolutionList ALL = new ResolutionList();

    static {
        ALL.add(new Resolution("System", "system"));
        ALL.add(new Resolution("576p", "720x576"));
        ALL.add(new Resolution("720p", "1280x720"));
        ALL.add(new Resolution("1080p", "1920x1080"));
        ALL.add(new Resolution("4K", "3840x2160"));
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
