/*
 * Runs BlockService and its PacketForwarder on the JVM by writing hand-built IPv4 packets into a
 * temp file that stands for the tunnel, then parsing whatever the forwarder writes back. The Tun
 * and TunBuilder shadows make VpnService and its Builder usable without a device, and TunBuilder
 * records which apps were kept out of the tunnel. start() starts the service the way the app does
 * and waits until it stops itself, then hands its packetLoop to relay(). Shared state sits in
 * statics and singletons: VpnManager.instance, SessionCache.sessions, AppConfig.flavor,
 * MainApplication.instance.pagerData and TunBuilder.disallowed. The @Before and @After hooks reset
 * the DNS server, the sessions and the flavour between tests.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.receiver.PacketForwarder;
import app.receiver.VpnManager;
import config.AppConfig;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.vpn.ControlService;
import jp.velberia.adblock.vpn.model.SourceData;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.IpV4Rfc791Tos;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.TcpPacket;
import org.pcap4j.packet.UdpPacket;
import org.pcap4j.packet.UnknownPacket;
import org.pcap4j.packet.namednumber.IpNumber;
import org.pcap4j.packet.namednumber.IpVersion;
import org.pcap4j.packet.namednumber.TcpPort;
import org.pcap4j.packet.namednumber.UdpPort;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;
import session.SessionCache;
import vpn.status.VpnMonitor;

/** Jobs 7-10: DNS filtering, stop/retry/restart, the debug TCP path, the status and error notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VpnTest.Tun.class, VpnTest.TunBuilder.class})
public class VpnTest {
    /** The host lacks the Android-only socket descriptor that protect(DatagramSocket) reads: every socket may leave. */
    @Implements(VpnService.class)
    public static class Tun extends ShadowVpnService {
        /**
         * Returning true means every socket is reported as protected, so the service's upstream
         * DNS and TCP sockets are never refused.
         */
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }
    }

    /** The Builder's address forms use an Android-only parser and refuse this machine's loopback resolver, and its
     *  app check reads a package service the host lacks; establish() stays the framework's (no tunnel here). */
    @Implements(VpnService.Builder.class)
    public static class TunBuilder {
        /**
         * Static, because a new shadow exists for each Builder; the bypass test clears the list
         * before start() and then reads what the service passed in.
         */
        static final List<String> disallowed = new ArrayList<>();
        /**
         * Each override returns the real builder so the service's chained Builder calls keep
         * working.
         */
        @RealObject VpnService.Builder real;

        /**
         * The address is dropped: no interface is configured, and the call only keeps the chain
         * going.
         */
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefix) {
            return real;
        }

        /**
         * Routes are dropped for the same reason as addresses.
         */
        @Implementation
        protected VpnService.Builder addRoute(String address, int prefix) {
            return real;
        }

        @Implementation
        protected VpnService.Builder addRoute(InetAddress address, int prefix) {
            return real;
        }

        /**
         * The tunnel's DNS server is not applied; DNS packets reach the forwarder only through
         * relay().
         */
        @Implementation
        protected VpnService.Builder addDnsServer(InetAddress address) {
            return real;
        }

        /**
         * Matches the framework's contract: the call fails for a package that is not installed.
         */
        @Implementation
        protected VpnService.Builder addDisallowedApplication(String name) throws NameNotFoundException {
            // Throws NameNotFoundException for a missing package, so such a name is never added to
            // disallowed; bypassedAppsStayOutOfTheTunnel relies on this.
            RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(name, 0);
            disallowed.add(name);
            return real;
        }
    }

    final Application app = ApplicationProvider.getApplicationContext();
    // The preference file the service reads, where tests put redirect_url and debug_tcp before
    // start().
    final SharedPreferences prefs = app.getSharedPreferences("block_sp", 0);
    // client is the tunnel-side source; dns is the loopback address where resolver() binds and
    // where queries are sent; web is the remote end of the TCP flows.
    static InetAddress client, dns, web;
    // Kept so stopRetryAndRestart can send more intents to the same service after start() returns.
    ServiceController<BlockService> vpn;

    @BeforeClass
    public static void server() throws Exception {
        // The service loads its filter lists from this server, so it must run before any VPN
        // starts.
        TestServer.start();
        client = InetAddress.getByName("10.1.10.1");
        dns = InetAddress.getByName("127.0.0.1");
        web = InetAddress.getByName("198.51.100.7");
    }

    @Before
    public void network() throws Exception {
        setDns("127.0.0.1");
        // Sessions are keyed by client port, so leftover entries could satisfy or break the later
        // lookups.
        SessionCache.sessions.clear();
    }

    @After
    public void resetFlavour() throws Exception {
        // The flavour is reset even when an assert fails while hostRulesAndBrokenPackets has it
        // set to 3.
        TestServer.settle();
        AppConfig.flavor = 1;
    }

    void setDns(String server) throws IOException {
        // Replaces the active network's link properties with a single DNS server; VpnMonitor reads
        // its dnsServers list from these.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        lp.addDnsServer(InetAddress.getByName(server));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
    }

    /** Starts the VPN as the main screen does and waits for its thread (filters from the local server), which
     *  stops the service as no tunnel is given. */
    BlockService start(boolean ad, boolean fishing) throws InterruptedException {
        // createIntent gets the ad and phishing switches; startCommand(0, 1) passes no flags and
        // start id 1.
        vpn = Robolectric.buildService(BlockService.class, BlockService.createIntent(app, false, ad, fishing)).create().startCommand(0, 1);
        // With no tunnel the service's thread stops the service itself, so isStoppedBySelf is the
        // signal that setup and the filter downloads are done.
        await(() -> shadowOf(vpn.get()).isStoppedBySelf());
        return vpn.get();
    }


    /** Feeds one packet to the forwarder as read from the tunnel; returns what it writes back, or null. */
    static byte[] relay(PacketForwarder f, byte[] packet, boolean forwarded) throws Exception {
        // Two temp files stand for the tunnel descriptor: one relayPacket call reads one packet
        // from in and writes any reply to out.
        File in = File.createTempFile("tun", "in"), out = File.createTempFile("tun", "out");
        Files.write(in.toPath(), packet);
        try (FileInputStream i = new FileInputStream(in); FileOutputStream o = new FileOutputStream(out)) {
            f.relayPacket(i, o);
            // Locally built answers are written during relayPacket, so forwarded=false reads at
            // once. A forwarded query's reply comes from another thread after a network round
            // trip, so this polls up to 50 times 100 ms, five seconds in all.
            for (int n = 0; forwarded && n < 50 && out.length() == 0; n++) Thread.sleep(100);
        }
        // An empty file means the forwarder dropped the packet or wrote nothing; the tests assert
        // this as null.
        return out.length() == 0 ? null : Files.readAllBytes(out.toPath());
    }

    static byte[] ip(IpNumber protocol, InetAddress src, InetAddress dst, Packet.Builder payload) {
        // Checksums and lengths are computed at build time so the forwarder's parser accepts the
        // packet. The casts need IPv4 addresses, so an IPv6 address would throw here.
        return new IpV4Packet.Builder().version(IpVersion.IPV4).tos(IpV4Rfc791Tos.newInstance((byte) 0)).ttl((byte) 64)
                .protocol(protocol).srcAddr((java.net.Inet4Address) src).dstAddr((java.net.Inet4Address) dst)
                .payloadBuilder(payload).correctChecksumAtBuild(true).correctLengthAtBuild(true).build().getRawData();
    }

    static byte[] query(String host) throws IOException {
        // The trailing dot makes the name absolute; the query asks for an A record in class IN.
        byte[] m = Message.newQuery(Record.newRecord(Name.fromString(host + "."), Type.A, DClass.IN)).toWire();
        // The source port is fixed at 40000 and the destination is port 53, so the forwarder
        // treats the packet as DNS.
        return ip(IpNumber.UDP, client, dns, new UdpPacket.Builder().srcPort(UdpPort.getInstance((short) 40000)).dstPort(UdpPort.DOMAIN)
                .srcAddr(client).dstAddr(dns).payloadBuilder(new UnknownPacket.Builder().rawData(m))
                .correctChecksumAtBuild(true).correctLengthAtBuild(true));
    }

    static byte[] tcp(InetAddress src, int srcPort, InetAddress dst, int dstPort, byte[] data) {
        // Ports above 32767 wrap when cast to short, for example 40001 becomes -25535. valueAsInt
        // reads them back unsigned, and SessionCache keys use the same (short) cast. ACK and PSH
        // mark a data segment, so the payload is treated as stream data.
        return ip(IpNumber.TCP, src, dst, new TcpPacket.Builder().srcPort(TcpPort.getInstance((short) srcPort))
                .dstPort(TcpPort.getInstance((short) dstPort)).srcAddr(src).dstAddr(dst).ack(true).psh(true).window((short) 65535)
                .payloadBuilder(new UnknownPacket.Builder().rawData(data)).correctChecksumAtBuild(true).correctLengthAtBuild(true));
    }

    /** A TLS ClientHello whose only extension is server_name. */
    static byte[] hello(String host) {
        byte[] name = host.getBytes();
        // Each length field counts the bytes after it. For "example.org" (11 bytes) the buffer is
        // 72 bytes, the record length after the 5-byte record header is 67, and the handshake
        // length after its 4-byte header is 63. The server_name extension and its name list shrink
        // the same way down to the 11-byte name.
        return ByteBuffer.allocate(61 + name.length).put((byte) 22).putShort((short) 0x0301).putShort((short) (56 + name.length))
                .put((byte) 1).put((byte) 0).putShort((short) (52 + name.length)).putShort((short) 0x0303).put(new byte[33])
                .putShort((short) 2).putShort((short) 0x1301).put((byte) 1).put((byte) 0).putShort((short) (9 + name.length))
                .putShort((short) 0).putShort((short) (5 + name.length)).putShort((short) (3 + name.length)).put((byte) 0)
                .putShort((short) name.length).put(name).array();
    }

    static Message answer(byte[] raw) throws Exception {
        // A reply must come back with its addresses swapped, from the dns address to client; the
        // asserts check both.
        IpV4Packet ip = IpV4Packet.newPacket(raw, 0, raw.length);
        assertEquals(dns, ip.getHeader().getSrcAddr());
        assertEquals(client, ip.getHeader().getDstAddr());
        // The payload of the UDP payload is the raw DNS message.
        return new Message(ip.getPayload().getPayload().getRawData());
    }

    static String address(Message m) {
        // Reads the first answer record only; it throws on an empty answer, so blocked replies are
        // checked with isEmpty instead.
        return ((ARecord) m.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress();
    }

    /** A resolver on 127.0.0.1:53 that answers every query with 192.0.2.1. */
    static DatagramSocket resolver() throws IOException {
        // Binds the exact address and port the queries name, so a forwarded query reaches this
        // thread.
        DatagramSocket socket = new DatagramSocket(53, dns);
        new Thread(() -> {
            // One buffer is reused; copyOf trims each message to the received length before
            // parsing.
            byte[] buf = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    Message m = new Message(Arrays.copyOf(buf, p.getLength()));
                    // Setting QR turns the echoed query into a response that keeps its id and
                    // question.
                    m.getHeader().setFlag(Flags.QR);
                    // Answers every name with the same address and a TTL of 60, so the forwarded
                    // case can compare a fixed value.
                    m.addRecord(new ARecord(m.getQuestion().getName(), DClass.IN, 60, InetAddress.getByName("192.0.2.1")), Section.ANSWER);
                    byte[] a = m.toWire();
                    socket.send(new DatagramPacket(a, a.length, p.getSocketAddress()));
                } catch (IOException e) {
                    // closed, or not a DNS query
                }
            }
        }).start();
        // Closing the socket makes receive throw; the catch swallows that and the isClosed check
        // ends the loop.
        return socket;
    }

    /** Job 7: an ad host gets an empty answer and is logged, a phishing host the redirect address and a toast,
     *  any other host the resolver's answer. */
    @Test
    public void dnsQueriesAreBlockedRedirectedOrForwarded() throws Exception {
        // Written before start(), because phishing answers carry this address.
        prefs.edit().putString("redirect_url", "10.9.8.7").commit();
        PacketForwarder f = start(true, true).packetLoop;
        // replyWriter writes replies that come back from upstream; without its thread the
        // forwarded query below would time out.
        Thread relays = new Thread(f.replyWriter);
        relays.start();
        // The counter is app-wide, so the test compares against its value before the query instead
        // of against zero.
        int blocked = MainApplication.instance.pagerData.count;
        Message ad = answer(relay(f, query("x.ads.example.com"), false));
        assertTrue(ad.getSection(Section.ANSWER).isEmpty());
        // The blocked reply has no answer records and carries an SOA record in the authority
        // section.
        assertEquals(Type.SOA, ad.getSection(Section.AUTHORITY).get(0).getType());
        assertEquals(blocked + 1, MainApplication.instance.pagerData.count);
        // The blocked domain is logged, and the newest row is the first one returned.
        assertEquals("x.ads.example.com", DaoManager.instance.fetchAllPacketData().get(0).getDomain());

        Message phishing = answer(relay(f, query("phishing.example.com"), false));
        assertEquals("10.9.8.7", address(phishing));
        // The redirect answer is marked authoritative.
        assertTrue(phishing.getHeader().getFlag(Flags.AA));
        // The toast is posted to the main looper, so it exists only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blocked a phishing site: phishing.example.com", ShadowToast.getTextOfLatestToast());

        // The resolver exists only for this query, and try-with-resources closes it, which ends
        // its thread.
        try (DatagramSocket resolver = resolver()) {
            assertEquals("192.0.2.1", address(answer(relay(f, query("example.org"), true))));
        }
        // Stops the reply writer so its thread does not outlive the test.
        relays.interrupt();
    }

    /** Job 7 rules: suffixes match whole labels, phishing hosts match exactly, each switch gates its list;
     *  flavour 3 logs its own packet rows and announces them too; a packet that does not parse gets no answer
     *  and does not stop the forwarder. */
    @Test
    public void hostRulesAndBrokenPackets() throws Exception {
        PacketForwarder f = start(true, true).packetLoop;
        VpnManager m = VpnManager.instance;
        // With flavour 3 a blocked query is logged to a separate packet table and also announced
        // by the packet broadcast.
        AppConfig.flavor = 3;
        answer(relay(f, query("ads.example.com"), false));
        assertEquals("ads.example.com", DaoManager.instance.fetchAllElroRixPacket().get(0).getDomain());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "jp.velberia.adblock.vpn.packet".equals(i.getAction())));
        AppConfig.flavor = 1;
        // From these asserts, classifyHost returns 1 for the ad suffix list, 2 for an exact
        // phishing host and 3 for any other host.
        assertEquals(1, m.classifyHost("ads.example.com"));
        assertEquals(1, m.classifyHost("a.b.tracker.example.net"));
        // badads.example.com ends in the same characters as ads.example.com but not on a label
        // boundary, so it is not blocked.
        assertEquals(3, m.classifyHost("badads.example.com"));
        assertEquals(2, m.classifyHost("phishing.example.com"));
        // Phishing hosts match exactly, so a subdomain is classed as 3.
        assertEquals(3, m.classifyHost("www.phishing.example.com"));
        // With both switches off every host falls through to 3, which shows each switch gates only
        // its own list.
        m.useSuffixList = false;
        m.useHostMap = false;
        assertEquals(3, m.classifyHost("ads.example.com"));
        assertEquals(3, m.classifyHost("phishing.example.com"));
        byte[] shortHeader = {0x45, 0, 0, 16, 0, 0, 0, 0, 64, 17, 0, 0, 10, 1, 10, 1, 127, 0, 0, 1};
        // The malformed header yields no reply and no exception.
        assertNull(relay(f, shortHeader, false));
        // Turning the phishing map back on and getting one answer record shows the forwarder still
        // works after the broken packet.
        m.useHostMap = true;
        assertEquals(1, answer(relay(f, query("phishing.example.com"), false)).getSection(Section.ANSWER).size());
    }

    /** Job 8: a stop while the tunnel is being built is retried as stop and restart; a stop with restart comes
     *  back through the restart broadcast; a change of the network's DNS servers restarts the VPN. */
    @Test
    public void stopRetryAndRestart() throws Exception {
        start(true, false);
        // VpnMonitor recorded the DNS servers set by network(); a later change of them triggers
        // the restart.
        assertEquals(List.of("127.0.0.1"), VpnMonitor.getInstance().dnsServers);
        // A stop sent to the same service instance, with start id 2, while it is still starting.
        vpn.withIntent(new Intent(app, BlockService.class).putExtra("stop_vpn", true)).startCommand(0, 2);
        // The retry is posted with a delay, so 600 ms of virtual time must pass before it is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The retry is sent as a stop that asks to restart.
        Intent retry = shadowOf(app).getNextStartedService();
        assertTrue(retry.getBooleanExtra("stop_vpn", false) && retry.getBooleanExtra("restart", false));

        // With status 3 the retried stop runs as a real stop and clears vpn_is_running.
        VpnManager.instance.setStatus(3);
        vpn.withIntent(retry).startCommand(0, 3);
        assertFalse(prefs.getBoolean("vpn_is_running", true));
        // Destroying the service completes the stop: status goes back to 0 and the restart is
        // started.
        vpn.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, VpnManager.instance.status);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(BlockService.class.getName(), again.getComponent().getClassName());
        // The restart keeps the switches the VPN started with, ad on and phishing off.
        assertTrue(again.getBooleanExtra("block_ad", false));
        assertFalse(again.getBooleanExtra("block_fishing", true));

        start(true, false);
        VpnManager.instance.setStatus(3);
        // A Wi-Fi CONNECTED broadcast that the service watches for network changes.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change);
        // The first broadcast has the same DNS servers; the wall-time sleep and the idle give any
        // restart time to appear, and none must.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).peekNextStartedService());
        // A new DNS server makes the same broadcast a real change.
        setDns("127.0.0.2");
        app.sendBroadcast(change);
        // lastUpdate becomes non-zero once the service records the change, which starts its
        // restart delay.
        await(() -> vpn.get().lastUpdate != 0);
        Thread.sleep(700); // the restart waits 600 ms of wall time after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The restart is a stop with restart, as in the retry case.
        Intent restart = shadowOf(app).getNextStartedService();
        assertTrue(restart.getBooleanExtra("stop_vpn", false) && restart.getBooleanExtra("restart", false));
    }

    /** Job 9: with debug_tcp on, TCP flows go to the local proxy and back; a flow whose HTTP Host or TLS SNI is an
     *  ad host is dropped. */
    @Test
    public void debugTcpReadsHostAndSniAndDropsAds() throws Exception {
        // Written before start(), because the service reads debug_tcp when it builds its
        // forwarder.
        prefs.edit().putBoolean("debug_tcp", true).commit();
        PacketForwarder f = start(true, false).packetLoop;
        // An HTTP request to port 80 whose Host header names a host that is not blocked.
        byte[] out = relay(f, tcp(client, 40001, web, 80, "GET / HTTP/1.1\r\nHost: example.org\r\n\r\n".getBytes()), false);
        IpV4Packet ip = IpV4Packet.newPacket(out, 0, out.length);
        TcpPacket t = (TcpPacket) ip.getPayload();
        assertEquals(web, ip.getHeader().getSrcAddr());
        assertEquals(client, ip.getHeader().getDstAddr());
        // The outgoing flow is rewritten to arrive at the local proxy's port, tunnelSender.id,
        // while still appearing to come from web.
        assertEquals(f.tunnelSender.id, t.getHeader().getDstPort().value().shortValue());
        // Both checksums must be recomputed after the rewrite, or the packet would be dropped.
        assertTrue(ip.getHeader().hasValidChecksum(false) && t.hasValidChecksum(web, client, false));
        // The session keyed by the client port records the Host value.
        assertEquals("example.org", SessionCache.sessions.get((short) 40001).host);

        // A packet from the proxy port back toward port 40001 is the return path.
        out = relay(f, tcp(client, f.tunnelSender.id, web, 40001, "HTTP/1.1 200 OK\r\n\r\n".getBytes()), false);
        ip = IpV4Packet.newPacket(out, 0, out.length);
        t = (TcpPacket) ip.getPayload();
        assertEquals(web, ip.getHeader().getSrcAddr());
        // The session restores the original server port 80 and the client's port 40001, so the
        // client sees a reply from the server it called.
        assertEquals(80, t.getHeader().getSrcPort().valueAsInt());
        assertEquals(40001, t.getHeader().getDstPort().valueAsInt());

        // An ad host in the Host header drops the flow: nothing is written back and no session is
        // stored.
        assertNull(relay(f, tcp(client, 40002, web, 80, "GET / HTTP/1.1\r\nHost: ads.example.com\r\n\r\n".getBytes()), false));
        assertNull(SessionCache.sessions.get((short) 40002));
        // The same check applies to TLS, where the host is read from the ClientHello's
        // server_name.
        assertNull(relay(f, tcp(client, 40003, web, 443, hello("ads.example.com")), false));
        // The reply is ignored; only the stored session matters.
        relay(f, tcp(client, 40004, web, 443, hello("example.org")), false);
        assertEquals("example.org", SessionCache.sessions.get((short) 40004).host);
    }

    static String text(Notification n, int id) {
        // Inflates the notification's RemoteViews into a real view so its text can be read by view
        // id.
        View v = n.contentView.apply(RuntimeEnvironment.getApplication(), null);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Job 16 at VPN start: the bypass list's apps are kept out of the tunnel, also when a white-list app is not installed. */
    @Test
    public void bypassedAppsStayOutOfTheTunnel() throws Exception {
        PackageInfo bypassed = new PackageInfo();
        bypassed.packageName = "com.example.bypassed";
        // Installed, so the shadow builder accepts it as a disallowed app.
        shadowOf(app.getPackageManager()).installPackage(bypassed);
        // Named in the default white list but never installed, so addDisallowedApplication throws
        // for it.
        DaoManager.instance.storeSourceData(new SourceData(SourceData.ID_DEFAULT_WHITE_LIST, "com.example.absent"));
        DaoManager.instance.storeSourceData(new SourceData(SourceData.ID_LOCAL_WHITE_LIST, "com.example.bypassed"));
        TunBuilder.disallowed.clear();
        // Apps are excluded while the tunnel is being built, so start() must run after the lists
        // are stored.
        start(true, true);
        // The app's own package comes first and the missing package is left out, so one
        // uninstalled entry does not stop the rest.
        assertEquals(List.of(app.getPackageName(), "com.example.bypassed"), TunBuilder.disallowed);
    }

    /** Job 10: the status notification (shown at start for a premium user) shows the state and live counters and its switch starts or stops the VPN;
     *  a revoked VPN posts the error notification. */
    @Test
    public void statusAndErrorNotifications() throws Exception {
        // Without this permission the status notification would not be posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        prefs.edit().putBoolean("is_premium", true).commit();
        // The logo screen starts ControlService for a premium user; the started intent is taken
        // from the queue to build that service.
        Robolectric.buildActivity(jp.velberia.adblock.ui.LogoActivity.class).setup();
        Robolectric.buildService(ControlService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Notification id 1 holds the status notification; it shows "Stopped" while the status is
        // 0.
        Notification off = shadowOf(nm).getNotification(1);
        assertEquals("Stopped", text(off, R.id.status_text));
        // While stopped, the switch opens an activity with start_vpn instead of starting the
        // service directly.
        off.contentView.apply(app, null).findViewById(R.id.vpn_switch).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("start_vpn", false));

        // The status goes through 1 before reaching 3, as the service would report it.
        VpnManager.instance.setStatus(1);
        VpnManager.instance.setStatus(3);
        MainApplication.instance.pagerData.count = 42;
        // The broadcast is limited to this package; the status notification rereads the counter
        // when it arrives.
        app.sendBroadcast(new Intent("jp.velberia.adblock.vpn.packet").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Notification on = shadowOf(nm).getNotification(1);
        assertEquals("Blocking", text(on, R.id.status_text));
        // The detail text is the failure message, so a miss shows what was rendered.
        assertTrue(text(on, R.id.detail_text), text(on, R.id.detail_text).contains("42"));
        on.contentView.apply(app, null).findViewById(R.id.vpn_switch).performClick();
        // While blocking, the switch sends a stop to the service.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("stop_vpn", false));

        // A revoked VPN posts the error notification under id 200.
        Robolectric.buildService(BlockService.class).create().get().onRevoke();
        assertEquals(app.getString(R.string.notification_vpn_error_system),
                shadowOf(nm).getNotification(200).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
