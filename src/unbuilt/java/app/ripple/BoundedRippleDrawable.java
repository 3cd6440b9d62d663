/*
 * RippleDrawable that reports itself projected only while getDirtyBounds runs on an unbounded
 * instance. A bounded instance gets a mask layer. An unbounded one has none, and raises the flag
 * just for the superclass's dirty-bounds calculation, after which isProjected is false again.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import app.graphics.ColorScheme;

public final class BoundedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public ColorScheme color;
    public Integer radiusOverride;
    public boolean projected;

    public BoundedRippleDrawable(boolean z) {
        super(ColorStateList.valueOf(-16777216), null, z ? new ColorDrawable(-1) : null);
        this.bounded = z;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }

    @Override
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            this.projected = true;
        }
        Rect r = super.getDirtyBounds();
        this.projected = false;
        return r;
    }
}
