/*
 * Sorts apps by name through a collator, so the order follows the collator's locale and strength
 * rather than raw character codes. Names the collator treats as equal compare as 0.
 */
package app.platform;

import java.text.Collator;
import java.util.Comparator;

import jp.velberia.adblock.vpn.model.AppInfo;

/**
 * Orders apps by name with the given collator (kind 3).
 */
public final class CollatorComparator implements Comparator<AppInfo> {
    public final Collator collator;
    public final int kind;

    public CollatorComparator(Collator collator, int kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return collator.compare(a.appName, b.appName);
    }
}
