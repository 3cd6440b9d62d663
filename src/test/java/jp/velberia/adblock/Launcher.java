/*
 * Runs the app under Robolectric as a single test. It picks a starting intent, then for up to ten
 * screens builds the target activity, lets two seconds of looper time pass, prints the texts it
 * finds, renders the window to a PNG, and follows the next intent that screen started. collect
 * walks both plain views and Compose semantics, and LicenceTest reuses it.
 */
package jp.velberia.adblock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app under Robolectric as a fresh install, from the launcher or from the
 * intent URI in -Dintent, follows the activities it starts and, for each screen, prints its visible text and saves a
 * PNG under target/screens/. -Dflavour=1|2|3 chooses the flavour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** Runs before Robolectric creates the application, so MainApplication sees the flavour and the server. */
    @BeforeClass
    public static void setUp() throws Exception {
        // Integer.getInteger falls back to 1 when the property is absent or is not a number.
        config.AppConfig.flavor = Integer.getInteger("flavour", 1);
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        String uri = System.getProperty("intent", "");
        // An empty -Dintent means a normal launch. When the package has no launcher activity, the
        // intent is null and the loop never runs.
        Intent intent = uri.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops after ten screens, or sooner when a screen starts no further activity.
        for (int n = 1; intent != null && n <= 10; n++) {
            // An explicit component gives the class directly, and an implicit intent is resolved
            // through the package manager. asSubclass rejects a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName()
                    : context.getPackageManager().resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the main looper two seconds, so delayed posts run before the screen is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("== " + n + " " + type.getName() + "\n" + String.join("\n", texts));
            // createBitmap refuses a zero size, so an unmeasured window still gets a 1 by 1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named by step and class, for example 1-LogoActivity.png, so a rerun
            // overwrites the same names.
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** The visible text of a view tree, Compose content included. */
    static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, not only its own text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        // Compose draws text without TextViews, so its root hands over to the semantics walk,
        // which uses the unmerged tree.
        if (view instanceof ViewRootForTest) collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    static void collect(SemanticsNode node, List<String> texts) {
        // A node without a Text property yields null, and one node may carry several strings.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) for (AnnotatedString s : text) texts.add(s.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, texts);
    }
}
