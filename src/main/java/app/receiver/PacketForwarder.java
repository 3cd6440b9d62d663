/*
 * Reads raw IP packets from a VPN tunnel into one shared 4096-byte buffer and decides, per packet,
 * whether to answer, pass on, rewrite or drop it. UDP packets go to handleDnsRequest, which parses
 * port-53 queries, classifies the queried host and then sends back an empty SOA-backed reply,
 * sends back a fixed address and posts a UI hint, or passes the query on through WorkerThreads.
 * When enabled, TCP packets are rewritten in place so that client traffic goes to a local proxy
 * port and the proxy's replies return with the original server port. Sessions are keyed by client
 * port in SessionCache, and the first payload of each session is sniffed for an HTTP Host or a TLS
 * server name. handleDnsRequest parses whatever the last read left in the buffer, so a read must
 * fill it first.
 */
package app.receiver;

import app.view.WorkerThreads;

import org.pcap4j.packet.IllegalRawDataException;
import org.pcap4j.packet.IpPacket;
import org.pcap4j.packet.IpSelector;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.UdpPacket;

import org.pcap4j.packet.namednumber.IpNumber;

import app.resources.StringResourceIds;

import config.AppConfig;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Header;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.SOARecord;
import org.xbill.DNS.Section;
import org.xbill.DNS.TextParseException;

import flavor.FlavorMapper;

import util.NavErrors;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.vpn.model.ElroRixPacket;
import jp.velberia.adblock.vpn.model.PacketData;
import jp.velberia.adblock.vpn.model.PagerData;

import library.BrowserHost;

import session.SessionCache;
import session.SessionEntry;

import tcp.TcpSegment;

import proxy.PacketIdentity;

import app.ui.action.ActivityAction;

import vpn.status.VpnMonitor;

public final class PacketForwarder {
    /**
     * Shared SOA record for the "none." zone with a TTL of 300, added to the authority section of
     * replies for hosts that classify as 0.
     */
    public static final SOARecord dnsCodec;
    public final BlockService service;
    public final WorkerThreads replyWriter;
    public final PacketIdentity tunnelSender;
    /**
     * Single 4096-byte buffer that ipPacket and tcpPacket both alias, so one read serves both
     * views and each rewrite edits the bytes that are written out.
     */
    public final byte[] buffer;
    public final BrowserHost ipPacket;
    public final TcpSegment tcpPacket;
    /**
     * Address bytes placed in A or AAAA answers for hosts that classify as 1.
     */
    public final byte[] targetAddress;
    public final Handler mainHandler;
    /**
     * Interface address as a big-endian int, written into the IPv4 destination field of rewritten
     * TCP packets.
     */
    public final int localAddress;
    /**
     * When false, relayPacket hands every packet to handleDnsRequest and never rewrites TCP.
     */
    public final boolean enabled;

    /**
     * Wires both packet views to the shared buffer before any read. tcpPacket starts at offset 20,
     * and relayPacket resets it to the real IP header length for each TCP packet.
     */
    public PacketForwarder(BlockService service, String ip, boolean enabled) throws IOException {
        this.service = service;
        this.replyWriter = new WorkerThreads(service);
        this.tunnelSender = new PacketIdentity(service);
        this.buffer = new byte[4096];
        BrowserHost ipPacket = new BrowserHost(16, false);
        ipPacket.buffer = this.buffer;
        this.ipPacket = ipPacket;
        TcpSegment tcpPacket = new TcpSegment(0);
        tcpPacket.data = this.buffer;
        tcpPacket.offset = 20;
        this.tcpPacket = tcpPacket;
        // An empty ip falls back to a fixed address. A dotted IPv4 string yields four bytes. A
        // byte count other than 4 or 16 later makes getByAddress throw UnknownHostException, which
        // handleDnsRequest catches and then sends the reply with no answer record.
        String targetIp = TextUtils.isEmpty(ip) ? "203.0.113.10" : ip;
        String[] ipArr = targetIp.split("\\.");
        byte[] target = new byte[ipArr.length];
        for (int i = 0; i != target.length; i++) {
            target[i] = (byte) Integer.parseInt(ipArr[i]);
        }
        this.targetAddress = target;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // VPN interface address packed into a 32-bit int
        String[] vpnIpArr = "10.1.10.1".split("\\.");
        this.localAddress = (Integer.parseInt(vpnIpArr[3])) | ((Integer.parseInt(vpnIpArr[0])) << 24) | ((Integer.parseInt(vpnIpArr[1])) << 16) | ((Integer.parseInt(vpnIpArr[2])) << 8);
        this.enabled = enabled;
    }

