/*
 * Reads and writes big-endian 16-bit and 32-bit fields in byte arrays, and rebuilds the IPv4
 * header checksum and the TCP checksum after a packet is changed in place. recomputeChecksum uses
 * these helpers: it reads the header length and the total length, zeroes each checksum field, sums
 * 16-bit words with sum and folds the carries with fold. pickHostname reads the Host header from
 * request lines.
 */
package util;

import library.BrowserHost;

import tcp.TcpSegment;

/**
 * Byte helpers for rewriting IPv4/TCP packets in place (big-endian).
 */
public abstract class NavErrors {
    public static short readShort(int off, byte[] buf) {
        // Masking each byte with 0xFF stops sign extension, so the bytes 0x12 and 0x34 give
        // 0x1234.
        return (short) ((buf[off] & 0xFF) << 8 | (buf[off + 1] & 0xFF));
    }

    public static void writeShort(byte[] buf, int off, short value) {
        buf[off] = (byte) (value >> 8);
        buf[off + 1] = (byte) value;
    }

    public static void writeInt(byte[] buf, int off, int value) {
        writeShort(buf, off, (short) (value >> 16));
        writeShort(buf, off + 2, (short) value);
    }

    /** Recomputes the IPv4 header checksum and the TCP checksum (with its pseudo header). */
    public static void recomputeChecksum(BrowserHost ip, TcpSegment tcp) {
        byte[] buf = (byte[]) ip.buffer;
        int ipHeaderLength = (buf[0] & 0xF) * 4;
        // readShort is signed, so & 0xFFFF keeps lengths above 32767 correct. The TCP segment is
        // taken to fill the rest of the packet after the IP header.
        int tcpLength = (readShort(2, buf) & 0xFFFF) - ipHeaderLength;
        // The field is zeroed first so the old checksum is not included in the sum.
        writeShort(buf, 10, (short) 0);
        writeShort(buf, 10, (short) ~fold(sum(buf, 0, ipHeaderLength, 0)));
        writeShort(tcp.data, tcp.offset + 16, (short) 0);
        // The pseudo header is the source and destination addresses (bytes 12 to 19), plus
        // protocol 6 and the TCP length passed in as the starting sum.
        long pseudo = sum(buf, 12, 8, 6 + tcpLength);
        writeShort(tcp.data, tcp.offset + 16, (short) ~fold(sum(tcp.data, tcp.offset, tcpLength, pseudo)));
    }

    private static long sum(byte[] buf, int off, int len, long sum) {
        for (int i = 0; i < len; i += 2) {
            // An odd last byte is paired with a zero low byte.
            sum += (buf[off + i] & 0xFF) << 8 | (i + 1 < len ? buf[off + i + 1] & 0xFF : 0);
        }
        return sum;
    }

    private static int fold(long sum) {
        while ((sum >> 16) != 0) {
            // Carries are added back into the low 16 bits, so 0x12345 folds to 0x2346.
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        return (int) sum;
    }

    /** The value of the Host header among the request lines, or null. */
    public static String pickHostname(String[] lines) {
        for (String line : lines) {
            // The prefix match ignores case. The first matching line wins, and an empty array or
            // no match returns null.
            if (line.regionMatches(true, 0, "Host:", 0, 5)) {
                return line.substring(5).trim();
            }
        }
        return null;
    }
}
