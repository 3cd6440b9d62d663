/*
 * Runs the app's receivers and providers under Robolectric with the VPN shadows from VpnTest,
 * starting TestServer once per class. Each test begins as a premium user who has accepted the
 * policy. After each test, the static companion fields on BootReceiver are reset. broadcast()
 * delivers an intent to the app's own receivers and idles the main looper, so a receiver's work is
 * finished before the next assertion. Tests also change VpnManager.instance directly, so the order
 * of steps within a test matters.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import androidx.test.core.app.ApplicationProvider;
import app.receiver.VpnManager;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.vpn.ControlService;
import jp.velberia.adblock.vpn.model.SourceData;
import jp.velberia.adblock.vpn.security.KeyCreator;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

/** Job 12: boot and companion-app broadcasts, the companion's serial provider, and the shared-data provider. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VpnTest.Tun.class, VpnTest.TunBuilder.class})
public class BootTest {
    final Application app = ApplicationProvider.getApplicationContext();
    // block_sp in mode 0 is the preference file that the tests write and the code under test
    // reads.
    final SharedPreferences prefs = app.getSharedPreferences("block_sp", 0);

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void premium() {
        // commit() writes synchronously, so receivers that run afterwards read premium and policy
        // as true.
        prefs.edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
    }

    @After
    public void resetCompanion() throws Exception {
        TestServer.settle();
        // Broadcasts in a test can set these statics, and the reset keeps one test's companion
        // state out of the next test.
        BootReceiver.kmsBlockRequested = BootReceiver.kmsAdOn = false;
        BootReceiver.vpnStatus = 0;
    }

    void broadcast(Intent intent) {
        // setPackage turns the implicit action into a broadcast aimed only at this app's
        // receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Idling runs the receivers, and anything they post to the main thread, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent sharedStatus() {
        // Scans every broadcast sent so far and returns the first status share, or null if none
        // was sent. A later share with the same action is never reached.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("jp.velberia.adblock.adc_status_share".equals(i.getAction())) return i;
        }
        return null;
    }

    /** Boot restarts the status notification; a companion app asks for the status, turns phishing off, shares
     *  its own blocking (which a stop then turns off); a lost licence stops the VPN. */
    @Test
    public void bootAndCompanionBroadcasts() {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService takes the oldest started service not yet read, so each call
        // consumes one entry.
        Intent control = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), control.getComponent().getClassName());
        assertTrue(control.getBooleanExtra("show_notification", false));

        // The companion's status request must be answered by an explicit broadcast to the
        // companion package, carrying vpn_status 0 here.
        broadcast(new Intent("jp.velberia.kmsplus.anti.req_from_kms"));
        assertEquals("com.ikingsoftjp.mguard", sharedStatus().getComponent().getPackageName());
        assertEquals(0, sharedStatus().getIntExtra("vpn_status", -1));

        // With status 3 and the host map on, the companion's disable broadcast must turn the host
        // map off.
        VpnManager.instance.status = 3;
        VpnManager.instance.useHostMap = true;
        broadcast(new Intent("jp.velberia.disable_block_from_kms"));
        assertFalse(VpnManager.instance.useHostMap);

        VpnManager.instance.status = 0;
        // The companion reports its status as 3 with its ad blocking on, after VpnManager's own
        // status is reset to 0.
        broadcast(new Intent("jp.velberia.kmsplus.anti.kms_status_share").putExtra("vpn_status", 3).putExtra("kms_ad_on", true));
        BlockService.stop(app, 0); // the companion blocks: a stop turns its blocking off
        // The stop only queues a started-service intent. Building BlockService from that intent
        // and running startCommand carries the stop out.
        Robolectric.buildService(BlockService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // A broadcast with the disable action must be among all the broadcasts sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "jp.velberia.disable_block_from_kad".equals(i.getAction())));

        // With premium dropped, the premium broadcast must start a service with stop_vpn set to
        // true.
        prefs.edit().putBoolean("is_premium", false).commit();
        broadcast(new Intent("jp.velberia.adblock.premium"));
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("stop_vpn", false));
    }

    /** The serial a companion app shares: bit 2 turns the phishing list on at the VPN start (flavour 1). */
    public static class CompanionSerial extends ContentProvider {
        /**
         * The field is static so the test can set it before each VPN start. query returns it as
         * the single row of a one-column cursor named serial.
         */
        static int value;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"serial"});
            cursor.addRow(new Object[] {value});
            // A new cursor is built per query, so each start sees the value set at that moment.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries: type, insert, delete and update change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The companion's serial decides the phishing list at the start; the provider shares the licence and
     *  phishing bits and the lists with a token. */
    @Test
    public void companionSerialAndSharedData() throws Exception {
        // Registers the companion package as installed and mounts CompanionSerial under its
        // authority.
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.ikingsoftjp.mguard";
        shadowOf(app.getPackageManager()).installPackage(companion);
        Robolectric.setupContentProvider(CompanionSerial.class, "jp.velberia.kms.share");
        // Serial 2 must turn the host map on at the start, and serial 1 must leave it off. A fresh
        // VpnManager each round keeps the first start's host map out of the second.
        for (int value : new int[] {2, 1}) {
            CompanionSerial.value = value;
            VpnManager.instance = new VpnManager();
            // The last flag is value != 2, so it is false for serial 2 and true for serial 1.
            ServiceController<BlockService> vpn = Robolectric.buildService(BlockService.class, BlockService.createIntent(app, false, true, value != 2)).create().startCommand(0, 1);
            // The service is expected to stop itself after starting, so the test polls until it
            // has.
            await(() -> shadowOf(vpn.get()).isStoppedBySelf());
            assertEquals(value == 2, VpnManager.instance.useHostMap);
        }

        // Premium with the host map on must read as 3. The second query, made after both are
        // turned off, must read as 0.
        VpnManager.instance.useHostMap = true;
        // This query and the next serial query go through different authorities.
        Cursor serial = app.getContentResolver().query(Uri.parse("content://jp.velberia.adc.share/serial"), null, null, null, null);
        serial.moveToFirst();
        assertEquals("3", serial.getString(0));
        prefs.edit().putBoolean("is_premium", false).commit();
        VpnManager.instance.useHostMap = false;
        serial = app.getContentResolver().query(Uri.parse("content://jp.velberia.elrorix.share/serial"), null, null, null, null);
        serial.moveToFirst();
        assertEquals("0", serial.getString(0));
        // Each triple holds a list path, the source id the list is stored under, and its plain
        // content with newline-joined lines.
        String[][] lists = {{"white_list", "3", "com.a\ncom.b"}, {"white_url", "5", "1a.com\n0b.com"}, {"black_url", "4", "1ads.com"}};
        for (String[] l : lists) {
            // Stores the content so the provider's query for that path returns it.
            DaoManager.instance.storeSourceData(new SourceData(Long.parseLong(l[1]), l[2]));
            Cursor list = app.getContentResolver().query(Uri.parse("content://jp.velberia.adc.share/" + l[0]), null, null, null, null);
            list.moveToFirst();
            Cipher aes = Cipher.getInstance("AES/CFB/NoPadding");
            // Column 1 holds a token that KeyCreator turns into the AES key. Column 0 holds Base64
            // ciphertext, which must decrypt in CFB mode without padding to the stored text, byte
            // for byte.
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KeyCreator.createKey(list.getString(1)).getBytes(), "AES"), new IvParameterSpec(new byte[16]));
            assertEquals(l[2], new String(aes.doFinal(Base64.decode(list.getString(0), 0))));
        }
    }
}