    /**
     * Parses the buffer as an IP packet and writes at most one DNS reply to out, or hands the
     * packet to WorkerThreads.forward. Each exit sets VpnMonitor's mbp to a step marker (2 to 6)
     * recording which branch was taken.
     */
    public final void handleDnsRequest(FileOutputStream out) throws IOException {
        IpPacket ipPacket;
        try {
            // Any parse failure drops the packet silently, with neither a reply nor a forward.
            ipPacket = (IpPacket) IpSelector.newPacket(this.buffer, 0, this.buffer.length);
        } catch (IllegalRawDataException | IllegalArgumentException | ArrayIndexOutOfBoundsException | ClassCastException e) {
            e.printStackTrace();
            return;
        }
        // Only UDP packets go on. Anything else is dropped without a reply.
        if (ipPacket.getHeader().getProtocol() != IpNumber.UDP) {
            return;
        }
        UdpPacket udpPacket;
        Packet udpPayload;
        try {
            udpPacket = (UdpPacket) ipPacket.getPayload();
            udpPayload = udpPacket.getPayload();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        WorkerThreads killer = this.replyWriter;
        // The destination port is masked to an unsigned value before being compared with 53. UDP
        // with no payload, or sent to any other port, is forwarded unchanged.
        if (udpPayload == null || (udpPacket.getHeader().getDstPort().value().shortValue() & 0xFFFF) != 53) {
            VpnMonitor.getInstance().mbp = 2;
            killer.forward(ipPacket, udpPacket, out);
            return;
        }
        Message dnsMessage = null;
        try {
            // Payloads that don't decode as a DNS message are forwarded rather than dropped.
            dnsMessage = new Message(udpPayload.getRawData());
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            VpnMonitor.getInstance().mbp = 3;
            killer.forward(ipPacket, udpPacket, out);
            return;
        }
        // Only the first question is used. A message with an empty question section is forwarded.
        List<Record> list = dnsMessage.getSection(Section.QUESTION);
        Record dnsRecord = (list == null || list.size() == 0) ? null : (Record) list.get(0);
        if (dnsRecord == null) {
            dnsMessage.toString();
            VpnMonitor.getInstance().mbp = 4;
            killer.forward(ipPacket, udpPacket, out);
            return;
        }
        List<Record> list2 = dnsMessage.getSection(Section.QUESTION);
        Record dnsRecord2 = (list2 == null || list2.size() == 0) ? null : (Record) list2.get(0);
        Name dnsName = dnsRecord2.getName();
        String domainName = dnsName.toString(true);
        VpnMonitor.getInstance().mbp = 5;
        // The classification ordinal selects the action: 0 sends an empty reply, 1 sends the
        // target address, 2 forwards. Any other value, and 1 when VpnManager isn't running, ends
        // with nothing further done after the reply or with nothing sent at all.
        int mUrlResult = FlavorMapper.ordinal(VpnManager.instance.classifyHost(domainName));
        int mFlavor = AppConfig.flavor;
        if (mUrlResult == 0) {
            // Set the QR flag so the query is answered as a response
            Header dnsHeader = dnsMessage.getHeader();
            dnsHeader.getClass();
            dnsHeader.setFlag(Flags.QR);
            dnsMessage.getHeader().setRcode(Rcode.NOERROR);
            // NOERROR with an SOA in the authority section and no answer records gives the client
            // an empty but valid response for the name.
            dnsMessage.addRecord(dnsCodec, Section.AUTHORITY);
            VpnManager vpnManager = VpnManager.instance;
            byte[] response = dnsMessage.toWire();
            vpnManager.getClass();
            VpnManager.writePacket(ipPacket, response, out);
            Context context = this.service;
            // Flavor 3 records an ElroRixPacket, every other flavor PacketData; both broadcast.
            if (mFlavor == 3) {
                VpnManager vpnManager2 = VpnManager.instance;
                VpnManager vpnManager3 = VpnManager.instance;
                // The time figure is the DNS payload length times a random factor from 100 to 999.
                // A 40-byte payload with a factor of 500 gives 20000. The traffic figure is a
                // random value from 10 to 99.
                long saveTime = udpPayload.length() * (vpnManager3.random.nextInt(900) + 100L);
                long saveFlow = VpnManager.instance.random.nextInt(90) + 10L;
                long timeMillis = System.currentTimeMillis();
                ElroRixPacket elroRixPacket = new ElroRixPacket(saveTime, saveFlow, timeMillis, domainName);
                vpnManager2.getClass();
                DaoManager.instance.storeElroRixPacketData(elroRixPacket);
                PagerData pagerData = MainApplication.instance.pagerData;
                // The stored record's values are added to the shared PagerData totals before the
                // broadcast, so anything receiving it sees updated counts.
                pagerData.count++;
                long savedTime = pagerData.savedTime;
                pagerData.savedTime = elroRixPacket.getSavedTime() + savedTime;
                PagerData pagerData2 = MainApplication.instance.pagerData;
                long savedTraffic = pagerData2.savedTraffic;
                pagerData2.savedTraffic = elroRixPacket.getSavedTraffic() + savedTraffic;
                Intent intent = new Intent("jp.velberia.adblock.vpn.packet");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return;
            }
            VpnManager vpnManager4 = VpnManager.instance;
            VpnManager vpnManager5 = VpnManager.instance;
            long saveTime = udpPayload.length();
            // Same derivation as the flavor 3 branch: payload length times a random 100 to 999
            // factor, plus a random 10 to 99 second value, stored as PacketData.
            long saveFlow = (vpnManager5.random.nextInt(900) + 100L) * saveTime;
            long saveFlow2 = VpnManager.instance.random.nextInt(90) + 10L;
            long timeMillis = System.currentTimeMillis();
            PacketData packetData = new PacketData(saveFlow, saveFlow2, timeMillis, domainName);
            vpnManager4.getClass();
            DaoManager.instance.storePacketData(packetData);
            PagerData pagerData2 = MainApplication.instance.pagerData;
            pagerData2.count++;
            long savedTime = pagerData2.savedTime;
            pagerData2.savedTime = packetData.getSavedTime() + savedTime;
            PagerData pagerData3 = MainApplication.instance.pagerData;
            long savedTraffic = pagerData3.savedTraffic;
            pagerData3.savedTraffic = packetData.getSavedTraffic() + savedTraffic;
            Intent intent2 = new Intent("jp.velberia.adblock.vpn.packet");
            intent2.setPackage(context.getPackageName());
            context.sendBroadcast(intent2);
            return;
        }
        if (mUrlResult == 1) {
            // Answer authoritatively (QR and AA set, RD cleared) with the target address
            Header dnsHeader2 = dnsMessage.getHeader();
            dnsHeader2.setFlag(Flags.QR);
            dnsHeader2.setFlag(Flags.AA);
            dnsHeader2.unsetFlag(Flags.RD);
            dnsMessage.getHeader().setRcode(Rcode.NOERROR);
            try {
                // The answer type follows the address family: 16 bytes give an AAAA record and 4
                // bytes an A record, both with a 10-second TTL.
                InetAddress host = InetAddress.getByAddress(this.targetAddress);
                Record dnsRecord3 = null;
                if (host instanceof Inet6Address) {
                    AAAARecord aaaaRecord = new AAAARecord(dnsName, DClass.IN, 10, host);
                    if (org.xbill.DNS.Address.familyOf(host) != 1 && org.xbill.DNS.Address.familyOf(host) != 2) {
                        throw new IllegalArgumentException("invalid IPv4/IPv6 address");
                    }
                    dnsRecord3 = aaaaRecord;
                } else {
                    ARecord aRecord = new ARecord(dnsName, DClass.IN, 10, host);
                    if (org.xbill.DNS.Address.familyOf(host) != 1) {
                        throw new IllegalArgumentException("invalid IPv4 address");
                    }
                    dnsRecord3 = aRecord;
                }
                dnsMessage.addRecord(dnsRecord3, Section.ANSWER);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            VpnManager vpnManager6 = VpnManager.instance;
            byte[] response2 = dnsMessage.toWire();
            vpnManager6.getClass();
            VpnManager.writePacket(ipPacket, response2, out);
            // The hint is posted to the main looper because handleDnsRequest runs on the
            // tunnel-reading thread.
            if (VpnManager.instance.running) {
                int mSchemaRes = FlavorMapper.ordinal(mFlavor);
                // Mapper code 0 picks the base hint, 1 the plus hint, and anything else the elrorix
                // hint.
                int hint = mSchemaRes != 0 ? mSchemaRes != 1 ? StringResourceIds.fishing_toast_hint_elrorix : StringResourceIds.fishing_toast_hint_plus : StringResourceIds.fishing_toast_hint;
                this.mainHandler.post(new ActivityAction(this, hint, 1, domainName));
                return;
            }
        }
        // Only ordinal 2 forwards the query upstream, after marking step 6.
        if (mUrlResult == 2) {
            VpnMonitor.getInstance().mbp = 6;
            killer.forward(ipPacket, udpPacket, out);
        }
    }

    /**
     * Reads one packet from the tunnel into the shared buffer, then branches on the IPv4 protocol
     * byte: 6 goes through the TCP proxy rewrite, 17 goes to handleDnsRequest, and anything else
     * is dropped.
     */
    public final void relayPacket(FileInputStream in, FileOutputStream out) throws IOException, InterruptedException {
        String urlHost;
        if (in == null) {
            return;
        }
        VpnMonitor.getInstance().mbp = 1;
        int read = in.read(this.buffer);
        // A zero-byte read pauses 11 ms so that an idle tunnel doesn't spin the loop.
        if (read == 0) {
            Thread.sleep(11L);
            return;
        }
        if (!this.enabled) {
            handleDnsRequest(out);
            return;
        }
        byte[] target = (byte[]) this.ipPacket.buffer;
        // Byte 9 of an IPv4 header is the protocol number: 6 is TCP and 17 is UDP.
        byte protocol = target[9];
        if (protocol == 6) {
            // The low nibble of byte 0 counts 32-bit words in the IP header. A value of 5 gives 20
            // bytes, so the TCP header starts at offset 20.
            int ipHeaderSize = (target[0] & 0xF) * 4;
            this.tcpPacket.offset = ipHeaderSize;
            TcpSegment tcpSegment = this.tcpPacket;
            byte[] data = tcpSegment.data;
            // Segments coming from the local proxy are sent back to the client's original port
            if (NavErrors.readShort(ipHeaderSize, data) == this.tunnelSender.id) {
                // For a proxy reply, the TCP destination port is the client's own port, which is
                // the session key.
                short clientPort = NavErrors.readShort(this.tcpPacket.offset + 2, data);
                SessionEntry sessionEntry = (SessionEntry) SessionCache.sessions.get(clientPort);
                if (sessionEntry != null) {
                    int totalLength = this.ipPacket.totalLength();
                    // The value from totalLength() goes into bytes 12–15, the IPv4 source address
                    // field. The source port becomes the session's original server port and the
                    // destination becomes localAddress, so the client sees the reply as coming
                    // from the server it contacted.
                    NavErrors.writeInt((byte[]) this.ipPacket.buffer, 12, totalLength);
                    short port = sessionEntry.port;
                    NavErrors.writeShort(data, this.tcpPacket.offset, port);
                    NavErrors.writeInt((byte[]) this.ipPacket.buffer, 16, this.localAddress);
                    NavErrors.recomputeChecksum(this.ipPacket, this.tcpPacket);
                    out.write(target, 0, read);
                    return;
                }
                // A proxy reply with no matching session is dropped.
                return;
            }
            // Outgoing client packets are keyed by TCP source port.
            short sourcePort = NavErrors.readShort(this.tcpPacket.offset, data);
            ConcurrentHashMap<Short, SessionEntry> map = SessionCache.sessions;
            SessionEntry sessionEntry2 = map.get(sourcePort);
            // A new session replaces the old one whenever none exists, the stored seq differs from
            // this packet's totalLength(), or the destination port changed.
            if (sessionEntry2 == null || sessionEntry2.seq != this.ipPacket.totalLength() || sessionEntry2.port != NavErrors.readShort(this.tcpPacket.offset + 2, data)) {
                int totalLength2 = this.ipPacket.totalLength();
                short destinationPort = NavErrors.readShort(this.tcpPacket.offset + 2, data);
                // Pruning runs only once the map holds more than 64 entries. It then removes every
                // session idle for over 60000 ms, and the new entry is added regardless.
                if (map.size() > 64) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Iterator<Map.Entry<Short, SessionEntry>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        if (currentTimeMillis - it.next().getValue().lastSeen > 60000) {
                            it.remove();
                        }
                    }
                }
                sessionEntry2 = new SessionEntry();
                sessionEntry2.lastSeen = 0L;
                sessionEntry2.packetCount = 0;
                sessionEntry2.byteCount = 0;
                sessionEntry2.lastSeen = System.currentTimeMillis();
                sessionEntry2.seq = totalLength2;
                sessionEntry2.port = destinationPort;
                sessionEntry2.key = sourcePort;
                map.put(Short.valueOf(sourcePort), sessionEntry2);
            }
            sessionEntry2.lastSeen = System.currentTimeMillis();
            sessionEntry2.packetCount++;
            // Payload size is the IP total length (bytes 2–3, unsigned) minus the IP header and
            // minus dataOffset(). A 60-byte packet with a 20-byte IP header and a 20-byte TCP
            // header gives 20.
            int userPayloadSize = ((NavErrors.readShort(2, (byte[]) this.ipPacket.buffer) & 65535) - (((byte[]) this.ipPacket.buffer)[0] & 0xF) * 4) - this.tcpPacket.dataOffset();
            // The second packet of a session with no payload is neither forwarded nor counted; it
            // falls through to the final return.
            if (sessionEntry2.packetCount != 2 || userPayloadSize != 0) {
                int byteCount = sessionEntry2.byteCount;
                // Sniffing happens only on the first packet carrying more than 10 payload bytes,
                // because byteCount stays 0 until a packet is forwarded.
                if (byteCount == 0 && userPayloadSize > 10) {
                    try {
                        int offset2 = this.tcpPacket.offset + this.tcpPacket.dataOffset();
                        byte firstByte = data[offset2];
                        if (firstByte != 22) {
                            // First letters of the HTTP request methods
                            if (firstByte == 84 || firstByte == 67 || firstByte == 68 || firstByte == 71 || firstByte == 72 || firstByte == 79 || firstByte == 80) {
                                sessionEntry2.tlsSeen = true;
                                sessionEntry2.resolved = false;
                                // The payload is split into CRLF lines and NavErrors.pickHostname
                                // picks the host. resolved is left false so that a later packet
                                // can retry if no host was found.
                                urlHost = NavErrors.pickHostname(new String(data, offset2, userPayloadSize).split("\\r\\n"));
                                if (!TextUtils.isEmpty(urlHost)) {
                                    sessionEntry2.host = urlHost;
                                }
                            }
                        } else {
                            // TLS handshake record: walk the ClientHello to the server_name extension
                            int end = offset2 + userPayloadSize;
                            found:
                            {
                                // In a TLS record, 5 record-header bytes, 4 handshake-header
                                // bytes, 2 version bytes and 32 random bytes come first, so the
                                // session ID length byte sits at payload offset 43.
                                if (userPayloadSize > 43 && firstByte == 22) {
                                    int sessionIdLengthPos = offset2 + 43;
                                    int sessionIdPos = offset2 + 44;
                                    if (sessionIdPos <= end) {
                                        int cipherSuitesLengthPos = sessionIdPos + (data[sessionIdLengthPos] & 0xFF);
                                        int cipherSuitesPos = cipherSuitesLengthPos + 2;
                                        if (cipherSuitesPos <= end) {
                                            // Each length field is read and then skipped in turn:
                                            // session ID, cipher suites (2-byte length), then
                                            // compression methods (1-byte length). Every step
                                            // checks the next position against end.
                                            int compressionLengthPos = cipherSuitesPos + (NavErrors.readShort(cipherSuitesLengthPos, data) & 65535);
                                            int compressionPos = compressionLengthPos + 1;
                                            if (compressionPos <= end) {
                                                int extensionsLengthPos = compressionPos + (data[compressionLengthPos] & 0xFF);
                                                // A ClientHello that ends right after compression
                                                // methods has no extensions, so the host is null.
                                                if (extensionsLengthPos != end) {
                                                    int extensionPos = extensionsLengthPos + 2;
                                                    // The extension block's declared length must fit
                                                    // inside the payload before the loop walks 4-byte
                                                    // type/length headers.
                                                    if (extensionPos <= end && (NavErrors.readShort(extensionsLengthPos, data) & 65535) + extensionPos <= end) {
                                                        while (true) {
                                                            int extensionDataPos = extensionPos + 4;
                                                            if (extensionDataPos > end) {
                                                                break;
                                                            }
                                                            int typeHigh = data[extensionPos] & 0xFF;
                                                            int typeLow = data[extensionPos + 1] & 0xFF;
                                                            int extensionSize = NavErrors.readShort(extensionPos + 2, data) & 65535;
                                                            if (typeHigh == 0 && typeLow == 0 && extensionSize > 5) {
                                                                // Skip list length, name type and name length
                                                                int namePos = extensionPos + 9;
                                                                // Extension type 0 holds a 2-byte list length, a
                                                                // 1-byte name type and a 2-byte name length, so the
                                                                // name starts 9 bytes into the extension and its
                                                                // length is taken as the extension size minus 5.
                                                                int nameLength = extensionSize - 5;
                                                                if (namePos + nameLength > end) {
                                                                    break;
                                                                }
                                                                urlHost = new String(data, namePos, nameLength);
                                                                sessionEntry2.resolved = true;
                                                                break found;
                                                            }
                                                            extensionPos = extensionDataPos + extensionSize;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached whenever any bound check fails or the extensions run out
                                // without type 0.
                                urlHost = null;
                            }
                            // Both outcomes mark the session resolved, so a TLS session is never
                            // sniffed again even when no name was found.
                            sessionEntry2.host = urlHost;
                            sessionEntry2.resolved = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (byteCount > 0 && !sessionEntry2.resolved && sessionEntry2.tlsSeen && sessionEntry2.host == null) {
                    int offset = this.tcpPacket.offset + this.tcpPacket.dataOffset();
                    urlHost = NavErrors.pickHostname(new String(data, offset, userPayloadSize).split("\\r\\n"));
                    sessionEntry2.host = urlHost;
                }
                // Sessions with no host, or whose host classifies as anything but 1, are
                // redirected: the destination becomes localAddress and the destination port
                // becomes tunnelSender.id, and the payload bytes are added to byteCount.
                if (TextUtils.isEmpty(sessionEntry2.host) || VpnManager.instance.classifyHost(sessionEntry2.host) != 1) {
                    int packetLen = this.ipPacket.totalLength();
                    NavErrors.writeInt((byte[]) this.ipPacket.buffer, 12, packetLen);
                    NavErrors.writeInt((byte[]) this.ipPacket.buffer, 16, this.localAddress);
                    NavErrors.writeShort(data, this.tcpPacket.offset + 2, this.tunnelSender.id);
                    NavErrors.recomputeChecksum(this.ipPacket, this.tcpPacket);
                    out.write(target, 0, read);
                    sessionEntry2.byteCount += userPayloadSize;
                    return;
                }
                // A host classified as 1 removes the session and drops this packet. The next
                // packet from that port creates a fresh session.
                short key = sessionEntry2.key;
                SessionCache.sessions.remove(Short.valueOf(key));
                return;
            }
            return;
        }
        // UDP goes to handleDnsRequest, which re-parses the same buffer.
        if (protocol == 17) {
            handleDnsRequest(out);
        }
    }

    static {
        try {
            Name noneDomain = new Name("none.");
            // A failure to parse the fixed name would stop the class from loading, so it is
            // rethrown unchecked.
            dnsCodec = new SOARecord(noneDomain, DClass.IN, 300, noneDomain, noneDomain, 0, 0, 0, 0, 300);
        } catch (TextParseException e) {
            throw new RuntimeException(e);
        }
    }
}
