/*
 * Holds the VPN's blocking rules and decides how to treat each queried host. loadRules and
 * loadHostMap fill a suffix list and a length-keyed host map from DaoManager source-data records.
 * classifyHost then checks a host name against them. writePacket sends a reply back through the
 * VPN output by swapping the addresses and ports of the request packet. setStatus records the VPN
 * status and announces it, within the app and to fixed external receivers, through
 * broadcastToGuards.
 */
package app.receiver;

import org.pcap4j.packet.IpPacket;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.IpV6Packet;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.UdpPacket;
import org.pcap4j.packet.UnknownPacket;

import config.AppConfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;

public final class VpnManager {

    public boolean useHostMap;
    public boolean useSuffixList;
    public boolean running;
    /**
     * Read by setStatus and sent as the vpn_status extra; 0 blocks a direct change to 3.
     */
    public int status;
    public final ArrayList<String> suffixes;
    /**
     * Keyed by host length, so a lookup only scans hosts of the same length.
     */
    public final SparseArray<ArrayList<String>> hostsByLength;
    public final Random random;

    /**
     * Static shared instance; not assigned in this class.
     */
    public static VpnManager instance;

    public VpnManager() {
        // The host map is enabled for every AppConfig.flavor except 1.
        this.useHostMap = (AppConfig.flavor != 1);
        this.useSuffixList = true;
        this.running = true;
        this.status = 0;
        this.suffixes = new ArrayList();
        this.hostsByLength = new SparseArray();
        this.random = new Random(System.currentTimeMillis());
    }

    /**
     * Wraps data as the payload of a new packet built from packet's fields and writes its bytes to
     * vpnOutput. A null packet writes nothing. Any non-IPv4 packet is cast to IPv6, so other types
     * throw ClassCastException.
     */
    public static void writePacket(IpPacket packet, byte[] data, FileOutputStream vpnOutput) throws IOException {
        if (packet == null) return;
        // The request's IP payload must be a UdpPacket, or this cast throws.
        UdpPacket ipPacket = (UdpPacket) packet.getPayload();
        UdpPacket.Builder udp = new UdpPacket.Builder(ipPacket);
        // Ports and addresses are swapped so the reply goes back to the sender of the request.
        udp.srcPort(ipPacket.getHeader().getDstPort());
        udp.dstPort(ipPacket.getHeader().getSrcPort());
        udp.srcAddr(packet.getHeader().getDstAddr());
        udp.dstAddr(packet.getHeader().getSrcAddr());
        // Checksum and length are recomputed at build because the new payload changes the UDP
        // size.
        udp.correctChecksumAtBuild(true);
        udp.correctLengthAtBuild(true);
        UnknownPacket.Builder payload = new UnknownPacket.Builder();
        payload.rawData(data);
        udp.payloadBuilder(payload);
        Packet newPacket;
        if (packet instanceof IpV4Packet) {
            IpV4Packet.Builder ipv4Builder = new IpV4Packet.Builder((IpV4Packet)packet);
            ipv4Builder.srcAddr((Inet4Address)packet.getHeader().getDstAddr());
            ipv4Builder.dstAddr((Inet4Address)packet.getHeader().getSrcAddr());
            ipv4Builder.correctChecksumAtBuild(true);
            ipv4Builder.correctLengthAtBuild(true);
            ipv4Builder.payloadBuilder(udp);
            newPacket = ipv4Builder.build();
        } else {
            IpV6Packet.Builder ipv6Builder = new IpV6Packet.Builder((IpV6Packet)packet);
            ipv6Builder.srcAddr((Inet6Address)packet.getHeader().getDstAddr());
            ipv6Builder.dstAddr((Inet6Address)packet.getHeader().getSrcAddr());
            // IPv6 has no header checksum, so only the length is corrected.
            ipv6Builder.correctLengthAtBuild(true);
            ipv6Builder.payloadBuilder(udp);
            newPacket = ipv6Builder.build();
        }
        vpnOutput.write(newPacket.getRawData());
    }

