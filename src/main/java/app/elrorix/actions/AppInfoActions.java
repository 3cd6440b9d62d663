/*
 * Supplies the three no-argument actions of the app-info screen. Kind 0 starts an ACTION_VIEW
 * intent for a fixed terms page, and kind 1 does the same for a privacy page. Every other kind
 * closes the activity.
 */
package app.elrorix.actions;

import android.content.Intent;
import android.net.Uri;

import jp.velberia.adblock.ui_elrorix.main.ElroRixAppInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppInfoActions implements Function0 {
    public final int kind;
    public final ElroRixAppInfoActivity activity;

    public AppInfoActions(ElroRixAppInfoActivity elroRixAppInfoActivity, int i) {
        this.kind = i;
        this.activity = elroRixAppInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call acts on the stored activity and returns Unit.INSTANCE. AppInfoContent builds
        // kind 2 as its remembered close handler, and that kind lands in the default branch.
        switch (this.kind) {
            case 0:
                ElroRixAppInfoActivity elroRixAppInfoActivity = this.activity;
                elroRixAppInfoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms/0201")));
                return Unit.INSTANCE;
            case 1:
                ElroRixAppInfoActivity elroRixAppInfoActivity2 = this.activity;
                elroRixAppInfoActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms/privacy")));
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
