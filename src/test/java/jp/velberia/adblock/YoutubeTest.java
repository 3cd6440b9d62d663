/*
 * Robolectric tests for the YouTube screens: a task activity opened in list or player mode, its
 * history and liked lists built from videos stored through DaoManager, the background-play
 * service, shared links and the guide. Before each test, premium() sets the static
 * AppConfig.flavor and creates a YoutubeService whose binder any bind to that service receives. It
 * also writes the premium and policy flags to the block_sp preferences. Results are checked in
 * views or Compose semantics nodes and in the database file through stored(), with await() used
 * for conditions that only hold later.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.youtube2.YoutubeFragment;
import config.AppConfig;
import app.youtube2.YoutubeListFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.youtube.YoutubeGuideActivity;
import jp.velberia.adblock.ui.youtube.YoutubeService;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;
import model.YoutubeVideo;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 26, 27: the YouTube history and liked lists, the player's background play, the guide. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void noRealHosts() throws Exception {
        BrowserTest.noRealHosts();
    }

    /**
     * Created anew in premium() for each test; the player binds to it, and
     * listsLikeAndBackgroundPlay feeds it its start command by hand.
     */
    YoutubeService svc;

    @Before
    public void premium() {
        // A static field, so it is reset before every test; flavourThreeList sets 3 only after
        // this has run.
        AppConfig.flavor = 1;
        svc = Robolectric.buildService(YoutubeService.class).create().get(); // the player binds to it
        // Robolectric hands this binder to any bindService aimed at YoutubeService, so the
        // activity connects to svc.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, YoutubeService.class), svc.binder);
        // commit() writes synchronously, so the flags are stored before open() starts the
        // activity.
        app.getSharedPreferences("block_sp", 0).edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    YoutubeTaskActivity open(Intent intent) {
        // setClass changes the caller's intent in place; setup() takes the activity through
        // create, start and resume before returning it.
        return Robolectric.buildActivity(YoutubeTaskActivity.class, intent.setClass(app, YoutubeTaskActivity.class)).setup().get();
    }

    /** A column of a video's row read from the database file itself, not from the session's cache. */
    long stored(String column, String youtubeId) {
        // A separate read-only connection sees only what reached the file. The column is pasted
        // into the SQL, so aggregates work too: stored("COUNT(*)", id) always gets one row and
        // gives 0 or the count, while a plain column gives -1 when no row has that id.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ad_cleaner_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT " + column + " FROM YOUTUBE_VIDEO WHERE YOUTUBE_ID = ?", new String[] {youtubeId})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @After
    public void settle() throws Exception {
        TestServer.settle();
    }

    /** Job 26: the history lists the watched videos by day, hidden ones left out; a like there adds the video to the
     *  liked list; a tap plays it, stores the watch time and, with background play on, posts the player notification. */
    @Test
    public void listsLikeAndBackgroundPlay() throws Exception {
        // Stored one second apart, so history lists vid1 (now) above vid2 (now - 1000); vid3, with
        // its last flag set, is the one the history leaves out.
        long now = System.currentTimeMillis();
        DaoManager.instance.storeYoutubeVideo(new YoutubeVideo(null, "vid1", "First", "Ann", now, false, false, false));
        DaoManager.instance.storeYoutubeVideo(new YoutubeVideo(null, "vid2", "Second", "Bob", now - 1000, true, false, false));
        DaoManager.instance.storeYoutubeVideo(new YoutubeVideo(null, "vid3", "Gone", "Cid", now - 2000, true, false, true));
        // is_player false opens the list side; fragments[1] is the list fragment, fragments[0] the
        // player.
        YoutubeTaskActivity a = open(new Intent().putExtra("is_player", false));
        YoutubeListFragment list = (YoutubeListFragment) a.fragments[1];
        await(() -> list.historyAdapter.getItemCount() == 3); // a date, then two videos
        RecyclerView history = list.historyList;
        // Row 0 is the date header, so the newest video is row 1.
        assertEquals("First", ((TextView) BrowserTest.row(history, 1).findViewById(R.id.title)).getText().toString());
        assertEquals("Second", ((TextView) BrowserTest.row(history, 2).findViewById(R.id.title)).getText().toString());
        BrowserTest.row(history, 1).findViewById(R.id.like).performClick();
        await(() -> list.likeAdapter.getItemCount() == 3);
        // Read from the file, so the like reached disk and not just the adapter.
        assertEquals(1, stored("IS_LIKE", "vid1"));
        list.bottomNav.setSelectedItemId(R.id.like);
        assertEquals(View.VISIBLE, list.likeList.getVisibility());

        list.bottomNav.setSelectedItemId(R.id.history);
        app.getSharedPreferences("block_sp", 0).edit().putBoolean("background_play", true).commit();
        BrowserTest.row(history, 2).findViewById(R.id.video_layout).performClick();
        // Runs what the tap posted to the main thread, including the switch into player mode.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isPlayerMode);
        Intent start = null;
        // Drains every service start Robolectric recorded and keeps the last one carrying the
        // image extra.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) if (i.hasExtra("image")) start = i;
        assertEquals("vid2", start.getStringExtra("image"));
        // Robolectric only records startService, so the command is delivered by hand with start id
        // 1.
        svc.onStartCommand(start, 0, 1);
        assertEquals(100, shadowOf(svc).getLastForegroundNotificationId());
        assertEquals("AD_CLEANER_CHANNEL_YOUTUBE", shadowOf(svc).getLastForegroundNotification().getChannelId());
        // vid2 was stored at now - 1000, so a timestamp past now means playback rewrote the watch
        // time.
        await(() -> stored("TIMESTAMP", "vid2") > now);
        assertTrue(stored("TIMESTAMP", "vid2") > now);
    }

    /** Job 26 from shared links: the player gets the video, the history holds one titled row per video, a like in the
     *  player shows in the liked list, a second link while the player is open plays it, and so does a history row. */
    @Test
    public void sharedLinkPlays() throws Exception {
        List<String> played = new ArrayList<>();
        // A YouTubePlayer built with java.lang.reflect.Proxy: any method whose name ends in Video
        // records its first argument, the id, and returns null; other methods answer true where
        // they return boolean and null otherwise.
        YouTubePlayer player = (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {YouTubePlayer.class},
                (p, m, args) -> m.getName().endsWith("Video") && played.add((String) args[0]) ? null : m.getReturnType() == boolean.class ? true : null);
        YoutubeTaskActivity a = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://youtu.be/vidA?si=x"));
        YoutubeFragment f = (YoutubeFragment) a.fragments[0];
        // Stands in for the web player's ready callback, after which the fragment hands the player
        // the shared video.
        f.getYouTubeListener().onReady(player); // what the web player reports once it has loaded
        // The id comes from the youtu.be path, with the ?si= query cut off.
        assertEquals(List.of("vidA"), played);
        await(() -> f.videoInfo.id != null && "Video vidA".contentEquals(f.getTitleText().getText()));
        f.getLikeButton().performClick();
        await(() -> stored("IS_LIKE", "vidA") == 1);
        // The player is already ready, so vidB goes to it at once; its id comes from the v
        // parameter.
        a.onNewIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://m.youtube.com/watch?v=vidB&feature=share"));
        assertEquals(List.of("vidA", "vidB"), played);
        f.requireView().findViewById(R.id.history_navi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YoutubeListFragment list = (YoutubeListFragment) a.fragments[1];
        await(() -> list.historyAdapter.getItemCount() == 3 && list.likeAdapter.getItemCount() == 1); // a date, two videos; one liked
        // Newest first: vidB, played last, sits above vidA.
        assertEquals("Video vidB", ((TextView) BrowserTest.row(list.historyList, 1).findViewById(R.id.title)).getText().toString());
        assertEquals("Video vidA", ((TextView) BrowserTest.row(list.historyList, 2).findViewById(R.id.title)).getText().toString());
        // One row per id: the like and the second link added no duplicate.
        assertEquals(1, stored("COUNT(*)", "vidA"));
        assertEquals(1, stored("COUNT(*)", "vidB"));
        // Row 2 is vidA, so this tap makes it the third id played.
        BrowserTest.row(list.historyList, 2).findViewById(R.id.video_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("vidA", "vidB", "vidA"), played);
    }

    /** Shared links: a short is stored with its mark and locks portrait; a link that is no video opens the browser; text without a link opens nothing. */
    @Test
    public void sharedLinks() throws Exception {
        YoutubeTaskActivity a = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Look https://youtube.com/shorts/abc123?si=x"));
        // The short is looked up by its id with the 1& prefix under which it is stored.
        await(() -> DaoManager.instance.fetchYoutubeVideo("1&abc123") != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // A channel page is no video: its url goes to another activity and this one finishes.
        a = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/@channel"));
        assertEquals("https://www.youtube.com/@channel", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        assertTrue(a.isFinishing());
        open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "No link here")); // opens without failing
    }

    /** Job 27: the empty history links to the guide, whose link opens YouTube in the app's browser. */
    @Test
    public void guide() {
        YoutubeTaskActivity a = open(new Intent().putExtra("is_player", false));
        YoutubeListFragment list = (YoutubeListFragment) a.fragments[1];
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        list.requireView().findViewById(R.id.link).performClick();
        YoutubeGuideActivity g = Robolectric.buildActivity(YoutubeGuideActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView detail = g.findViewById(R.id.detail);
        ((Spanned) detail.getText()).getSpans(0, detail.length(), ClickableSpan.class)[0].onClick(detail);
        // The first clickable span in the guide's detail text opens this url in the app's browser.
        assertEquals("https://m.youtube.com", shadowOf(g).getNextStartedActivity().getStringExtra("url"));
    }

    /** The clickable nodes of a Compose screen, in order, and of them the first that tells of text. */
    static int clickable(List<SemanticsNode> nodes, String text) {
        // Matches by substring on the node's whole semantics config text, so any property counts;
        // for example "Bob" finds the row whose author is Bob. Gives -1 when no node matches.
        for (int i = 0; i < nodes.size(); i++) if (nodes.get(i).getConfig().toString().contains(text)) return i;
        return -1;
    }

    /** Flavour 3, job 26: a like in the list is stored, a history row swiped open is deleted, the bottom bar switches
     *  to the Liked tab (a video without a title is listed too). */
    @Test
    public void flavourThreeList() throws Exception {
        // Set after premium() put 1 and before open(), so the list is built as the Compose screen.
        AppConfig.flavor = 3;
        long now = System.currentTimeMillis();
        DaoManager.instance.storeYoutubeVideo(new YoutubeVideo(null, "vid1", "First", "Ann", now, false, false, false));
        DaoManager.instance.storeYoutubeVideo(new YoutubeVideo(null, "vid2", null, "Bob", now - 1000, false, false, false));
        YoutubeTaskActivity a = open(new Intent().putExtra("is_player", false));
        await(() -> clickable(LicenceTest.clickables(a), "Bob") >= 0);
        List<SemanticsNode> nodes = LicenceTest.clickables(a);
        // Relies on neighbours in the clickable order: the node after the First row is its like
        // icon, the one before the Bob row its delete box. Nodes are fetched again after each
        // change because the list recomposes.
        LicenceTest.click(nodes.get(clickable(nodes, "First") + 1)); // the like icon
        await(() -> stored("IS_LIKE", "vid1") == 1);
        nodes = LicenceTest.clickables(a);
        LicenceTest.click(nodes.get(clickable(nodes, "Bob") - 1)); // the delete box under the row
        // Waits for both: the row gone from the file and no longer shown.
        await(() -> stored("COUNT(*)", "vid2") == 0 && clickable(LicenceTest.clickables(a), "Bob") < 0);
        LicenceTest.click(LicenceTest.clickables(a).get(clickable(LicenceTest.clickables(a), "Liked")));
        assertTrue(LicenceTest.clickables(a).get(clickable(LicenceTest.clickables(a), "Liked")).getConfig().get(SemanticsProperties.INSTANCE.getSelected()));
    }
}
