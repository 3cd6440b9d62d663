/*
 * A Runnable whose taskId, fixed at construction, picks one of two jobs when run. Id 0 asks the
 * FilterUpdater singleton to fetch the white list, and any other id stores a SourceData through
 * DaoManager.
 */
package app.resources;


import app.filter.FilterUpdater;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.vpn.model.SourceData;

public final class BackgroundTask implements Runnable {
    /**
     * Selector read by run(), where only 0 has its own case.
     */
    public final int taskId;

    public BackgroundTask(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                MainApplication mainApplication = MainApplication.instance;
                FilterUpdater.getInstance().fetchWhiteList();
                return;
            // Any taskId other than 0 lands here, negatives included, and stores a
            // SourceData of 50000L with "1".
            default:
                int i = MainActivity.INITIAL_VALUE;
                DaoManager.instance.storeSourceData(new SourceData(50000L, "1"));
                return;
        }
    }
}
