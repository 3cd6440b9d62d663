/*
 * Lets the user choose the browser homepage from fixed options or a custom URL. onCreate wires the
 * toolbar, radio group, custom button and OK/cancel buttons to listeners. It then reads the saved
 * homepage from the private "block_sp" preferences and checks the matching radio button, putting
 * an unmatched value into the custom URL field. A "url" intent extra, when present, overwrites
 * that field afterwards. The OK listener receives the custom radio button and the URL field, so it
 * reads the choice at confirm time.
 */
package jp.velberia.adblock.ui.browser;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.browser.handlers.MultiActionClickListener;
import app.browser.handlers.RadioGroupCheckListener;
import app.browser.handlers.SettingsClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;

// Homepageの設定画面
public class BrowserSettingActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;
	public RadioGroup homepageGroup;
	public int homepageIndex;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_browser_setting);

		 Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
		 setSupportActionBar(toolbar);
		 ActionBar abc = getSupportActionBar();
		 if (abc != null) {
			 abc.setTitle(StringResourceIds.browser_edit_homepage_setting);
			 abc.setDisplayShowHomeEnabled(true);
			 abc.setDisplayHomeAsUpEnabled(true);
			 toolbar.setNavigationOnClickListener(new SettingsClickListener(this, DEFAULT_VALUE));
		 }
		homepageGroup = (RadioGroup)findViewById(ViewIds.homepage_group); // Homepageの設定画面のラジオグループ

		final EditText customUrl = (EditText)findViewById(ViewIds.custom_url); // ユーザが入力したURLが表示されるEditText
		final RadioButton homepageCustom = (RadioButton)findViewById(ViewIds.homepage_custom);// custom選択用のRadioButton
		RadioButton startOriginal = (RadioButton)findViewById(ViewIds.homepage_start_original); // start original選択用のRadioButton
		RadioButton startHome = (RadioButton)findViewById(ViewIds.homepage_start_home); // start home選択用のRadioButton
		RadioButton yahooHome = (RadioButton)findViewById(ViewIds.homepage_yahoo);	// yahoo選択用のRadioButton
		RadioButton googleHome = (RadioButton)findViewById(ViewIds.homepage_google); // google選択用のRadioButton

		homepageCustom.setOnClickListener(new SettingsClickListener(this, 1));
		// The group listener is attached before the saved value is applied below, so the
		// setChecked call in the switch also reaches RadioGroupCheckListener.
		homepageGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this, homepageCustom));

		// 確定ボタン押下
		findViewById(ViewIds.setting_ok_button).setOnClickListener(
				new MultiActionClickListener(this, homepageCustom, customUrl, 1));
		findViewById(ViewIds.setting_cancel_button).setOnClickListener(new SettingsClickListener(this, 2));

		SharedPreferences mSharedPreferences = getSharedPreferences("block_sp", Context.MODE_PRIVATE);
		// An unset key yields the empty string, which matches no case and so selects the custom
		// option with an empty URL field.
		String mHomepage = mSharedPreferences.getString("browser_homepage","");
		// Only exact string matches select a preset; a stored URL that differs even by a missing
		// trailing slash falls to the custom branch.
		switch (mHomepage) {
			case "default":
				startOriginal.setChecked(true);
				break;
			case "https://www.yahoo.co.jp":
				yahooHome.setChecked(true);
				break;
			case "https://home.example/":
				startHome.setChecked(true);
				break;
			case "https://www.google.com/":
				googleHome.setChecked(true);
				break;
			default:
				customUrl.setText(mHomepage);
				homepageCustom.setChecked(true);
				break;
		}
		// This runs after the switch, so the intent's "url" extra replaces whatever the switch
		// wrote. When the extra is absent, getStringExtra returns null and the field keeps what
		// the switch wrote.
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			customUrl.setText(url);
		}
	}
}
