/*
 * Relays TCP between accepted clients and outbound connections on one selector, all on the thread
 * that calls run. accept pairs each client with a new remote connection through their parent
 * fields. read copies bytes to the other side and queues what is left in that side's pendingData,
 * and write drains that queue. connected switches a finished connect over to reading. The
 * constructor binds and registers the server socket but does not start thread.
 */
package proxy;

import app.tunnel.RemoteTunnelConnection;
import app.tunnel.TunnelConnection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

import jp.velberia.adblock.vpn.BlockService;

import session.SessionCache;
import session.SessionEntry;

/**
 * The local TCP proxy of the debug TCP path. PacketForwarder sends each tunnel TCP flow to port id
 * with the original destination as source address; a connection accepted here is looked up in
 * SessionCache by its client port and joined to a protected connection to the original
 * destination. thread runs the selector loop.
 */
public final class PacketIdentity implements Runnable {
    public final BlockService service;
    public final Selector selector;
    public final ServerSocketChannel server;
    public final short id;
    public final Thread thread;

    public PacketIdentity(BlockService service) throws IOException {
        this.service = service;
        this.selector = Selector.open();
        this.server = ServerSocketChannel.open();
        server.configureBlocking(false);
        server.bind(new InetSocketAddress(0));
        server.register(selector, SelectionKey.OP_ACCEPT);
        // The short keeps the port's low 16 bits, so a port above 32767 reads as negative: 40000
        // becomes -25536, and & 0xFFFF turns it back into 40000.
        this.id = (short) server.socket().getLocalPort();
        this.thread = new Thread(this, "TcpProxy");
    }

    private void accept() throws IOException {
        SocketChannel client = server.accept();
        if (client == null) {
            return;
        }
        // The client's source port is the lookup key, and a connection whose port is not in
        // SessionCache is closed at once.
        short key = (short) client.socket().getPort();
        SessionEntry entry = SessionCache.sessions.get(key);
        if (entry == null) {
            client.close();
            return;
        }
        int a = entry.seq;
        // seq is unpacked high byte first, so 0x0A000001 gives 10.0.0.1.
        InetAddress address = InetAddress.getByAddress(new byte[]{(byte) (a >> 24), (byte) (a >> 16), (byte) (a >> 8), (byte) a});
        TunnelConnection local = new TunnelConnection(client, selector);
        local.tunnelId = key;
        RemoteTunnelConnection remote = new RemoteTunnelConnection(new InetSocketAddress(address, entry.port & 0xFFFF), selector, key);
        // The two sides are linked before registration, so the first read on either side already
        // finds its partner.
        local.parent = remote;
        remote.parent = local;
        // When protect refuses the socket, the local side is closed and neither channel is
        // registered.
        if (!service.protect(remote.channel.socket())) {
            local.close(true);
            return;
        }
        client.configureBlocking(false);
        client.register(selector, SelectionKey.OP_READ, local);
        // The remote channel is registered for OP_CONNECT first, and a connect that completes at
        // once is finished right here by connected.
        remote.channel.register(selector, SelectionKey.OP_CONNECT, remote);
        if (remote.channel.connect(remote.remoteAddress)) {
            connected(remote);
        }
    }

    private void connected(TunnelConnection conn) throws IOException {
        if (conn.channel.isConnectionPending()) {
            conn.channel.finishConnect();
        }
        if (conn.channel.isConnected()) {
            // Data read from the client while this side was still connecting waits in pendingData,
            // so OP_WRITE is added here to flush it.
            conn.channel.keyFor(selector).interestOps(SelectionKey.OP_READ | (conn.pendingData.isEmpty() ? 0 : SelectionKey.OP_WRITE));
        }
    }

    /** Reads from conn and writes on to its other end, queueing what cannot be written yet. */
    private void read(TunnelConnection conn) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4096);
        if (conn.channel.read(buffer) < 0) {
            conn.close(true);
            return;
        }
        buffer.flip();
        TunnelConnection other = conn.parent;
        if (other == null || !buffer.hasRemaining()) {
            return;
        }
        // Writing directly only while the queue is empty keeps the bytes in order; otherwise the
        // new data goes behind what is already queued.
        if (other.pendingData.isEmpty() && other.channel.isConnected()) {
            other.channel.write(buffer);
        }
        if (buffer.hasRemaining()) {
            other.pendingData.add(buffer);
            SelectionKey key = other.channel.keyFor(selector);
            // While the other side is still connecting, adding OP_WRITE is left to connected,
            // which adds it once the connect finishes.
            if (key != null && other.channel.isConnected()) {
                key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
            }
        }
    }

    private void write(TunnelConnection conn, SelectionKey key) throws IOException {
        ByteBuffer buffer;
        while ((buffer = (ByteBuffer) conn.pendingData.peek()) != null) {
            conn.channel.write(buffer);
            // After a partial write the buffer stays at the head of the queue and OP_WRITE stays
            // set, so the next writable event resumes it.
            if (buffer.hasRemaining()) {
                return;
            }
            conn.pendingData.poll();
        }
        // Interest falls back to reads only once the queue is empty.
        key.interestOps(SelectionKey.OP_READ);
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                selector.select();
                Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // The selector never clears selectedKeys itself, so a key left there would be
                    // handled again on the next pass.
                    keys.remove();
                    TunnelConnection conn = (TunnelConnection) key.attachment();
                    try {
                        if (!key.isValid()) {
                            continue;
                        }
                        if (key.isAcceptable()) {
                            accept();
                        } else if (key.isConnectable()) {
                            connected(conn);
                        } else {
                            if (key.isReadable()) {
                                read(conn);
                            }
                            if (key.isValid() && key.isWritable()) {
                                write(conn, key);
                            }
                        }
                    } catch (IOException e) {
                        // The server key has no attachment, so a failed accept closes nothing and
                        // the loop goes on.
                        if (conn != null) {
                            conn.close(true);
                        }
                    }
                }
            }
        } catch (IOException | ClosedSelectorException e) {
            e.printStackTrace();
        } finally {
            for (SelectionKey key : selector.keys()) {
                if (key.attachment() != null) {
                    ((TunnelConnection) key.attachment()).close(true);
                }
            }
            com.bumptech.glide.c_2.r(server);
            com.bumptech.glide.c_2.r(selector);
        }
    }
}
