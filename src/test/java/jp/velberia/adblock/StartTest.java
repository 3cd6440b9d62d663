/*
 * Checks which screen the launch activity opens for each flavour and premium state. Each test
 * calls next, which writes the preference flags, sets the static flavour, starts LogoActivity and
 * returns the class of the first activity it launches. The server starts once per class, and the
 * flavour is reset to 1 after every test because AppConfig.flavor outlives a test.
 */
package jp.velberia.adblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import config.AppConfig;
import java.time.Duration;
import jp.velberia.adblock.ui.LogoActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher routes a fresh install to the policy screen and a premium user to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void resetFlavour() throws Exception {
        // settle runs first so that background work from this test cannot see the flavour after it
        // has been reset.
        TestServer.settle();
        AppConfig.flavor = 1;
    }

    static String next(int flavour, boolean premium) {
        AppConfig.flavor = flavour;
        Context context = ApplicationProvider.getApplicationContext();
        // Both flags get the same value, so false means a fresh install with neither premium nor
        // an accepted policy; commit writes synchronously, so the activity reads the new values.
        context.getSharedPreferences("block_sp", 0).edit().putBoolean("is_premium", premium).putBoolean("allow_policy", premium).commit();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Moves the virtual clock two seconds so that delayed work posted by LogoActivity runs; if
        // no activity was started, started is null and the next line throws a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(logo).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensThePolicy() {
        assertEquals("jp.velberia.adblock.ui.PolicyActivity", next(1, false));
    }

    @Test
    public void premiumOpensTheMainScreen() {
        assertEquals("jp.velberia.adblock.ui.main.MainActivity", next(1, true));
    }

    @Test
    public void flavourThreeOpensItsOwnScreens() {
        assertEquals("jp.velberia.adblock.ui_elrorix.ElroRixPolicyActivity", next(3, false));
        assertEquals("jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity", next(3, true));
    }
}
