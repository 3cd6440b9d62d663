/*
 * Shares one HTTP server among the test classes and gives tests two ways to wait. start creates
 * the server on first use and points the adblock.server property at it. settle and await both run
 * the Robolectric main looper while the app's executor threads work: settle drains a test before
 * the next begins, and await polls a condition.
 */
package jp.velberia.adblock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import stub.server.LocalServer;

/** Starts the local stand-in server once and points the app's server setting at it. */
public final class TestServer {
    static HttpServer server;

    public static synchronized String start() throws Exception {
        // Port 0 lets the system choose a free port; synchronized keeps two callers from creating
        // two servers.
        if (server == null) server = LocalServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("adblock.server", base);
        return base;
    }

    /** Waits for the app's background tasks of a test (and what they post to the main thread) to end, so none runs into the next test's set-up. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) MainApplication.instance.executor;
        // At most 400 rounds of 50 ms, about 20 seconds; after that settle returns without
        // failing.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0) return;
            Thread.sleep(50);
        }
    }

    /** Runs the main looper, its clock forward, until done holds; after a minute fails with the line that waited. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Wall-clock minute, while each round moves the looper's clock 100 ms so delayed posts
        // run.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            // Frame 1 is await's caller, so the message names the test line that waited.
            if (System.currentTimeMillis() > end) throw new AssertionError("gave up waiting at " + new Throwable().getStackTrace()[1]);
            Thread.sleep(20);
        }
    }
}
