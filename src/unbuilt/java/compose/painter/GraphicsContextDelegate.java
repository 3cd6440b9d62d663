/*
 * Forwards graphics-layer requests to an optional delegate context. acquire requires the delegate,
 * returns a layer from it, and records that layer. flushPending then dispatches every recorded
 * layer through the delegate in acquisition order and empties the record. dispatch does nothing
 * while delegate is null.
 */
package compose.painter;

import diagnostics.Checks;

import graphics.GraphicsContext;

import collection.ListDefaults;
import collection.ObjectList;

import layer.GraphicsLayer;

public final class GraphicsContextDelegate implements GraphicsContext {
    /**
     * Holds the layers acquired since the last flush. It is created lazily on the first acquire,
     * with capacity 1.
     */
    public ObjectList listeners;
    public GraphicsContext delegate;

    @Override
    public final void dispatch(GraphicsLayer graphicsLayer) {
        GraphicsContext graphicsContext = this.delegate;
        if (graphicsContext != null) {
            graphicsContext.dispatch(graphicsLayer);
        }
    }

    @Override
    public final GraphicsLayer acquire() {
        GraphicsContext graphicsContext = this.delegate;
        if (graphicsContext == null) {
            Checks.fail("GraphicsContext not provided");
        }
        GraphicsLayer acquire = graphicsContext.acquire();
        ObjectList objectList = this.listeners;
        if (objectList == null) {
            Object[] emptyArray = ListDefaults.EMPTY_ARRAY;
            ObjectList newList = new ObjectList(1);
            newList.add(acquire);
            this.listeners = newList;
        } else {
            objectList.add(acquire);
        }
        return acquire;
    }

    /**
     * A layer recorded while the delegate was set is silently dropped if the delegate is null at
     * flush time. The list is reused after clear rather than set back to null.
     */
    public final void flushPending() {
        ObjectList objectList = this.listeners;
        if (objectList != null) {
            Object[] array = objectList.content;
            int size = objectList.size;
            for (int i = 0; i < size; i++) {
                GraphicsLayer graphicsLayer = (GraphicsLayer) array[i];
                dispatch(graphicsLayer);
            }
            objectList.clear();
        }
    }
}
