/*
 * Robolectric tests of the licence flow for flavour 1 and flavour 3: policy consent, the first-run
 * guide with its Drive restore, serial activation from the input screen and from a start link, the
 * daily re-check, and the serial code screens. In these tests the server refuses every activation
 * and reset, so each test checks what the app stores in the block_sp preferences and shows
 * afterwards. Flavour 1 screens are driven through view ids. Flavour 3 screens are Compose and are
 * driven through clickables and click on the merged semantics tree. The tests change
 * AppConfig.flavor and the server address, and reset() puts both back.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import app.tasks.DriveServiceHelper;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import config.AppConfig;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.LogoActivity;
import jp.velberia.adblock.ui.PolicyActivity;
import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity;
import jp.velberia.adblock.ui.serial.SerialCodeInputActivity;
import jp.velberia.adblock.ui.serial.SerialGuideActivity;
import jp.velberia.adblock.ui_elrorix.ElroRixPolicyActivity;
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity;
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity;
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.LocalServer;

/** Jobs 2-5: the policy, the first-run guide with its Drive restore, serial activation and the serial code screens. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    final Context app = ApplicationProvider.getApplicationContext();
    /**
     * Mode 0 is MODE_PRIVATE. The licence state is read here under allow_policy, is_premium,
     * serial_code, serial_error and serial_timestamp.
     */
    final SharedPreferences prefs = app.getSharedPreferences("block_sp", 0);

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test, so the app's first requests have a server.
        TestServer.start();
    }

    @Before
    public void androidId() {
    }

    @After
    public void reset() throws Exception {
        TestServer.settle();
        AppConfig.flavor = 1;
        // Started again after each test because startActivationAndDailyRecheck points
        // adblock.server at a closed port. That test itself relies on a later start() to bring the
        // app back to the test server.
        TestServer.start();
    }

    /** Play services' token service, absent under Robolectric: every account gets a token. */
    @Implements(GoogleAuthUtil.class)
    public static class TokenShadow {
        @Implementation
        protected static String getToken(Context context, String account, String scope) {
            // Any account and scope get the same fixed token, which is enough for the Drive client
            // to send its requests to the test server.
            return "token";
        }
    }

    /** Idles the main looper until done holds (background tasks post back to it). */

    /** Waits for the message dialog that follows a progress dialog and gives its text. */
    static String message() throws InterruptedException {
        // ProgressDialog is itself an AlertDialog, so the wait skips it until the result dialog
        // has replaced it as the latest one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The content of the latest dialog (a Compose dialog's root). */
    static View dialog() {
        // Compose dialogs carry no AlertDialog message, so their text is read from this content
        // view instead.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    static String texts(View root) {
        List<String> texts = new ArrayList<>();
        Launcher.collect(root, texts);
        // The result is the list's toString, in the form [A, B], so contains() also matches text
        // that is part of a longer string.
        return texts.toString();
    }

    /** The clickable nodes of a Compose screen (merged tree), in order. */
    static List<SemanticsNode> clickables(Activity activity) {
        return clickables(activity.findViewById(android.R.id.content));
    }

    /** The clickable nodes of the Compose view in content (an activity's or a dialog's). */
    static List<SemanticsNode> clickables(View view) {
        while (!(view instanceof ViewRootForTest)) view = ((ViewGroup) view).getChildAt(0);
        List<SemanticsNode> out = new ArrayList<>();
        // Starts at the merged root, unlike Launcher.collect, so a button's label sits on the
        // clickable node that click(View, String) matches against. Reaching this root requires
        // that following first children from content leads to the Compose root.
        List<SemanticsNode> todo = new ArrayList<>(List.of(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode()));
        while (!todo.isEmpty()) {
            SemanticsNode node = todo.remove(0);
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) out.add(node);
            // Putting the children at the front makes the walk depth-first in tree order, so the
            // indexes the tests use follow the order on screen.
            todo.addAll(0, node.getChildren());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static void click(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // Runs whatever the click posted to the main looper, so callers can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the last button showing text (the reset screen draws a dead copy of itself first, for its capture). */
    static void click(Activity activity, String text) {
        click(activity.findViewById(android.R.id.content), text);
    }

    static void click(View content, String text) {
        SemanticsNode button = null;
        for (SemanticsNode node : clickables(content)) {
            // Later matches overwrite earlier ones, so the last clickable whose text contains text
            // wins, and a node without text compares as the string null. If nothing matches,
            // button stays null and the click fails.
            if (String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) button = node;
        }
        click(button);
    }

    /** Job 2: allow opens the guide; when the guide ends with OK the consent is stored and main opens. */
    @Test
    public void policyAllowStoresConsentAfterTheGuide() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertTrue(texts(policy.getWindow().getDecorView()).contains(app.getString(R.string.policy_text_1)));
        policy.findViewById(R.id.allow).performClick();
        Intent guide = shadowOf(policy).getNextStartedActivityForResult().intent;
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // Allow alone stores no consent; only an OK result from the guide stores it.
        assertFalse(prefs.getBoolean("allow_policy", false));
        // Delivering RESULT_OK to the policy screen plays the guide finishing with OK.
        shadowOf(policy).receiveResult(guide, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("allow_policy", false));
        assertEquals(MainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());

        // Cleared so the flavour 3 screen starts with no stored consent.
        prefs.edit().clear().commit();
        AppConfig.flavor = 3;
        ElroRixPolicyActivity elrorix = Robolectric.buildActivity(ElroRixPolicyActivity.class).setup().get();
        click(elrorix, app.getString(R.string.menu_elrorix_agreement_accept));
        assertEquals(ElroRixGuideActivity.class.getName(), shadowOf(elrorix).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Unlike flavour 1, flavour 3 stores consent as soon as accept is clicked, before the
        // guide returns.
        assertTrue(prefs.getBoolean("allow_policy", false));
    }

    /** Job 3: the guide pages lead to the serial input and to the Drive restore, whose serial is then activated (refused); flavour 3 restores after sign-in. */
    @Test
    @Config(shadows = TokenShadow.class)
    public void guideRestoresTheDriveBackup() throws Exception {
        // A Drive client aimed at the test server, with no request initializer. start() returns
        // the server's base URL.
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null).setRootUrl(TestServer.start() + "/").build();
        // The backup holds serial SN-0001 and one bookmark with id 5, and the restore should bring
        // both back.
        new DriveServiceHelper(drive).upload("{\"serial\":\"SN-0001\",\"oem\":0,\"video_list\":[],\"bookmark_folder\":[],"
                + "\"bookmark\":[{\"id\":5,\"name\":\"Restored\",\"folder\":-1,\"url\":\"https://example.com/\"}]}");
        GoogleSignInAccount account = GoogleSignInAccount.fromAccountAndScopes(new Account("user@example.com", "com.google"),
                new Scope("https://www.googleapis.com/auth/drive.appdata"));
        // Storing a signed-in account with the Drive app-data scope lets the flavour 1 guide
        // restore without a sign-in screen.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.right).performClick();
        guide.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two taps on right reach page 2, the last page, where the right arrow is hidden.
        assertEquals(2, guide.position);
        assertEquals(View.GONE, guide.findViewById(R.id.right).getVisibility());
        guide.findViewById(R.id.input_serial).performClick();
        assertEquals(SerialCodeInputActivity.class.getName(), shadowOf(guide).getNextStartedActivityForResult().intent.getComponent().getClassName());

        guide.findViewById(R.id.drive).performClick();
        // Both the restore and the activation ran: the bookmarks are back, but the server refused
        // SN-0001, so serial_code is written as empty and premium stays off.
        assertEquals(app.getString(R.string.serial_not_exist), message());
        assertEquals("Restored", DaoManager.instance.fetchAllBookmark().get(0).getName());
        assertEquals("", prefs.getString("serial_code", null));
        assertFalse(prefs.getBoolean("is_premium", false));
        assertFalse(guide.isFinishing());

        // Deleting the restored bookmark means the flavour 3 check below can only pass after a
        // second restore.
        DaoManager.instance.deleteBookmark(5);
        AppConfig.flavor = 3;
        ElroRixGuideActivity elrorix = Robolectric.buildActivity(ElroRixGuideActivity.class).setup().get();
        for (int page = 0; page < 2; page++) click(clickables(elrorix).get(1));
        List<SemanticsNode> buttons = clickables(elrorix);
        click(buttons.get(buttons.size() - 2)); // Drive: sign in, then the backup is restored and its serial activated
        // The sign-in screen's result is delivered by hand, with the saved account under the
        // googleSignInAccount extra.
        shadowOf(elrorix).receiveResult(shadowOf(elrorix).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.serial_not_exist)));
        assertEquals("Restored", DaoManager.instance.fetchAllBookmark().get(0).getName());
        assertEquals("", prefs.getString("serial_code", null));
        // The last clickable ends the guide with RESULT_OK.
        click(buttons.get(buttons.size() - 1));
        assertEquals(Activity.RESULT_OK, shadowOf(elrorix).getResultCode());
        assertTrue(elrorix.isFinishing());
    }

    /** Job 4: the input screen sends the code; the server refuses, the message shows and premium stays off. */
    @Test
    @SuppressWarnings("unchecked")
    public void serialInputShowsTheRefusal() throws Exception {
        SerialCodeInputActivity input = Robolectric.buildActivity(SerialCodeInputActivity.class).setup().get();
        ((TextView) input.findViewById(R.id.serial_input)).setText(" SN-0001 ");
        input.findViewById(R.id.auth).performClick();
        assertEquals(app.getString(R.string.serial_not_exist), message());
        // A refusal sets serial_error to 2. Reading with a default of 1 tells an unset key apart
        // from that value.
        assertEquals(2, prefs.getInt("serial_error", 1));
        assertFalse(prefs.getBoolean("is_premium", false));
        assertEquals("", prefs.getString("serial_code", ""));
        assertFalse(input.isFinishing());

        AppConfig.flavor = 3;
        ElroRixSerialCodeInputActivity elrorix = Robolectric.buildActivity(ElroRixSerialCodeInputActivity.class).setup().get();
        LocalServer.LAST.clear();
        click(elrorix, app.getString(R.string.elrorix_serial_confirm_button)); // empty: nothing is sent
        // Settling lets any request the click might have sent reach the server before LAST is
        // checked.
        TestServer.settle();
        assertFalse(LocalServer.LAST.containsKey("/Activation/requestActivation"));
        // The first clickable in tree order is the serial field, and its SetText action types the
        // code as a user would.
        SemanticsNode field = clickables(elrorix).get(0);
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString("SN-0002", List.of(), List.of()));
        click(elrorix, app.getString(R.string.elrorix_serial_confirm_button));
        await(() -> elrorix.isDialogVisible().getValue());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.serial_not_exist)));
        assertFalse(prefs.getBoolean("is_premium", false));
        // The hwId is the android_id that HostApplication writes, sent next to the typed code.
        assertTrue(LocalServer.LAST.get("/Activation/requestActivation").get("xml").contains("<hwId>3f2a9c71d0b8e465</hwId><sn>SN-0002</sn>"));
    }

    /** Job 4 at start: a ?key= link is refused (message, no licence, on to the policy); the daily re-check keeps the licence through a network failure and drops it when refused. */
    @Test
    public void startActivationAndDailyRecheck() throws Exception {
        // A view link carrying key=SN-0003 starts activation from the logo screen.
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/app/?key=SN-0003"))).setup();
        // One second of looper time lets the logo screen's posted steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> logo.get().isFinishing());
        assertEquals(app.getString(R.string.serial_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(PolicyActivity.class.getName(), shadowOf(logo.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_premium", false));
        assertEquals("", prefs.getString("serial_code", ""));
        logo.pause().stop();

        // No serial_timestamp is stored, so the daily re-check runs when PolicyActivity starts.
        prefs.edit().putBoolean("allow_policy", true).putBoolean("is_premium", true).putString("serial_code", "SN-0001").commit();
        System.setProperty("adblock.server", "http://127.0.0.1:1"); // nothing listens there
        ActivityController<PolicyActivity> offline = Robolectric.buildActivity(PolicyActivity.class).setup();
        // A network failure records -4 in serial_error and keeps both premium and the code.
        await(() -> prefs.getInt("serial_error", 1) == -4);
        assertTrue(prefs.getBoolean("is_premium", false));
        assertEquals("SN-0001", prefs.getString("serial_code", ""));
        offline.pause().stop();

        // With the server back, the re-check gets a refusal, which drops premium and empties the
        // code.
        TestServer.start();
        Robolectric.buildActivity(PolicyActivity.class).setup();
        await(() -> !prefs.getBoolean("is_premium", true));
        assertEquals(2, prefs.getInt("serial_error", 1));
        assertEquals("", prefs.getString("serial_code", ""));

        AppConfig.flavor = 3; // the link in flavour 3 goes on to its own screens
        // The same key link as before, now under flavour 3.
        ActivityController<LogoActivity> elrorix = Robolectric.buildActivity(LogoActivity.class, logo.getIntent()).setup();
        await(() -> elrorix.get().isFinishing());
        assertEquals(ElroRixGuideActivity.class.getName(), shadowOf(elrorix.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 5: the stored code shows with its QR image, goes out by mail, is saved as a screenshot; the reset is refused. */
    @Test
    public void serialCodeShowMailScreenshotAndRefusedReset() throws Exception {
        prefs.edit().putBoolean("allow_policy", true).putBoolean("is_premium", true).putString("serial_code", "SN-0001")
                .putLong("serial_timestamp", System.currentTimeMillis()).commit(); // checked today: no re-check at start
        SerialCodeConfirmActivity confirm = Robolectric.buildActivity(SerialCodeConfirmActivity.class).setup().get();
        assertEquals("SN-0001", ((TextView) confirm.findViewById(R.id.serial_code)).getText().toString());
        // The QR image is set some time after setup, so the test waits for it.
        await(() -> ((ImageView) confirm.findViewById(R.id.qr_image)).getDrawable() != null);
        assertNotNull(((ImageView) confirm.findViewById(R.id.qr_image)).getDrawable());

        confirm.findViewById(R.id.serial_mail).performClick();
        // Mail goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT.
        Intent mail = shadowOf(confirm).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("SN-0001"));

        confirm.findViewById(R.id.serial_screenshot).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.serial_screenshot_hint), ShadowToast.getTextOfLatestToast());

        confirm.findViewById(R.id.reset).performClick();
        // Confirming the dialog sends the reset. The server refuses it, so the licence stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.serial_reset_error), message());
        assertTrue(prefs.getBoolean("is_premium", false));
        assertEquals("SN-0001", prefs.getString("serial_code", ""));

        SerialGuideActivity guide = Robolectric.buildActivity(SerialGuideActivity.class).setup().get();
        // The guide image also arrives after setup.
        await(() -> guide.guideImage != null);
        assertNotNull(((ImageView) guide.findViewById(R.id.image_view)).getDrawable());

        AppConfig.flavor = 3;
        ElroRixSerialResetActivity elrorix = Robolectric.buildActivity(ElroRixSerialResetActivity.class).setup().get();
        assertTrue(texts(elrorix.getWindow().getDecorView()).contains("SN-0001"));
        click(elrorix, app.getString(R.string.serial_copy));
        assertEquals("SN-0001", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(elrorix, app.getString(R.string.serial_confirm_mail));
        assertTrue(shadowOf(elrorix).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("SN-0001"));
        // Cleared so the check below sees this screen's reset request and not an earlier one.
        LocalServer.LAST.clear();
        click(elrorix, app.getString(R.string.serial_reset));
        // The OK of the Compose confirm dialog sends the reset.
        click(dialog(), app.getString(android.R.string.ok));
        await(() -> texts(dialog()).contains(app.getString(R.string.serial_reset_error)));
        // The reset reaches /index.php with the code as serial_number.
        assertEquals("SN-0001", LocalServer.LAST.get("/index.php").get("serial_number"));
        assertTrue(prefs.getBoolean("is_premium", false));
    }
}
