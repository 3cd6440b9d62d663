/*
 * Indication factory that builds one RippleIndicationInstance inside a composition and remembers
 * it. createInstance resolves the ripple color from the color state, or from the theme when that
 * state's value is 16. It passes color and alpha to the instance as remembered holders, and
 * rebuilds the instance only when the interaction source, this factory or the host ViewGroup
 * changes. It then launches a CollectInteractionsTask effect keyed on the instance and the source.
 * equals and hashCode cover enabled, radius and the color state, so the composer sees equal
 * factories as unchanged.
 */
package app.ripple;

import app.graphics.ColorScheme;

import app.hash.StringHelper;

import app.indication.IndicationDrawer;
import app.indication.IndicationFactory;

import app.interaction.CacheSource;

import app.keyevent.EventLogger;

import app.shared.Composer;
import app.shared.ComposeStates;
import app.shared.ComposerEmpty;
import app.shared.ComposerEmpty2;
import app.shared.MutableSizeState;
import app.shared.ValueState;

import app.unit.SizeSpec;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;

public final class RippleIndication implements IndicationFactory {
    public final boolean enabled;
    public final float radius;
    public final MutableSizeState color;

    public RippleIndication(boolean z, float f, MutableSizeState colorState) {
        this.enabled = z;
        this.radius = f;
        this.color = colorState;
    }

    @Override
    public final IndicationDrawer createInstance(CacheSource cacheSource, Composer composer) {
        composer.startGroup(988743187);
        RippleTheme rippleTheme = (RippleTheme) composer.consume(RippleThemeValues.LocalRippleTheme);
        ValueState colorState = this.color;
        long colorValue;
        // The two branches open groups with different keys, so the composer can tell which path
        // ran. The theme color is read only when the state's value is 16.
        if (((ColorScheme) colorState.getValue()).value != 16L) {
            composer.startGroup(-303557454);
            composer.endGroup(false);
            colorValue = ((ColorScheme) colorState.getValue()).value;
        } else {
            composer.startGroup(-303499670);
            colorValue = rippleTheme.rippleColor(composer);
            composer.endGroup(false);
        }
        // The instance receives these holders rather than raw values, so a new color or alpha is
        // not among the change checks below and does not on its own force a new instance.
        MutableSizeState colorHolder = ComposeStates.rememberUpdated(new ColorScheme(colorValue), composer);
        MutableSizeState alphaHolder = ComposeStates.rememberUpdated(rippleTheme.rippleAlpha(composer), composer);
        composer.startGroup(331259447);
        ViewGroup viewGroup = EventLogger.findViewGroup((View) composer.consume(AndroidCompositionLocals_androidKt.f));
        // The non-short-circuit | makes all three changed calls run on every composition.
        boolean changed = composer.changed(cacheSource) | composer.changed(this) | composer.changed(viewGroup);
        Object object = composer.rememberedValue();
        ComposerEmpty composerEmpty = ComposerEmpty2.EMPTY;
        // The empty marker means nothing has been remembered at this slot yet, so the first
        // composition always builds an instance.
        if (changed || object == composerEmpty) {
            object = new RippleIndicationInstance(this.enabled, this.radius, colorHolder, alphaHolder, viewGroup);
            composer.updateRememberedValue(object);
        }
        RippleIndicationInstance rippleIndicationInstance = (RippleIndicationInstance) object;
        composer.endGroup(false);
        // The task is rebuilt when the source changes or the remembered instance is replaced, so a
        // new instance gets its own task.
        boolean instanceChanged = composer.changed(cacheSource) | composer.changedInstance(rippleIndicationInstance);
        Object task = composer.rememberedValue();
        if (instanceChanged || task == composerEmpty) {
            task = new CollectInteractionsTask(cacheSource, rippleIndicationInstance, null);
            composer.updateRememberedValue(task);
        }

        ComposeStates.launchEffect(rippleIndicationInstance, cacheSource, (Function2) task, composer);
        composer.endGroup(false);
        return rippleIndicationInstance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean z = obj instanceof RippleIndication;
        if (z != true) {
            return false;
        }
        RippleIndication rippleIndication = (RippleIndication) obj;
        if (this.enabled != rippleIndication.enabled) {
            return false;
        }
        // Radius equality goes through SizeSpec.areEqual rather than plain ==.
        if (!SizeSpec.areEqual(this.radius, rippleIndication.radius)) return false;
        if (!this.color.equals(rippleIndication.color)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from enabled's hash times 31, folds in radius through StringHelper.combineFloat,
        // and adds the color state's hash.
        return this.color.hashCode() + StringHelper.combineFloat(Boolean.hashCode(this.enabled) * 31, this.radius, 31);
    }
}
