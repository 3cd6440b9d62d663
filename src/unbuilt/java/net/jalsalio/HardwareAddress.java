/*
 * Wraps a byte array as a hardware address that compares and hashes by content and prints as
 * colon-separated hex through HexFormat.
 */
package net.jalsalio;

import java.io.Serializable;
import java.util.Arrays;
import java.util.regex.Pattern;

public class HardwareAddress implements Serializable {
    private static final long serialVersionUID = -2832879271594305200L;
    /**
     * Stored as given by the constructor; MacAddress.of passes in a fresh copy.
     */
    public final byte[] bytes;

    static {
        Pattern.compile("([^0-9a-fA-F])");
    }

    public HardwareAddress(final byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that) return true;
        if (!(that instanceof HardwareAddress)) return false;
        // Compares the other address's bytes, as returned by HexFormat.copy, element by element
        // with this address's bytes.
        return Arrays.equals(HexFormat.copy(((HardwareAddress) that).bytes), this.bytes);
    }

    @Override
    public final int hashCode() {
        // Hashes the contents, which matches equals comparing by content.
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return HexFormat.toHexString(":", this.bytes);
    }
}
