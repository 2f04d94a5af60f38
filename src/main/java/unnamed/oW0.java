package unnamed;

/** Shared constants of the I/O code. */
public final class oW0 {
    /** The empty byte array. */
    public static final byte[] a = new byte[0];

    private oW0() {
    }
}
