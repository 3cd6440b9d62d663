/*
 * Contract for releasing ripple state; RippleIndicationInstance implements dispose by clearing its
 * host-layer state.
 */
package app.ripple;

public interface RippleStateHolder {
    void dispose();
}
