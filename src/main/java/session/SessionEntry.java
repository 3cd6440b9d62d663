/*
 * A plain mutable holder. port is a signed short, so PacketIdentity masks it with 0xFFFF to get
 * ports above 32767 back.
 */
package session;

/**
 * One TCP flow of the debug TCP path, keyed in SessionCache by the client's source port. seq holds
 * the original destination IPv4 address and port its destination port; host is the name read from
 * the HTTP Host line or the TLS server_name.
 */
public final class SessionEntry {
    public long lastSeen;
    public int packetCount;
    public int byteCount;
    public int seq;
    public short port;
    public short key;
    public boolean tlsSeen;
    public boolean resolved;
    public String host;
}
