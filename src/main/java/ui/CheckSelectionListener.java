/*
 * Writes a fixed value into the first slot of a shared int array each time its compound button
 * becomes checked; unchecking leaves the slot unchanged.
 */
package ui;

import android.widget.CompoundButton;

public final class CheckSelectionListener implements CompoundButton.OnCheckedChangeListener
{
	public final int[] selection;
	public final int value;

	public CheckSelectionListener(int[] selection, int value)
	{
		this.selection = selection;
		this.value = value;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			this.selection[0] = this.value;
		}
	}
}
