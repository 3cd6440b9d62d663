/*
 * Relays one UDP flow through a DatagramChannel registered on a shared Selector. send writes a
 * datagram's payload to the remote host and keeps the IP packet it arrived in. When the channel
 * becomes readable, receive reads the reply and passes it, with that kept packet, to
 * VpnManager.writePacket together with the output stream. connect must run first, because it is
 * where the channel is registered for reads. After close the channel is null, and connect, receive
 * and send then return at once. lastActivityMillis is refreshed on each send and receive.
 */
package app.tunnel;

import org.pcap4j.packet.IpPacket;
import org.pcap4j.packet.UdpPacket;

import app.queue.QueueHolder;

import app.receiver.VpnManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.velberia.adblock.vpn.BlockService;

public final class UdpRelay {
    /**
     * List of relays supplied by the caller; connect removes this relay from it if the selector is
     * already closed.
     */
    public final ArrayList sessions;
    public long lastActivityMillis;
    /**
     * IP packet of the latest outgoing datagram; the next receive uses it to build the reply and
     * then clears it.
     */
    public IpPacket pendingPacket;
    public DatagramChannel channel;
    public SelectionKey selectionKey;
    public final FileOutputStream output;
    public final BlockService service;
    public final Selector selector;
    public InetSocketAddress remoteAddress;

    public UdpRelay(BlockService blockService, DatagramChannel datagramChannel, Selector selector,
            FileOutputStream fileOutputStream, ArrayList arrayList) {
        this.lastActivityMillis = 0L;
        this.channel = datagramChannel;
        this.selector = selector;
        this.output = fileOutputStream;
        this.service = blockService;
        this.sessions = arrayList;
    }

    public final void close() {
        SelectionKey selectionKey = this.selectionKey;
        if (selectionKey != null) {
            selectionKey.cancel();
        }
        com.bumptech.glide.c_2.r(this.channel);
        this.channel = null;
    }

    public final void connect(InetSocketAddress inetSocketAddress) throws IOException {
        DatagramChannel datagramChannel = this.channel;
        if (datagramChannel == null) {
            return;
        }
        // protect must succeed before anything else happens; if it fails, an IOException is thrown
        // and the address is never stored or registered.
        if (!this.service.protect(datagramChannel.socket())) {
            throw new IOException("[UDP]Can not protect remote tunnel socket.");
        }
        this.remoteAddress = inetSocketAddress;
        if (this.channel.isBlocking()) {
            this.channel.configureBlocking(false);
        }
        this.channel.connect(this.remoteAddress);
        // Wakes a select call that may be blocking on another thread, so that the register call
        // below is not held up behind it.
        this.selector.wakeup();
        try {
            // Interest value 1 is SelectionKey.OP_READ. The relay itself is attached to the key,
            // so the selector loop can get back to this object when a reply is ready.
            this.selectionKey = this.channel.register(this.selector, 1, this);
        } catch (ClosedSelectorException e) {
            e.printStackTrace();
            // On a closed selector the relay takes itself out of the shared list and closes,
            // instead of throwing.
            this.sessions.remove(this);
            close();
        }
    }

    public final void receive() throws IOException {
        if (this.channel == null) {
            return;
        }
        ConcurrentLinkedQueue concurrentLinkedQueue = QueueHolder.queue;
        // Reuses a pooled buffer from the shared QueueHolder queue, or allocates 4096 bytes when
        // the queue is empty.
        ByteBuffer byteBuffer = (ByteBuffer) concurrentLinkedQueue.poll();
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocate(4096);
        }
        if (this.channel.read(byteBuffer) > 0) {
            ((Buffer) byteBuffer).flip();
            VpnManager.instance.getClass();
            // Only the bytes up to limit are copied, so the buffer can be cleared and returned to
            // the pool straight away. For example, a 60-byte reply read into a 4096-byte buffer
            // gives a 60-byte array.
            VpnManager.writePacket(this.pendingPacket, Arrays.copyOf(byteBuffer.array(), byteBuffer.limit()), this.output);
            ((Buffer) byteBuffer).clear();
            concurrentLinkedQueue.offer(byteBuffer);
        }
        // Cleared whether or not any data was read, so each later reply needs a new send to set it
        // again.
        this.pendingPacket = null;
        this.lastActivityMillis = System.currentTimeMillis();
    }

    public final void send(IpPacket header, UdpPacket packet) throws IOException {
        if (this.channel == null) {
            return;
        }
        this.pendingPacket = header;
        // Only the UDP payload is written; the channel is connected, so the write goes to
        // remoteAddress.
        this.channel.write(ByteBuffer.wrap(packet.getPayload().getRawData()));
        this.lastActivityMillis = System.currentTimeMillis();
    }
}
