package unnamed;

/** Reading from a DataSource failed. */
public class DataSourceException extends Exception {
    public DataSourceException(String message) {
        super(message);
    }
}
