/*
 * Bridges a Boolean toggle to an app entry. invoke writes the incoming value into the Y_2 state,
 * copies the state's current value into appInfo.isSelected and returns Unit, and every kind takes
 * that same path.
 */
package elrorix.filter.compose;

import app.shared.Y_2;

import jp.velberia.adblock.vpn.model.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppSelectionCallback implements Function1 {
    public final int kind;
    public final AppInfo appInfo;
    public final Y_2 state;

    public AppSelectionCallback(AppInfo appInfo, Y_2 mutableState, int i) {
        this.kind = i;
        this.appInfo = appInfo;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Y_2 mutableState = this.state;
        AppInfo appInfo = this.appInfo;
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException on unboxing, before any state changes.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.valueOf(booleanValue));
                // isSelected is taken from getValue rather than from the argument, so it matches
                // whatever the state reports after setValue.
                appInfo.isSelected = ((Boolean) mutableState.getValue()).booleanValue();
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.valueOf(booleanValue));
                appInfo.isSelected = ((Boolean) mutableState.getValue()).booleanValue();
                return Unit.INSTANCE;
        }
    }
}
