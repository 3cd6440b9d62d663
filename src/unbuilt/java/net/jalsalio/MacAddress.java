/*
 * Restricts a hardware address to exactly six bytes and builds each one from a private copy of the
 * caller's array.
 */
package net.jalsalio;

public final class MacAddress extends HardwareAddress {
    private static final long serialVersionUID = -8222662646993989547L;

    static {
        MacAddress.of(new byte[]{-1, -1, -1, -1, -1, -1});
    }

    public MacAddress(final byte[] bytes) {
        super(bytes);
    }

    public static MacAddress of(final byte[] bytes) {
        // Any length other than 6 is rejected, and the message shows the given bytes in hex.
        if (bytes.length != 6) {
            throw new IllegalArgumentException(HexFormat.toHexString(":", bytes) + " is invalid for address. The length must be 6");
        }
        char[] hexChars = HexFormat.HEX_CHARS;
        // Copies the input, so later changes to the caller's array do not alter the address.
        byte[] copy = new byte[bytes.length];
        System.arraycopy(bytes, 0, copy, 0, bytes.length);
        return new MacAddress(copy);
    }
}
