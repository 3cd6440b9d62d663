/*
 * Starts BackgroundTask 3 on the application's shared executor for any button click, ignoring the
 * dialog and button index.
 */
package app.adblock.tasks;

import android.content.DialogInterface;

import app.resources.BackgroundTask;

import jp.velberia.adblock.MainApplication;

public final class ReloadClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface di, int i) {
    	MainApplication.instance.executor.execute(
    		new BackgroundTask(3));
    }
}
