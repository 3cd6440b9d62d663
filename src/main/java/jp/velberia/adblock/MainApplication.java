/*
 * Sets up the process-wide state at application start. It publishes itself through the static
 * instance field, creates a cached thread pool shared as executor, initialises DaoManager, and
 * registers activity lifecycle callbacks. It also ensures a VpnManager singleton exists, starts
 * attribution, and queues background tasks.
 */
package jp.velberia.adblock;

import app.receiver.VpnManager;

import app.resources.AppLifecycleCallbacks;
import app.resources.AttributionListener;
import app.resources.BackgroundTask;

import config.AppConfig;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.CallbackRunnable;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.vpn.model.PagerData;

public class MainApplication extends Application {

    /**
     * Starts true; BootReceiver clears it on the first boot broadcast it handles, which makes its
     * boot work one-shot.
     */
    public boolean bootPending = true;
    public ExecutorService executor;
    public final AppLifecycleCallbacks lifecycleCallbacks;
    public boolean initialized;
    public static MainApplication instance;
    public int activeCount = 0;
    public int state = 0;
    public final PagerData pagerData = new PagerData();

    public MainApplication() {
        initialized = false;
        lifecycleCallbacks = new AppLifecycleCallbacks(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the rest of setup so code reaching MainApplication.instance, such as
        // BootReceiver, finds this object.
        instance = this;
        executor = Executors.newCachedThreadPool();
        DaoManager.init();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        executor.execute(new BackgroundTask(0));
        // Creates the VPN manager only if none exists, keeping any instance made earlier.
        if (VpnManager.instance == null) VpnManager.instance = new VpnManager();
        // Attribution is initialised and started for every flavor except 3.
        if (AppConfig.flavor != 3) {
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AttributionListener(), this);
            AppsFlyerLib.getInstance().setDebugLog(false);
            AppsFlyerLib.getInstance().start(this);
        }
        // Queued after attribution setup; the cached pool may run it in parallel with the earlier
        // BackgroundTask.
        executor.execute(new CallbackRunnable(this, 9));
    }
}