    public static void broadcastError(int resId) {
        // The broadcast is limited to this app's package and carries the resource id as str_error.
        Intent intent = new Intent("jp.velberia.adblock.vpn.status_changed");
        intent.setPackage(MainApplication.instance.getPackageName());
        intent.putExtra("str_error", resId);
        MainApplication.instance.sendBroadcast(intent);
    }

    /**
     * Returns false with suffixes cleared when chunk 10000 is empty. Entry 4 adds lines marked '1'
     * with the marker stripped. Unless readBaseRules is set, entry 5 removes them again.
     */
    public boolean loadRules(boolean readBaseRules) {
        String content = DaoManager.instance.fetchSourceData(10000L);
        String content2 = DaoManager.instance.fetchSourceData(4L);
        // Entry 1 is only checked and deleted here; its content is never added to the rules.
        String content3 = DaoManager.instance.fetchSourceData(1L);
        this.suffixes.clear();
        if (TextUtils.isEmpty(content)) return false;
        if (!TextUtils.isEmpty(content3)) {
            DaoManager.instance.deleteSourceData(1L);
        }
        // Rule chunks are stored under consecutive ids starting at 10000.
        int changeType = 0, changeTypeInit = 0;
        while (!TextUtils.isEmpty(content)) {
            this.suffixes.addAll(Arrays.asList(content.split("\n")));
            changeType = changeTypeInit + 1;
            // Trace: the first pass read 10000 and fetches 10001 here, the next pass fetches
            // 10002. The loop ends at the first empty chunk.
            long high = (long)changeTypeInit + 10001L;
            DaoManager dao = DaoManager.instance;
            changeTypeInit = changeType;
            content = dao.fetchSourceData(high);
        }
        if (!TextUtils.isEmpty(content2)) {
            String[] strArr2 = content2.split("\n");
            int length2 = strArr2.length;
            changeType = 0;
            while (changeType < length2) {
                String str2 = strArr2[changeType];
                // Example: the line "1ads.example" adds "ads.example". Lines without a leading '1'
                // are ignored.
                if (str2.startsWith("1")) this.suffixes.add(str2.substring(1));
                ++changeType;
            }
        }
        if (!readBaseRules) {
            String content4 = DaoManager.instance.fetchSourceData(5L);
            if (!TextUtils.isEmpty(content4)) {
                for (String s : content4.split("\n")) {
                    // List.remove drops only the first equal entry, so a suffix listed twice keeps
                    // one copy.
                    if (s.startsWith("1")) this.suffixes.remove(s.substring(1));
                }
            }
        }
        return true;
    }

