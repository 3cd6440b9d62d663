/*
 * Ripple drawer for one component. drawIndication draws the content, then a StateLayer overlay,
 * then the current RippleHostLayer if one is set, using the latest color and pressed alpha. The
 * host layer sits in rippleState, and dispose clears it. onLeave and onAbandon also release the
 * layer from the PlayerHolder's RippleHostMap, which links instances and layers in both
 * directions, and put it on the holder's unusedViews list. The size and pixel radius from the last
 * draw are kept in fields.
 */
package app.ripple;

import app.canvas.CanvasDrawScope;

import app.drawing.LayoutDrawScope;

import app.graphics.CanvasAdapter;
import app.graphics.ColorScheme;
import app.graphics.GraphicsCanvas;

import app.hostmap.RippleHostMap;

import app.indication.IndexedAction;
import app.indication.IndicationDrawer;

import app.math.MathUtils;

import app.providers.IndexedProvider;

import app.shared.BooleanState;
import app.shared.ComposeStates;
import app.shared.Listener;
import app.shared.MutableSizeState;

import app.statelayer.StateLayer;

import android.view.ViewGroup;

import java.util.LinkedHashMap;

public final class RippleIndicationInstance implements IndicationDrawer, RippleStateHolder, Listener {
    public final boolean bounded;
    public final StateLayer rippleAnimation;
    public final boolean clipToBounds;
    public final float radius;
    public final MutableSizeState color;
    public final MutableSizeState rippleAlpha;
    public final ViewGroup view;
    public final BooleanState rippleState;
    public final BooleanState rippleAvailable;
    public long size;
    public int radiusPx;
    public PlayerHolder rippleHost;
    public final IndexedAction invalidateCallback;

    /**
     * The StateLayer reads its alpha through an IndexedProvider over the alpha state; radiusPx
     * stays -1 until the first draw computes it.
     */
    public RippleIndicationInstance(boolean bounded, float radius, MutableSizeState color, MutableSizeState rippleAlpha, ViewGroup view) {
        this.bounded = bounded;
        StateLayer stateLayer = new StateLayer(
                new IndexedProvider(4, rippleAlpha),
                bounded);
        this.rippleAnimation = stateLayer;
        this.clipToBounds = bounded;
        this.radius = radius;
        this.color = color;
        this.rippleAlpha = rippleAlpha;
        this.view = view;
        this.rippleState = ComposeStates.stateOf(null);
        this.rippleAvailable = ComposeStates.stateOf(Boolean.TRUE);
        this.size = 0L;
        this.radiusPx = -1;
        this.invalidateCallback = new IndexedAction(this, 29);
    }

    /**
     * Does nothing when no PlayerHolder is set. Otherwise it first clears rippleState, so later
     * draws skip the layer, then disposes the layer's ripple, removes both map entries and returns
     * the layer to unusedViews.
     */
    @Override
    public final void onLeave() {
        PlayerHolder playerHolder = this.rippleHost;
        if (playerHolder != null) {
            dispose();
            RippleHostMap hostMap = playerHolder.hostMap;
            Object obj = ((LinkedHashMap) hostMap.instanceToView).get(this);
            if (obj != null) {
                ((RippleHostLayer) obj).disposeRipple();
                // Both directions of the map are cleared, so the layer is no longer tied to this
                // instance before it goes back on the unused list.
                Object obj2 = ((LinkedHashMap) hostMap.instanceToView).get(this);
                if (obj2 != null) {
                    ((LinkedHashMap) hostMap.viewToInstance).remove((RippleHostLayer) obj2);
                }
                ((LinkedHashMap) hostMap.instanceToView).remove(this);
                playerHolder.unusedViews.add((RippleHostLayer) obj);
            }
        }
    }

    @Override
    public final void onAbandon() {
        PlayerHolder playerHolder = this.rippleHost;
        if (playerHolder != null) {
            dispose();
            RippleHostMap hostMap = playerHolder.hostMap;
            Object obj = ((LinkedHashMap) hostMap.instanceToView).get(this);
            if (obj != null) {
                ((RippleHostLayer) obj).disposeRipple();
                Object obj2 = ((LinkedHashMap) hostMap.instanceToView).get(this);
                if (obj2 != null) {
                    ((LinkedHashMap) hostMap.viewToInstance).remove((RippleHostLayer) obj2);
                }
                ((LinkedHashMap) hostMap.instanceToView).remove(this);
                playerHolder.unusedViews.add((RippleHostLayer) obj);
            }
        }
    }

    @Override
    public final void dispose() {
        this.rippleState.setValue(null);
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void drawIndication(LayoutDrawScope drawScope) {
        CanvasDrawScope canvasScope = drawScope.canvasScope;
        this.size = canvasScope.getSize();
        float radius = this.radius;
        int targetRadiusPx;
        // A NaN radius means no explicit radius was given, so the size-based default from
        // RippleDefaults is rounded by MathUtils.roundToInt; otherwise the given radius is rounded
        // to pixels.
        if (Float.isNaN(radius)) {
            long drawSize = canvasScope.getSize();
            targetRadiusPx = MathUtils.roundToInt(RippleDefaults.calculateRadius(drawScope, this.clipToBounds, drawSize));
        } else {
            targetRadiusPx = canvasScope.roundToPx(radius);
        }
        this.radiusPx = targetRadiusPx;
        long colorValue = ((ColorScheme) this.color.getValue()).value;
        float pressedAlpha = ((RippleAlpha) this.rippleAlpha.getValue()).pressedAlpha;
        // The content is drawn first, so the state layer and the host layer paint over it.
        drawScope.drawContent();
        float rippleRadius;
        // The float radius for the state layer repeats the choice above, without rounding. It uses
        // bounded instead of clipToBounds, but both come from the same constructor argument.
        if (Float.isNaN(radius)) {
            long drawSize = canvasScope.getSize();
            rippleRadius = RippleDefaults.calculateRadius(drawScope, this.bounded, drawSize);
        } else {
            rippleRadius = drawScope.toPx(radius);
        }
        StateLayer stateLayer = this.rippleAnimation;
        stateLayer.drawLayer(drawScope, rippleRadius, colorValue);
        GraphicsCanvas canvas = canvasScope.drawContext.getCanvas();
        ((Boolean) this.rippleAvailable.getValue()).booleanValue();
        RippleHostLayer layer = (RippleHostLayer) this.rippleState.getValue();
        // Without a host layer, only the content and the state layer appear. With one, the layer
        // is updated with the size, pixel radius, color and pressed alpha, and drawn on the native
        // Android canvas.
        if (layer != null) {
            layer.update(canvasScope.getSize(), this.radiusPx, colorValue, pressedAlpha);
            layer.draw(CanvasAdapter.toAndroidCanvas(canvas));
        }
    }
}
