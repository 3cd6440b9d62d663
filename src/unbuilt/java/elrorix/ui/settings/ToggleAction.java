/*
 * Function0 action whose four Object fields change meaning with mode, and each branch casts them
 * to different types. Mode 0 queues a VideoToggleTask for the fragment's video on the application
 * executor, then launches ResetPosition through J_2.y. Mode 1 flips a Boolean state, copies it to
 * an AppInfo and launches InitialLoadCoroutine. Other modes pass a status Integer and the Boolean
 * state to a Function2, then run a Function0.
 */
package elrorix.ui.settings;

import app.shared.Y_2;
import app.shared.d0_2;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;
import jp.velberia.adblock.ui_tv.TVMainActivity;
import jp.velberia.adblock.vpn.model.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.adblock.ui.InitialLoadCoroutine;

import model.YoutubeVideo;

import t8.G_2;
import t8.J_2;

public final class ToggleAction implements Function0 {
    public final int mode;
    public final Object owner;
    public final Object callback;
    public final Object source;
    public final Object state;

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                ElroRixYoutubeListFragment fragment = (ElroRixYoutubeListFragment) owner;
                // getClass() throws NullPointerException on a null owner before any task is
                // queued.
                fragment.getClass();
                MainApplication.instance.executor.execute(new VideoToggleTask(0, fragment, (YoutubeVideo) callback));

                // The executor task may still be pending when this launch happens, so the reset
                // can run before the video is removed.
                ResetPosition resetPosition = new ResetPosition((T.s_2) state, null);
                J_2.y((G_2) source, null, null, resetPosition, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Y_2 state = (Y_2) this.state;
                // A null state value would throw on unboxing here. Example: false is stored as
                // true.
                state.setValue(!((Boolean) state.getValue()));

                // The value is read back after setValue, so isSelected gets the flipped value,
                // true in the example above.
                boolean selected = ((Boolean) state.getValue());
                AppInfo info = (AppInfo) owner;
                info.isSelected = selected;

                InitialLoadCoroutine initialLoad = new InitialLoadCoroutine((TVMainActivity) callback, null);
                J_2.y((G_2) source, null, null, initialLoad, 3);
                return Unit.INSTANCE;
            }
            default: {
                d0_2 status = (d0_2) source;
                Integer statusValue = status.h();
                // owner receives the values before callback runs, and a null Boolean would throw
                // at booleanValue().
                Boolean stateValue = (Boolean) ((Y_2) state).getValue();
                stateValue.booleanValue();
                ((Function2) owner).invoke(statusValue, stateValue);

                ((Function0) callback).invoke();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Arguments arrive as owner, callback, source, state, mode. Each caller must pass the types
     * its mode casts to, or invoke throws ClassCastException.
     */
    public ToggleAction(Object owner, Object callback, Object source, Object state, int mode) {
        this.mode = mode;
        this.state = state;
        this.source = source;
        this.callback = callback;
        this.owner = owner;
    }
}
