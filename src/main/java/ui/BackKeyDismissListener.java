package ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener
{
	// Consumes the back key so it cannot close the dialog.
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// Other keys return false and keep the dialog's default handling.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
