/*
 * Handles a dialog button click by running one of several actions chosen by the action code, with
 * owner and data cast to whatever that action expects. The actions forward a stored index, pass
 * typed text to a callback, return a URL as an activity result, start a background task behind a
 * progress dialog, or send an error report. Codes outside 0 to 5 fall through to the backup error
 * report.
 */
package ui;

import app.ui.CallbackAdapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputEditText;

import adblock.callbacks.BackgroundTask;

import dialogs.DialogUtils;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.browser.BrowserSettingActivity;
import jp.velberia.adblock.ui.bypass.BlockListActivity;
import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.ui.settings.BackupActivity;
import jp.velberia.adblock.ui.support.SupportActivity;

import org.json.JSONException;

public final class MultiActionClickListener implements DialogInterface.OnClickListener
{
	public final int action;
	public final Object owner;
	public final Object data;

	public MultiActionClickListener(int action, Object owner, Object data)
	{
		this.action = action;
		this.owner = owner;
		this.data = data;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String url;
		switch (this.action)
		{
			case 0:
				// The one-element holder is read at click time, so the index delivered is whatever
				// was last written into it after construction.
				int[] selectedIndex = (int[])this.data;
				((IndexCallback)this.owner).onIndexSelected(selectedIndex[0]);
				break;
			case 1:
				TextInputEditText textInput = (TextInputEditText)this.owner;
				// Null or empty text sends nothing to either callback.
				if (textInput.getText() != null && !TextUtils.isEmpty(textInput.getText().toString()))
				{
					String inputUrl = textInput.getText().toString();
					String website = inputUrl;
					// Drop the scheme, keeping only what follows "://".
					if (inputUrl.contains("://"))
					{
						website = inputUrl.substring(inputUrl.indexOf("://") + 3);
					}
					((StringCallback)this.data).onInput(website);
				}
				break;
			case 2:
				TextInputEditText urlInput = (TextInputEditText)this.owner;
				if (urlInput.getText() != null && !TextUtils.isEmpty(urlInput.getText().toString()))
				{
					url = urlInput.getText().toString();
					CallbackAdapter callback = (CallbackAdapter)this.data;
					callback.onInput(url);
				}
				break;
			case 3:
				BrowserSettingActivity browserSettingActivity = (BrowserSettingActivity)this.owner;
				browserSettingActivity.getClass();
				Intent data = new Intent();
				data.putExtra("url", (String)this.data);
				// -1 is Activity.RESULT_OK; the caller receives the URL under the "url" extra.
				browserSettingActivity.setResult(-1, data);
				browserSettingActivity.finish();
				break;
			case 4:
				BlockListActivity blockListActivity = (BlockListActivity)this.owner;
				blockListActivity.getClass();
				ProgressDialog dialog2 = DialogUtils.showProgressDialog(blockListActivity);
				// The task gets the activity, the string, the progress dialog just shown and the
				// code 5, and runs on the application's shared executor rather than inside the
				// click handler.
				MainApplication.instance.executor.execute(new BackgroundTask(blockListActivity, (String)this.data, dialog2, 5));
				break;
			case 5:
				GuideActivity guideActivity = (GuideActivity)this.owner;
				guideActivity.getClass();
				SupportActivity.sendErrorReport(guideActivity, (JSONException)this.data);
				break;
			// Every unmatched code, not only 6, is handled as a backup error report.
			default:
				BackupActivity backupActivity = (BackupActivity)this.owner;
				backupActivity.getClass();
				SupportActivity.sendErrorReport(backupActivity, (JSONException)this.data);
				break;
		}
	}
}
