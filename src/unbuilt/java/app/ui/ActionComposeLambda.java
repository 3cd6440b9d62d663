/*
 * Stores the arguments of one NavErrors.actionContent call and replays them each time it is
 * invoked with a Composer and an Integer. Every run passes the same enabled, title, subtitle,
 * style and onAction values, and the result is always Unit.INSTANCE.
 */
package app.ui;

import app.shared.Composer;

import app.shared.ComposeStates;

import nav.NavErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionComposeLambda implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final int style;
    public final Function0 onAction;
    public final int changedFlags;

    public ActionComposeLambda(boolean enabled, String title, String subtitle, int style, Function0 onAction, int changedFlags) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is set on the stored flags before ComposeStates.updateChangedFlags transforms
        // them, and the incoming Integer plays no part in the result.
        int updatedFlags = ComposeStates.updateChangedFlags(changedFlags | 1);
        int style = this.style;
        Function0 onAction = this.onAction;
        NavErrors.actionContent(enabled, title, subtitle, style, onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
