/*
 * Clears a Y_2 visibility flag from a one-argument callback. Every kind runs the same test, and
 * when sheetState.c() returns false it sets the flag to false. The callback argument is not read,
 * and the constructor takes sheetState, visibleState, then kind.
 */
package app.elrorix.actions;

import X.P2_2;

import app.shared.Y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewState implements Function1 {
    public final int kind;
    public final P2_2 sheetState;
    public final Y_2 visibleState;

    public ViewState(P2_2 sheetState, Y_2 visibleState, int i) {
        this.kind = i;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        P2_2 sheetState = this.sheetState;
        Y_2 visibleState = this.visibleState;
        // Once the sheet is no longer shown, reset the visibility flag
        switch (i) {
            case 0:
                // When c() returns true, nothing changes. This class only ever writes false, never
                // true, so other code must set the flag back to true.
                if (!sheetState.c()) {
                    visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            case 1:
                if (!sheetState.c()) {
                    visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            case 2:
                if (!sheetState.c()) {
                    visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            default:
                if (!sheetState.c()) {
                    visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
