/*
 * Holds one app's name, package, icon and selection flags, with identity defined by the package
 * name alone.
 */
package jp.velberia.adblock.vpn.model;

import android.graphics.drawable.Drawable;

public class AppInfo{
    // アプリ名
    public String appName;
    // パッケージ名
    public String packageName;
    // アプリアイコン
    public Drawable appIcon;
    // システムアプリかどうか
    public boolean isSystemApp;
    // 選択状態
    public boolean isSelected;
    // アプリのアイコンID
    public int appIconId;

    public AppInfo() {
    }

    // コンストラクタ
    public AppInfo(String appName, String packageName, int appIconId) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIconId = appIconId;
        this.isSystemApp = false;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode use only packageName, so entries for the same package collapse in
        // sets and maps. packageName must be non-null first, which the no-argument constructor
        // does not ensure.
        if (obj instanceof AppInfo) {
            AppInfo app2 = (AppInfo) obj;
            return this.packageName.equals(app2.packageName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashInt = this.packageName.hashCode();
        return hashInt;
    }

}
