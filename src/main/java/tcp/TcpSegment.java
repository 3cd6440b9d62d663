/*
 * data must be set before dataOffset is called.
 */
package tcp;

/**
 * The TCP header that starts at offset in data.
 */
public final class TcpSegment {
    public byte[] data;
    public int offset;

    public TcpSegment(int offset) {
        this.offset = offset;
    }

    /** The header length in bytes, from the data offset field. */
    public int dataOffset() {
        // The high nibble of byte 12 counts 32-bit words, and >> 2 instead of >> 4 also multiplies
        // by 4, so 0x50 gives 20.
        return (data[offset + 12] & 0xF0) >> 2;
    }
}
