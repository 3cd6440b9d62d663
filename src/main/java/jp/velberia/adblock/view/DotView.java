/*
 * Draws a row of count equal circles centred in the view, with the dot at position in the active
 * color and the others in the inactive color. Both colors are resource ids that are resolved when
 * drawing, so callers may assign them directly and then call invalidate.
 */
package jp.velberia.adblock.view;

import app.resources.ColorResIds;
import app.resources.DimenResIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {
    public int activeColor;
    public int inactiveColor;
    public int position;
    public int count = 1;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);

    public DotView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.position = 0;
        this.activeColor = ColorResIds.black;
        this.inactiveColor = ColorResIds.white;
        this.paint.setColor(getContext().getResources().getColor(this.inactiveColor));
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The dot diameter is the height minus the vertical padding. The total width is count
        // diameters plus count−1 gaps of material_design_unit. For example, height 20 with no
        // padding, count 4 and a gap of 8 give a total of 104, so in a 200-wide view the centres
        // fall at 58, 86, 114 and 142. A count of 0 draws nothing.
        float dotSize = (height - getPaddingBottom()) - getPaddingTop();
        float totalWidth = 0.0f;
        int index = 0;
        while (true) {
            int dotCount = this.count;
            if (index != dotCount) {
                totalWidth += dotSize;
                if (index != dotCount - 1) {
                    totalWidth += getContext().getResources().getDimensionPixelSize(DimenResIds.material_design_unit);
                }
                index++;
            } else {
                int dot = 0;
                while (dot != this.count) {
                    this.paint.setColor(getContext().getResources().getColor(this.position == dot ? this.activeColor : this.inactiveColor));
                    float step = getContext().getResources().getDimensionPixelSize(DimenResIds.material_design_unit) + dotSize;
                    canvas.drawCircle((((width / 2.0f) - (totalWidth / 2.0f)) + (dot * step)) + (dotSize / 2.0f), height / 2.0f, dotSize / 2.0f, this.paint);
                    dot++;
                }
                return;
            }
        }
    }

    /**
     * Changing the count always moves the highlight back to the first dot.
     */
    public void setCount(int count) {
        this.count = count;
        this.position = 0;
        invalidate();
    }

    public void setPosition(int position) {
        // A position at or beyond count is ignored, and the old highlight stays. Negative values
        // are stored, and then no dot matches.
        if (position >= this.count) {
            return;
        }
        this.position = position;
        invalidate();
    }
}
