/*
 * Pairs a SocketChannel with a Selector for one tunnel endpoint. It either wraps an existing
 * channel or opens a new non-blocking one for a remote address. Connections can be linked through
 * parent. close shuts this side, can also close the parent, and removes the tunnel id from the
 * shared SessionCache.
 */
package app.tunnel;

import session.SessionCache;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TunnelConnection {
    public TunnelConnection parent;
    public final SocketChannel channel;
    public final Selector selector;
    public InetSocketAddress remoteAddress;
    public boolean closed = false;
    public final ConcurrentLinkedQueue pendingData = new ConcurrentLinkedQueue();
    public short tunnelId;

    /**
     * Wraps a channel it is given; remoteAddress stays null and tunnelId stays 0.
     */
    public TunnelConnection(SocketChannel schannel, Selector selector) {
        this.channel = schannel;
        this.selector = selector;
    }

    /**
     * The channel is only opened and made non-blocking here; the address is stored but no connect
     * is issued.
     */
    public TunnelConnection(InetSocketAddress inetSocketAddress, Selector selector, short tunnelId) throws IOException {
        SocketChannel channelOpen = SocketChannel.open();
        channelOpen.configureBlocking(false);
        this.channel = channelOpen;
        this.selector = selector;
        this.remoteAddress = inetSocketAddress;
        this.tunnelId = tunnelId;
    }

    /**
     * The closed flag turns repeat calls into no-ops. The parent is closed with false, so its own
     * close does not follow its parent link any further. parent is cleared afterwards.
     */
    public final void close(boolean z) {
        if (this.closed) {
            return;
        }
        com.bumptech.glide.c_2.r(this.channel);
        TunnelConnection tunnelConnection = this.parent;
        if (tunnelConnection != null && z) {
            tunnelConnection.close(false);
        }
        this.parent = null;
        this.closed = true;
        SessionCache.sessions.remove(Short.valueOf(this.tunnelId));
    }
}
