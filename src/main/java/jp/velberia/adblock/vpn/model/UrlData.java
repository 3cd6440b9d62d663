/*
 * Holds one URL with its enabled flag and a checked flag that starts false.
 */
package jp.velberia.adblock.vpn.model;

public class UrlData {
    public String url;
    public boolean enabled;
    public boolean isChecked;//选中状态

    public UrlData(String url, boolean enabled) {
        this.url = url;
        this.enabled = enabled;
        this.isChecked = false;
    }
}
