/*
 * Runs one of five actions on an ElroRixHistoryActivity, picked by actionId when invoked with no
 * arguments; every branch returns Unit.
 */
package app.elrorix.ui;

import android.content.Intent;

import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity;
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryMenuAction implements Function0 {
    public final int actionId;
    public final ElroRixHistoryActivity activity;

    public HistoryMenuAction(ElroRixHistoryActivity elroRixHistoryActivity, int i) {
        this.actionId = i;
        this.activity = elroRixHistoryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ElroRixHistoryActivity elroRixHistoryActivity = this.activity;
        switch (this.actionId) {
            // Ids 0, 2 and 3 call openGraph with 0, 1 and 2 respectively, each paired with the
            // pagerState.h() value read at the moment of invocation.
            case 0:
                int i = ElroRixHistoryActivity.defaultTab;
                elroRixHistoryActivity.openGraph(0, elroRixHistoryActivity.pagerState.h());
                return Unit.INSTANCE;
            case 1:
                int i2 = ElroRixHistoryActivity.defaultTab;
                // Opens ElroRixHistoryListActivity with an explicit Intent whose context is this
                // activity.
                elroRixHistoryActivity.startActivity(new Intent(elroRixHistoryActivity, ElroRixHistoryListActivity.class));
                return Unit.INSTANCE;
            case 2:
                int i3 = ElroRixHistoryActivity.defaultTab;
                elroRixHistoryActivity.openGraph(1, elroRixHistoryActivity.pagerState.h());
                return Unit.INSTANCE;
            case 3:
                int i4 = ElroRixHistoryActivity.defaultTab;
                elroRixHistoryActivity.openGraph(2, elroRixHistoryActivity.pagerState.h());
                return Unit.INSTANCE;
            // Any id outside 0 to 3 finishes the activity; HistoryScreenLambda builds this action
            // with id 4 to reach this branch.
            default:
                elroRixHistoryActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
