/*
 * Sends feedback when the dialog button is clicked, combining the target's owner and position with
 * the checked flag and the label of the chosen radio button. The index and the flag live in
 * one-element arrays, so values that other listeners write after construction are the ones read at
 * click time.
 */
package ui;

import android.content.DialogInterface;
import android.widget.RadioButton;

import app.bookmark.list.DownloadMenuItemListener;

import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.support.SupportActivity;

public final class RadioChoiceClickListener implements DialogInterface.OnClickListener
{
	public final int[] selectedIndex;
	public final boolean[] checked;
	public final RadioButton[] radioButtons;
	public final DownloadMenuItemListener target;

	public RadioChoiceClickListener(DownloadMenuItemListener target, int[] selectedIndex, boolean[] checked, RadioButton[] radioButtons)
	{
		this.target = target;
		this.selectedIndex = selectedIndex;
		this.checked = checked;
		this.radioButtons = radioButtons;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// selectedIndex[0] must lie within radioButtons, or this throws
		// ArrayIndexOutOfBoundsException.
		SupportActivity.sendFeedback((BaseActivity)this.target.owner, this.target.position, this.checked[0], this.radioButtons[this.selectedIndex[0]].getText().toString());
	}
}
