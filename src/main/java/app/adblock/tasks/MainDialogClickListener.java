/*
 * Dialog button handler whose action code picks one of three responses. Code 0 opens a
 * non-cancelable download progress dialog and starts BackgroundTask 13 on the application's
 * executor; code 1 sends feedback carrying the fishing_server_error string; any other code opens
 * the system app-details settings for this package. The dialog and button index passed to onClick
 * are ignored.
 */
package app.adblock.tasks;

import app.dispatch.CallCancelListener;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleIds;

import adblock.callbacks.BackgroundTask;

import app.settings.helper.BlockSettingsHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui.support.SupportActivity;

import okhttp3.Call;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

	public final int action;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity act, int val)
    {
    	action = val;
    	activity = act;
    }

	 @Override
	public void onClick(DialogInterface di, int i) {
		switch(action)
	   	{
	   		case 0:
	   			// Show a progress dialog and start the download in the background
	            final Call[] callbackVar = new Call[] { null };
	            // The one-element callbackVar array is handed to both this cancel listener and the
	            // background task, so a Call stored in it by one side is visible to the other.
	            final CallCancelListener dialogCancelListener = new CallCancelListener(callbackVar,5);
	            View dialogContentView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_download_progress, null);
	            // Theme 0 picks the day dialog style; any other value picks the night style.
	            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity,
	                    BlockSettingsHelper.getTheme(activity) == 0 ? StyleIds.TextAlertDialogTheme : StyleIds.TextAlertDialogThemeNight);
	            alertDialogBuilder.setCustomTitle(dialogContentView);
	            // Back presses and outside touches do not close the dialog, so the user can only
	            // dismiss it with the cancel button.
	            alertDialogBuilder.setCancelable(false);
	            alertDialogBuilder.setPositiveButton(android.R.string.cancel, dialogCancelListener);
	            Dialog dialog = alertDialogBuilder.create();
	            dialog.show();
	            // The task starts after show(), so the dialog it receives is already on screen.
	            MainApplication.instance.executor.execute(
	            		new BackgroundTask(activity, new Pair<Dialog, View>(dialog, dialogContentView), callbackVar,13));
	   			break;
	   		case 1:
	   			SupportActivity.sendFeedback(activity,0, false, activity.getString(StringResourceIds.fishing_server_error));
	   			break;

	   		default:
	            // Open this app's system settings page
	            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
	            // A package: URI carrying this app's name tells the settings screen which app to
	            // show.
	            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
	            activity.startActivity(intent);
	   			break;
		}
	}
}
