/*
 * Fills the alphabet bytes once at class load, taking field a of the value i5.b_2.g returns for
 * the alphabet text.
 */
package G8;

public abstract class a_2 {
    /** Bytes of the standard base64 alphabet. */
    public static final byte[] a;

    static {
        ByteString empty = ByteString.EMPTY;
        a = i5.b_2.g("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a;
        i5.b_2.g("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
