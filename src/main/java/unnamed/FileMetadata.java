package unnamed;

/** The media a player plays: its URL. */
public class FileMetadata {
    public final String url;

    public FileMetadata(String url) {
        this.url = url;
    }
}
