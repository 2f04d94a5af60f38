package unnamed;

/** A value does not have the type a formatter expects. */
public class InvalidValueException extends IllegalArgumentException {
    public InvalidValueException(String message) {
        super(message);
    }
}
