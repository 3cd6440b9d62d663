/*
 * Forwards tunnel UDP packets to their real destinations over DatagramChannels registered on one
 * Selector, with one UdpRelay per outstanding exchange. forward runs on the caller's thread and
 * finds or opens a relay under the lock on the pending list. run, on the thread built in the
 * constructor, reads replies as keys become readable and closes relays that have no channel or sit
 * idle. The pending list is the only state both sides share, so every access to it synchronizes on
 * the list. Replies are read only while run is executing.
 */
package app.view;

import app.tunnel.UdpRelay;

import org.pcap4j.packet.IpPacket;
import org.pcap4j.packet.UdpPacket;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;

import jp.velberia.adblock.vpn.BlockService;

/**
 * Relays the UDP packets that are not answered locally (DNS queries for other hosts, other UDP) to
 * their real destination through protected sockets, one UdpRelay per query, and writes the replies
 * back to the tunnel. thread runs the selector loop; pending lists the open relays.
 */
public final class WorkerThreads implements Runnable {
    public final BlockService service;
    public final Selector selector;
    /**
     * Typed as Object; holds the Thread named "UdpRelay" that runs this, which the constructor
     * creates but does not start.
     */
    public Object thread;
    /**
     * An ArrayList<UdpRelay> shared by forward and run; both cast it back and lock on it.
     */
    public Object pending;

    public WorkerThreads(BlockService service) throws IOException {
        this.service = service;
        this.selector = Selector.open();
        this.thread = new Thread(this, "UdpRelay");
        this.pending = new ArrayList<UdpRelay>();
    }

    /** Sends udp's payload on to its destination; a relay waiting for no reply is reused. */
    public void forward(IpPacket ip, UdpPacket udp, FileOutputStream out) {
        // Relays are matched against this destination ip and port.
        InetSocketAddress remote = new InetSocketAddress(ip.getHeader().getDstAddr(), udp.getHeader().getDstPort().valueAsInt());
        ArrayList<UdpRelay> relays = (ArrayList<UdpRelay>) pending;
        UdpRelay relay = null;
        try {
            synchronized (relays) {
                for (UdpRelay r : relays) {
                    // Reuse needs an open channel, no reply outstanding, the same tunnel output
                    // and the same destination; otherwise a new relay is opened.
                    if (r.channel != null && r.pendingPacket == null && r.output == out && remote.equals(r.remoteAddress)) {
                        relay = r;
                        break;
                    }
                }
                if (relay == null) {
                    relay = new UdpRelay(service, DatagramChannel.open(), selector, out, relays);
                    // Stamped before it joins the list: with the default 0, the idle sweep in run
                    // would see it as more than 30 s old and close it at once.
                    relay.lastActivityMillis = System.currentTimeMillis();
                    relays.add(relay);
                    relay.connect(remote);
                }
            }
            relay.send(ip, udp);
        } catch (IOException e) {
            e.printStackTrace();
            if (relay != null) {
                synchronized (relays) {
                    relays.remove(relay);
                }
                relay.close();
            }
        }
    }

    @Override
    public void run() {
        ArrayList<UdpRelay> relays = (ArrayList<UdpRelay>) pending;
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // Wakes at least every 10 s so the idle sweep below runs even when no reply
                // arrives.
                selector.select(10000L);
                Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // The key must leave the selected set here, or the next select would return it
                    // again.
                    keys.remove();
                    if (key.isValid() && key.isReadable()) {
                        try {
                            ((UdpRelay) key.attachment()).receive();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Relays idle for 30 s are closed.
                long now = System.currentTimeMillis();
                synchronized (relays) {
                    Iterator<UdpRelay> it = relays.iterator();
                    while (it.hasNext()) {
                        UdpRelay relay = it.next();
                        // A relay with no channel, or one last active more than 30 000 ms ago
                        // (e.g. 31 000 ms), is removed and closed.
                        if (relay.channel == null || now - relay.lastActivityMillis > 30000L) {
                            it.remove();
                            relay.close();
                        }
                    }
                }
            }
        } catch (IOException | ClosedSelectorException e) {
            e.printStackTrace();
        } finally {
            // Every relay still registered is closed before the selector itself, so no channel
            // outlives the loop.
            for (SelectionKey key : selector.keys()) {
                ((UdpRelay) key.attachment()).close();
            }
            com.bumptech.glide.c_2.r(selector);
        }
    }
}
