/*
 * Shows the general settings screen, where radio buttons pick the menu style, the light or dark
 * theme and the app language. onCreate makes this activity the checked-change listener of every
 * radio button and then restores the saved choices, so the restore also runs through
 * onCheckedChanged. For each handled check the code saves the choice, sends a broadcast so other
 * components can react, and logs an event. A theme change also recolors the screen at once through
 * applyTheme, and a language change finishes the activity. onStart hides or shows a group of views
 * depending on whether the system is in night mode.
 */
package jp.velberia.adblock.ui.settings;

import app.keyevent.EventLogger;

import app.settings.helper.BlockSettingsHelper;

import app.resources.ColorResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import app.browser.handlers.FinishClickListener;

import jp.velberia.adblock.ui.base.BaseActivity;

public class SettingsNormalActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the button that became checked is acted on. The event for the button losing its
        // check arrives with isChecked false and is ignored, so each selection is handled once.
        if (isChecked) {
            if (button.getId() == ViewIds.menu_default) {
                // Menu styles are stored as codes 0 to 7 in this branch order (default 0, simple
                // 1, up to christmas 7). The switch in onCreate maps the same codes back to
                // buttons, so the two must change together.
                BlockSettingsHelper.setMenuType(this, 0);
                // The broadcast carries no extras, so receivers must read the new value back from
                // settings.
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "DEFAULT");
            } else if (button.getId() == ViewIds.menu_simple) {
                BlockSettingsHelper.setMenuType(this, 1);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "SIMPLE");
            } else if (button.getId() == ViewIds.menu_valentine) {
                BlockSettingsHelper.setMenuType(this, 2);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "VALENTINE");
            } else if (button.getId() == ViewIds.menu_spring) {
                BlockSettingsHelper.setMenuType(this, 3);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "SPRING");
            } else if (button.getId() == ViewIds.menu_summer) {
                BlockSettingsHelper.setMenuType(this, 4);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "SUMMER");
            } else if (button.getId() == ViewIds.menu_autumn) {
                BlockSettingsHelper.setMenuType(this, 5);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "AUTUMN");
            } else if (button.getId() == ViewIds.menu_winter) {
                BlockSettingsHelper.setMenuType(this, 6);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "WINTER");
            } else if (button.getId() == ViewIds.menu_christmas) {
                BlockSettingsHelper.setMenuType(this, 7);
                sendBroadcast(new Intent("jp.velberia.adblock.menu_type"));
                EventLogger.logEvent(this, 35, "CHRISTMAS");
            } else if (button.getId() == ViewIds.light) {
                // The theme is written directly under the "theme" key of "block_sp" with apply(),
                // which saves asynchronously. 0 means light and 1 means dark, matching the cases
                // in applyTheme.
                getSharedPreferences("block_sp", MODE_PRIVATE)
                        .edit().putInt("theme", 0).apply();
                sendBroadcast(new Intent("jp.velberia.adblock.change_theme"));
                // Recolors this screen immediately, since the broadcast alone does not change the
                // views already shown here.
                applyTheme(0);
                EventLogger.logEvent(this, 34, "THEME_LIGHT");
            } else if (button.getId() == ViewIds.dark) {
                getSharedPreferences("block_sp", MODE_PRIVATE)
                        .edit().putInt("theme", 1).apply();
                sendBroadcast(new Intent("jp.velberia.adblock.change_theme"));
                applyTheme(1);
                EventLogger.logEvent(this, 34, "THEME_DARK");
            } else if (button.getId() == ViewIds.lang_default) {
                // Language codes are 0 for the default, 1 for English and 2 for Japanese.
                // setLanguage ignores a code equal to the stored one.
                setLanguage(0);
            } else if (button.getId() == ViewIds.english) {
                setLanguage(1);
            } else if (button.getId() == ViewIds.japanese) {
                setLanguage(2);
            }
        }
    }

    public static final int DEFAULT_TYPE;

    public View backView;
    public TextView[] themeTextViews;

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Masks uiMode down to its night bits. When the system itself is in night mode the three
        // views are hidden, otherwise they are shown again. Because this runs in onStart, it is
        // checked again each time the screen becomes visible.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            findViewById(ViewIds.theme_text_1).setVisibility(View.GONE);
            findViewById(ViewIds.setting1).setVisibility(View.GONE);
            findViewById(ViewIds.line1).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.theme_text_1).setVisibility(View.VISIBLE);
            findViewById(ViewIds.setting1).setVisibility(View.VISIBLE);
            findViewById(ViewIds.line1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings_normal);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.settings_normal);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 23));
        }
        backView = findViewById(ViewIds.back);
        // applyTheme recolors every view listed here together. The array must be filled before the
        // saved theme is restored below, because that restore calls applyTheme.
        themeTextViews = new TextView[]{
            (TextView) findViewById(ViewIds.theme_text_1),
            (TextView) findViewById(ViewIds.theme_text_2),
            (TextView) findViewById(ViewIds.theme_text_3),
            (TextView) findViewById(ViewIds.light),
            (TextView) findViewById(ViewIds.dark),
            (TextView) findViewById(ViewIds.lang_default),
            (TextView) findViewById(ViewIds.english),
            (TextView) findViewById(ViewIds.japanese),
            (TextView) findViewById(ViewIds.menu_simple),
            (TextView) findViewById(ViewIds.menu_default),
            (TextView) findViewById(ViewIds.menu_valentine),
            (TextView) findViewById(ViewIds.menu_spring),
            (TextView) findViewById(ViewIds.menu_summer),
            (TextView) findViewById(ViewIds.menu_autumn),
            (TextView) findViewById(ViewIds.menu_winter),
            (TextView) findViewById(ViewIds.menu_christmas),
        };
        RadioButton light = findViewById(ViewIds.light);
        RadioButton dark = findViewById(ViewIds.dark);
        // Listeners are set before the saved values are checked, so each restore below fires
        // onCheckedChanged. The menu type is written and broadcast again, and the theme is
        // reapplied to the views. The language call does nothing, because the code matches the
        // stored one.
        light.setOnCheckedChangeListener(this);
        dark.setOnCheckedChangeListener(this);
        RadioButton langDefault = findViewById(ViewIds.lang_default);
        RadioButton english = findViewById(ViewIds.english);
        RadioButton japanese = findViewById(ViewIds.japanese);
        langDefault.setOnCheckedChangeListener(this);
        english.setOnCheckedChangeListener(this);
        japanese.setOnCheckedChangeListener(this);
        RadioButton menuDefault = findViewById(ViewIds.menu_default);
        RadioButton menuSimple = findViewById(ViewIds.menu_simple);
        RadioButton menuValentine = findViewById(ViewIds.menu_valentine);
        RadioButton menuSpring = findViewById(ViewIds.menu_spring);
        RadioButton menuSummer = findViewById(ViewIds.menu_summer);
        RadioButton menuAutumn = findViewById(ViewIds.menu_autumn);
        RadioButton menuWinter = findViewById(ViewIds.menu_winter);
        RadioButton menuChristmas = findViewById(ViewIds.menu_christmas);
        menuDefault.setOnCheckedChangeListener(this);
        menuSimple.setOnCheckedChangeListener(this);
        menuValentine.setOnCheckedChangeListener(this);
        menuSpring.setOnCheckedChangeListener(this);
        menuSummer.setOnCheckedChangeListener(this);
        menuAutumn.setOnCheckedChangeListener(this);
        menuWinter.setOnCheckedChangeListener(this);
        menuChristmas.setOnCheckedChangeListener(this);
        // A stored menu type outside 0 to 7 leaves no menu button checked.
        switch (BlockSettingsHelper.getMenuType(this)) {
            case 0: menuDefault.setChecked(true); break;
            case 1: menuSimple.setChecked(true); break;
            case 2: menuValentine.setChecked(true); break;
            case 3: menuSpring.setChecked(true); break;
            case 4: menuSummer.setChecked(true); break;
            case 5: menuAutumn.setChecked(true); break;
            case 6: menuWinter.setChecked(true); break;
            case 7: menuChristmas.setChecked(true); break;
        }
        int theme = BlockSettingsHelper.getTheme(this);
        // Only 0 and 1 are handled. Any other stored theme leaves both buttons unchecked and keeps
        // the layout's own colors, since applyTheme is never reached.
        switch (theme) {
            case 0:
                light.setChecked(true);
                break;
            case 1:
                dark.setChecked(true);
                break;
        }
        int lang = BlockSettingsHelper.getLang(this);
        // The cases are listed in reverse but use the same codes as the handler: 2 Japanese, 1
        // English, 0 default. Any other value leaves all three unchecked.
        switch (lang) {
            case 2:
                japanese.setChecked(true);
                break;
            case 1:
                english.setChecked(true);
                break;
            case 0:
                langDefault.setChecked(true);
                break;
        }
    }

    /**
     * Saves a new language code under "lang", sends the change broadcast limited to this app's own
     * package through setPackage, and finishes the activity. A call with the current code does
     * nothing, which keeps the initial restore in onCreate from closing the screen.
     */
    public final void setLanguage(int languageCode) {
        if (languageCode != BlockSettingsHelper.getLang(this)) {
            getSharedPreferences("block_sp", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("lang", languageCode)
                    .apply();
            Intent intent = new Intent("jp.velberia.adblock.change_language");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Sets the background of backView and the text color of every view in themeTextViews. Theme 0
     * gives a white background with dark text, and theme 1 gives a dark background with white
     * text. Other values change nothing. Both fields must be filled by onCreate before the first
     * call.
     */
    public final void applyTheme(int theme) {
        switch (theme) {
            case 0:
                backView.setBackgroundColor(getColor(ColorResIds.white));
                for (TextView textView : themeTextViews) {
                    textView.setTextColor(getColor(ColorResIds.black_1));
                }
                break;
            case 1:
                backView.setBackgroundColor(getColor(ColorResIds.black_2));
                for (TextView textView : themeTextViews) {
                    textView.setTextColor(getColor(ColorResIds.white));
                }
                break;
        }
    }
}
