/*
 * Base activity that applies the theme and locale from the block settings. Subclasses call
 * super.onCreate first and then setContentView, so their layouts inflate with the chosen theme and
 * language.
 */
package jp.velberia.adblock.ui.base;

import app.settings.helper.BlockSettingsHelper;

import app.resources.StyleIds;

import config.AppConfig;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flavor 3 always uses its own theme; other flavors use the dark theme when the stored
        // theme value is nonzero.
        if (AppConfig.flavor == 3) {
            setTheme(StyleIds.Theme_ElroRix);
        } else {
            setTheme(BlockSettingsHelper.getTheme(this) != 0
                    ? StyleIds.Theme_AdBlockDark : StyleIds.Theme_AdBlock);
        }
        int lang = BlockSettingsHelper.getLang(this);
        Locale locale;
        // 0 follows the first system locale, 1 forces English, and any other value forces
        // Japanese.
        switch (lang) {
            case 0:
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
                break;
            case 1:
                locale = new Locale("en");
                break;
            default:
                locale = new Locale("ja");
                break;
        }
        // Both the JVM default and this activity's resource configuration are updated, so later
        // getString calls return the chosen language.
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * 1 gives false and 2 gives true; any other value, including 0, is decided by whether the
     * first system locale's language is "ja".
     */
    public final boolean isJapaneseLocale() {
        int lang = BlockSettingsHelper.getLang(this);
        switch (lang) {
            case 1: return false;
            case 2: return true;
            default:
                return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().equals("ja");
        }
    }
}
