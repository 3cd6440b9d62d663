/*
 * Reacts to a compound button's checked change in one of three ways chosen by mode. Mode 0 writes
 * the state into a one-element boolean array. Modes 1 and 2 save it as a flag in the "block_sp"
 * preferences of a filter or update screen and then refresh that screen. Any other mode does
 * nothing.
 */
package ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.keyevent.EventLogger;

import dialogs.DialogUtils;


import jp.velberia.adblock.ui.bypass.FilterActivity;
import jp.velberia.adblock.ui.settings.UpdateActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener
{
	public final int mode;
	/**
	 * Its type must match mode (boolean[] for 0, FilterActivity for 1, UpdateActivity for 2), or
	 * the cast in onCheckedChanged throws ClassCastException.
	 */
	public final Object target;

	public CheckedChangeHandler(Object target, int mode)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		switch (mode)
		{
			case 0:
				boolean[] array = (boolean[])this.target;
				array[0] = isChecked;
				break;
			case 1:
				FilterActivity filterActivity = (FilterActivity)this.target;
				filterActivity.getClass();
				SharedPreferences.Editor editor = filterActivity.getSharedPreferences("block_sp", 0).edit();
				editor.putBoolean("white_switch", isChecked).apply();
				DialogUtils.refresh(filterActivity);
				EventLogger.logEvent(filterActivity, isChecked ? 17 : 18, null);
				break;
			case 2:
				UpdateActivity updateActivity = (UpdateActivity)this.target;
				updateActivity.getClass();
				SharedPreferences.Editor prefEditor2 = updateActivity.getSharedPreferences("block_sp", 0).edit();
				prefEditor2.putBoolean("wifi_switch", isChecked).apply();
				DialogUtils.refresh(updateActivity);
				break;
		}
	}
}
