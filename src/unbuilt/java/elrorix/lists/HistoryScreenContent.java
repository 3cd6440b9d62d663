/*
 * Builds the history screen as nested content functions chosen by kind. The default kind applies
 * AdNonTheme.Theme around kind 3, kind 3 gives q2_2.a a kind-2 instance and ScreenSlots(activity,
 * 2), and kind 2 draws the top area. Kind 2 reads activity.selectMode: when true, it passes the
 * query text, three callbacks and kind 0 to I2_2.a. Otherwise it passes HistoryLambdas.title, kind
 * 1 and ScreenSlots(activity, 1) to X.v_2.b. Kinds 0 and 1 wire HistoryActions kinds 3 and 4 to
 * their icons.
 */
package elrorix.lists;

import M0.g1_2;
import M0.z0_2;

import X.D3_2;
import X.I2_2;
import X.S_2;
import X.j2_2;
import X.m3_2;
import X.q2_2;
import X.s2_2;
import X.w2_2;

import app.shared.T_2;
import app.shared.Y_2;

import actions.FocusCallbacks;
import app.adblock.settings.SettingsCallbacks;
import app.elrorix.actions.NavigationLambda;
import elrorix.ui.settings.SettingsContentLambda;
import theme.AdNonTheme;

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryScreenContent implements Function2 {
    /**
     * Picks the level: 0 to 3 are inner levels, and any other value, such as 4, is the outermost.
     */
    public final int kind;
    public final ElroRixBrowserHistoryActivity activity;

    public HistoryScreenContent(ElroRixBrowserHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        // The a0.k.a marker is read once, so every cached-value check below compares against the
        // same object.
        T_2 empty = a0.k.a;
        ElroRixBrowserHistoryActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        composer.T(-2050661381);
                        boolean changed = composer.i(activity);
                        Object rememberedValue = composer.H();
                        // A new HistoryActions(activity, 3) is made only when composer.i(activity)
                        // reports true or nothing is held yet. Otherwise the held action is
                        // reused.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new HistoryActions(activity, 3);
                            composer.e0(rememberedValue);
                        }
                        Function0 function = (Function0) rememberedValue;
                        composer.p(false);
                        j2_2.e(function, null, false, null, null, HistoryLambdas.closeIcon, composer, 196608);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        composer.T(-2050575784);
                        boolean changed = composer.i(activity);
                        Object rememberedValue = composer.H();
                        if (changed || rememberedValue == empty) {
                            // Kind 4 finishes the activity, whereas kind 0 of this class wires
                            // kind 3, which leaves select mode and clears filteredItems.
                            rememberedValue = new HistoryActions(activity, 4);
                            composer.e0(rememberedValue);
                        }
                        Function0 function = (Function0) rememberedValue;
                        composer.p(false);
                        j2_2.e(function, null, false, null, null, HistoryLambdas.navigationIcon, composer, 196608);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                        // Text field top bar while the mode is on, plain top app bar otherwise
                        if ((Boolean) activity.selectMode.getValue()) {
                            // This outer group is closed by the composer.p(false) after a0.b_2.f.
                            // Each inner composer.T is closed by the p(false) right after its
                            // value is read, so keep the pairs balanced when adding steps.
                            composer.T(-777738482);
                            composer.T(-1964752690);
                            Object rememberedValue = composer.H();
                            // Built only while composer.H() yields the marker, so later passes
                            // reuse the same holder, which starts at Boolean.TRUE. Its only use
                            // here is as an argument to DelayedDismissTask.
                            if (rememberedValue == empty) {
                                rememberedValue = a0.b_2.s(Boolean.TRUE);
                                composer.e0(rememberedValue);
                            }
                            Y_2 queryState = (Y_2) rememberedValue;
                            composer.p(false);
                            composer.T(-1964750038);
                            Object rememberedValue2 = composer.H();
                            if (rememberedValue2 == empty) {
                                // The same r0.o_2 instance goes to focusModifier, to
                                // DelayedDismissTask and to a0.b_2.f.
                                rememberedValue2 = new r0.o_2();
                                composer.e0(rememberedValue2);
                            }
                            r0.o_2 scope = (r0.o_2) rememberedValue2;
                            composer.p(false);
                            // hostView comes from composer.k(z0_2.p) and not from the cache. It
                            // alone decides when the DelayedDismissTask is rebuilt.
                            g1_2 hostView = (g1_2) composer.k(z0_2.p);
                            composer.T(-1964745172);
                            Object rememberedValue3 = composer.H();
                            if (rememberedValue3 == empty) {
                                // Starts empty. The SettingsCallbacks and SettingsContentLambda
                                // below get the same holder, and its current value is read into
                                // query on each pass.
                                rememberedValue3 = a0.b_2.s("");
                                composer.e0(rememberedValue3);
                            }
                            Y_2 textState = (Y_2) rememberedValue3;
                            composer.p(false);
                            r0.i_2 inputHandle = (r0.i_2) composer.k(z0_2.i);
                            String query = (String) textState.getValue();
                            w2_2 defaults = w2_2.a;
                            S_2 colors = AdNonTheme.colors;
                            long containerColor = colors.a;
                            long contentColor;
                            // colors.b is assigned to contentColor and passed as all three leading
                            // color arguments of w2_2.b, while colors.a becomes the container
                            // color of fieldColors.
                            m3_2 textStyle = w2_2.b(contentColor = colors.b, contentColor, contentColor, composer, 0, 16372);
                            long accent = t0.q_2.f;
                            s2_2 fieldColors = new s2_2(containerColor, accent, textStyle);
                            m0.r focusModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.c(m0.o_2.a,
                                    1.0F), scope);
                            composer.T(-1964737539);
                            Object rememberedValue4 = composer.H();
                            if (rememberedValue4 == empty) {
                                // Rebuilt only when the held value is the marker, since it depends
                                // only on textState.
                                rememberedValue4 = new SettingsCallbacks(3, textState);
                                composer.e0(rememberedValue4);
                            }
                            Function1 onQueryChange = (Function1) rememberedValue4;
                            composer.p(false);
                            composer.T(-1964733471);
                            // Bitwise | makes both composer.i calls run on every pass. A
                            // short-circuit || would skip the activity check whenever inputHandle
                            // already reported a change.
                            boolean changed = composer.i(inputHandle) | composer.i(activity);
                            Object rememberedValue5 = composer.H();
                            if (changed || rememberedValue5 == empty) {
                                rememberedValue5 = new FocusCallbacks(4, inputHandle, activity);
                                composer.e0(rememberedValue5);
                            }
                            Function1 onSubmit = (Function1) rememberedValue5;
                            composer.p(false);
                            composer.T(-1964725745);
                            Object rememberedValue6 = composer.H();
                            if (rememberedValue6 == empty) {
                                // NavigationLambda(9) captures nothing, so it has no change check
                                // and is built only while nothing is held.
                                rememberedValue6 = new NavigationLambda(9);
                                composer.e0(rememberedValue6);
                            }
                            Function1 onNavigate = (Function1) rememberedValue6;
                            composer.p(false);
                            // The query text and the three callbacks come first. Kind 0 of this
                            // class, SettingsContentLambda(4, activity, textState) and
                            // ScreenSlots(activity, 0) fill the content arguments, and fieldColors
                            // and focusModifier are passed alongside them.
                            I2_2.a(query, onQueryChange, onSubmit, onNavigate, focusModifier, false, null,
                                    i0.d_2.e(-1512270302, new HistoryScreenContent(activity, 0), composer),
                                    i0.d_2.e(164753025, new SettingsContentLambda(4, activity, textState), composer), null, fieldColors, 0.0F, 0.0F, null, null,
                                    i0.d_2.e(-801127107, new ScreenSlots(activity, 0), composer), composer, 905997360, 1572864);
                            composer.T(-1964657239);
                            // Uses composer.g and checks only hostView. A new DelayedDismissTask
                            // is built only when that check reports true or nothing is held yet.
                            boolean hostChanged = composer.g(hostView);
                            Object rememberedValue7 = composer.H();
                            if (hostChanged || rememberedValue7 == empty) {
                                rememberedValue7 = new DelayedDismissTask(scope, hostView, queryState, null);
                                composer.e0(rememberedValue7);
                            }
                            Function2 effect = (Function2) rememberedValue7;
                            composer.p(false);
                            a0.b_2.f(composer, scope, effect);
                            composer.p(false);
                        } else {
                            composer.T(-774495200);
                            i0.c_2 content = HistoryLambdas.title;
                            i0.c_2 lambda = i0.d_2.e(508477645, new HistoryScreenContent(activity, 1), composer);
                            i0.c_2 lambda2 = i0.d_2.e(658341444, new ScreenSlots(activity, 1), composer);
                            float padding = D3_2.a;
                            // Unlike the bookmark and add-folder screens, this call passes
                            // ScreenSlots(activity, 1) as the fourth argument instead of null,
                            // with masks 3462 and 178.
                            X.v_2.b(content, null, lambda, lambda2, 0.0F, null, D3_2.a(AdNonTheme.colors.a, composer), composer, 3462, 178);
                            composer.p(false);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        q2_2.a(null, i0.d_2.e(-1269539537, new HistoryScreenContent(activity, 2), composer), null, null, null, 0, 0L, 0L, null,
                                i0.d_2.e(919318202, new ScreenSlots(activity, 2), composer), composer, 805306416, 509);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        AdNonTheme.Theme(true, i0.d_2.e(-2016684181, new HistoryScreenContent(activity, 3), composer), composer, 54);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