    /**
     * Returns false with the map cleared when entry 7 is empty. Otherwise it deletes entry 2 if
     * present and loads every host line into hostsByLength.
     */
    public boolean loadHostMap() {
        String content = DaoManager.instance.fetchSourceData(7L);
        String content2 = DaoManager.instance.fetchSourceData(2L);
        this.hostsByLength.clear();
        if (TextUtils.isEmpty(content)) return false;
        if (!TextUtils.isEmpty(content2)) {
            DaoManager.instance.deleteSourceData(2L);
        }
        // Host chunks are stored under consecutive ids starting at 7; hosts are grouped by length.
        int changeType = 0, changeTypeInit = 0;
        while (!TextUtils.isEmpty(content)) {
            String[] strArr2 = content.split("\n");

            int length2 = strArr2.length;
            changeType = 0;
            while (changeType < length2) {
                String str2 = strArr2[changeType];
                // Lines are grouped by string length, and a list is created on the first host of a
                // new length. Duplicate lines are kept.
                ArrayList arrayList = (ArrayList) this.hostsByLength.get(str2.length());
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    arrayList.add(str2);
                    this.hostsByLength.put(str2.length(), arrayList);
                } else {
                    arrayList.add(str2);
                }
                ++changeType;
            }

            changeType = changeTypeInit + 1;
            // Trace: after chunk 7 this fetches 8, then 9, and so on until a chunk is empty.
            long high = (long)changeTypeInit + 8L;
            DaoManager dao = DaoManager.instance;
            changeTypeInit = changeType;
            content = dao.fetchSourceData(high);
        }
        return true;
    }

    // Returns 1 for a suffix-list match, 2 for a host-map match, 3 otherwise.
    public int classifyHost(String host) {
        if (this.useSuffixList) {
            for (String entry : (ArrayList<String>) this.suffixes) {
                // indexOf finds only the first occurrence. Example: entry "ads.com" in "x.ads.com"
                // sits at index 2 after '.', so it matches. In "bads.com" it sits after 'b', so
                // that occurrence does not match.
                final int index = host.indexOf(entry);
                if (index == 0 || index > 0 && host.charAt(index - 1) == '.') return 1;
            }
        }
        if (this.useHostMap) {
            // The host-map check needs an exact match among hosts of the same length.
            ArrayList list = (ArrayList) this.hostsByLength.get(host.length());
            return list != null && list.contains(host) ? 2 : 3;
        }
        return 3;
    }

    public void broadcastToGuards(Context ctx, String action, boolean isKMSAd) {
        String destination, type;
        // Sends six broadcasts, each made explicit to one fixed package and receiver component.
        for (int step = 0; step != 6; ++step) {
            Intent intent = new Intent(action);
            switch (step) {
                case 0:
                    destination = "com.ikingsoftjp.mguard";
                    type = "jp.velberia.kmsplus.anti.AntiBroadcastReceiver";
                    break;
                case 1:
                    destination = "com.ikingsoftjp.mguardprooem5_kms";
                    type = "jp.velberia.kmsplus.anti.AntiBroadcastReceiver";
                    break;
                case 2:
                    destination = "com.ikingsoftjp.mguardprooem51";
                    type = "jp.velberia.kmsplus.anti.AntiBroadcastReceiver";
                    break;
                case 3:
                    destination = "com.ikingsoftjp.mguardprooem52";
                    type = "jp.velberia.kmsplus.anti.AntiBroadcastReceiver";
                    break;
                case 4:
                    destination = "com.ikingsoftjp.mguardprooem9";
                    type = "jp.velberia.kmsplus.anti.AntiBroadcastReceiver";
                    break;
                case 5:
                    destination = "com.ikingsoftjp.security_monster";
                    type = "jp.velberia.kmsplus.anti.AntiBroadcastReceiver";
                    break;
                default:
                    destination = null;
                    type = null;
                    break;
            }

            if (destination != null) intent.setComponent(new ComponentName(destination, type));

            // Extras depend on the action: the kms_ad action carries the flag, the status-share
            // action carries status and useHostMap. Any other action carries no extras.
            if (action.equals("jp.velberia.adblock.setting.kms_ad")) {
                intent.putExtra("kms_ad", isKMSAd);
            } else if (action.equals("jp.velberia.adblock.adc_status_share")) {
                intent.putExtra("vpn_status", status);
                intent.putExtra("kad_fishing_on", useHostMap);
            }
            ctx.sendBroadcast(intent);
        }
    }

    public void setStatus(int newStatus) {
        // Status 3 is ignored while the current status is 0, so no broadcasts are sent for that
        // change.
        if (newStatus == 3 && status == 0) return;

        this.status = newStatus;

        // The in-app broadcast carries no extras; receivers get the status from this object's
        // state.
        Intent intent = new Intent("jp.velberia.adblock.vpn.status_changed");
        intent.setPackage(MainApplication.instance.getPackageName());
        MainApplication.instance.sendBroadcast(intent);
        broadcastToGuards(MainApplication.instance, "jp.velberia.adblock.adc_status_share", true);
    }
}
