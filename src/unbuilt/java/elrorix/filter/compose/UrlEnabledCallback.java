/*
 * Bridges a Boolean switch to a UrlData entry. invoke stores the incoming value in the Y_2 state,
 * then sets urlData.enabled from the state's current value and returns Unit, and every kind
 * follows that path.
 */
package elrorix.filter.compose;

import app.shared.Y_2;

import jp.velberia.adblock.vpn.model.UrlData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlEnabledCallback implements Function1 {
    public final int kind;
    public final Y_2 state;
    public final UrlData urlData;

    public UrlEnabledCallback(UrlData urlData, Y_2 mutableState, int i) {
        this.kind = i;
        this.urlData = urlData;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Y_2 mutableState = this.state;
        UrlData urlData = this.urlData;
        // The cast throws ClassCastException for a non-Boolean argument, and null throws
        // NullPointerException on unboxing, so neither the state nor urlData is touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.valueOf(booleanValue));
                // enabled mirrors getValue after the write rather than the raw argument.
                urlData.enabled = ((Boolean) mutableState.getValue()).booleanValue();
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.valueOf(booleanValue));
                urlData.enabled = ((Boolean) mutableState.getValue()).booleanValue();
                return Unit.INSTANCE;
        }
    }
}
