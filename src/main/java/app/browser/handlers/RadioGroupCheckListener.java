/*
 * Tracks the homepage choice in the settings screen's radio group by storing the checked id in
 * homepageIndex. When a real selection (not -1) differs from the stored id, the separate
 * radioButton given at construction is unchecked first. A clearCheck on the group reports -1, and
 * that value is stored as well.
 */
package app.browser.handlers;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.velberia.adblock.ui.browser.BrowserSettingActivity;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final BrowserSettingActivity activity;
    public final RadioButton radioButton;

    public RadioGroupCheckListener(BrowserSettingActivity activity, RadioButton radioButton) {
        this.activity = activity;
        this.radioButton = radioButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        BrowserSettingActivity me = activity;
        Log.i("BrowserSettingActivity", "id " + id);
        if (id != -1 && me.homepageIndex != id) {
            radioButton.setChecked(false);
        }
        me.homepageIndex = id;
    }
}
