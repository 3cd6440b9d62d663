/*
 * Adds nothing to TunnelConnection and only forwards to the constructor that opens a new
 * non-blocking SocketChannel for a remote address and tunnel id.
 */
package app.tunnel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.Selector;

public final class RemoteTunnelConnection extends TunnelConnection {
    public RemoteTunnelConnection(InetSocketAddress inetSocketAddress, Selector selector, short tunnelId)
            throws IOException {
        super(inetSocketAddress, selector, tunnelId);
    }
}
