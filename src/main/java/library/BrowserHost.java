/*
 * Reads one 32-bit field from a packet byte array. The offset is fixed at construction, and the
 * buffer is assigned afterwards.
 */
package library;

/**
 * A view of one 32-bit big-endian field of the IPv4 header in buffer. PacketForwarder builds it at
 * offset 16, so totalLength() gives the destination address.
 */
public final class BrowserHost {
    public final int offset;
    public Object buffer;

    public BrowserHost(int offset, boolean unused) {
        this.offset = offset;
    }

    public int totalLength() {
        byte[] b = (byte[]) buffer;
        // Assembles the field big-endian, so the bytes 0A 00 00 01 become 0x0A000001. The & 0xFF
        // stops sign extension of bytes above 0x7F. The buffer must be a byte[] with offset+3 in
        // range.
        return (b[offset] & 0xFF) << 24 | (b[offset + 1] & 0xFF) << 16 | (b[offset + 2] & 0xFF) << 8 | (b[offset + 3] & 0xFF);
    }
}
