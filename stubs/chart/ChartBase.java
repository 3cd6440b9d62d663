// Stands in for MPAndroidChart's Chart/BarLineChartBase (not served): a small chart view that
// draws the first data set as a filled line, right-axis labels and x labels, a window of at most
// visibleXRangeMaximum points, dragged sideways when more are given.
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import axis.ChartXAxis;
import axis.ChartYAxis;
import chartdata.ChartEntry;
import chartdata.LineChartData;
import chartdata.ViewNode;
import chartutil.ChartUtils;

public class ChartBase extends View {
    public static final class Component {
        public boolean enabled = true;
    }

    public final Component description = new Component();
    public final Component legend = new Component();
    public final ChartXAxis xAxis = new ChartXAxis();
    public final ChartYAxis axisLeft = new ChartYAxis();
    public final ChartYAxis axisRight = new ChartYAxis();
    public LineChartData data;
    public boolean touchEnabled = true;
    public boolean dragEnabled = true;
    public float visibleRange = Float.MAX_VALUE;
    public float firstVisible;
    public float lastTouchX;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartBase(Context context) {
        super(context);
    }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    /**
     * These three setters ignore their argument, so this view never scales, never draws a grid
     * background and never zooms on a double tap. MPAndroidChart's BarLineChartBase stores each
     * flag and acts on it.
     */
    public void setScaleEnabled(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public Component getDescription() { return description; }
    public Component getLegend() { return legend; }
    public ChartXAxis getXAxis() { return xAxis; }
    public ChartYAxis getAxisLeft() { return axisLeft; }
    public ChartYAxis getAxisRight() { return axisRight; }
    public LineChartData getData() { return data; }

    public void setData(LineChartData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only the right axis is rescaled here, and only from the first data set's yMax. There is no
     * top spacing, and axisMinimum stays as the caller set it (0 by default). For example, yMax 5
     * with minimum 0 gives a maximum of 5 and a range of 5, and yMax 0 gives a maximum of 1.
     * MPAndroidChart recalculates both axes from all data sets and pads the range.
     */
    public void notifyDataSetChanged() {
        if (data != null && !data.dataSets.isEmpty()) {
            float max = data.getDataSetByIndex(0).yMax;
            axisRight.axisMaximum = max <= axisRight.axisMinimum ? axisRight.axisMinimum + 1f : max;
            axisRight.axisRange = axisRight.axisMaximum - axisRight.axisMinimum;
        }
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleRange = range;
    }

    /** Shows the newest points. */
    public void refreshViewport() {
        firstVisible = Math.max(0f, count() - 1 - visibleRange);
    }

    public int count() {
        return data == null || data.dataSets.isEmpty() ? 0 : data.getDataSetByIndex(0).entries.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !dragEnabled || count() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float step = getWidth() / Math.max(1f, Math.min(visibleRange, count() - 1));
            firstVisible = Math.max(0f, Math.min(count() - 1 - Math.min(visibleRange, count() - 1),
                    firstVisible + (lastTouchX - event.getX()) / step));
            invalidate();
        }
        lastTouchX = event.getX();
        return true;
    }

    /**
     * Only the first data set, its x labels and the right-axis labels are drawn. The left axis,
     * grid lines, axis lines, legend and description are never drawn, whatever their enabled flags
     * say, whereas MPAndroidChart draws each of them when it is enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (count() == 0) return;
        ViewNode set = data.getDataSetByIndex(0);
        float text = ChartUtils.dpToPx(10f);
        float left = ChartUtils.dpToPx(8f);
        float right = getWidth() - ChartUtils.dpToPx(48f);
        float top = text;
        float bottom = getHeight() - text * 2 - xAxis.yOffset;
        float span = Math.max(1f, Math.min(visibleRange, count() - 1));
        float step = (right - left) / span;
        float range = axisRight.axisRange <= 0 ? 1f : axisRight.axisRange;
        paint.setTextSize(text);
        if (axisRight.enabled) {
            paint.setColor(axisRight.textColor);
            for (int i = 0; i < axisRight.labelCount; i++) {
                float value = axisRight.axisMinimum + range * i / Math.max(1, axisRight.labelCount - 1);
                String label = axisRight.valueFormatter == null ? String.valueOf(value) : axisRight.valueFormatter.format(value);
                canvas.drawText(label, right + text / 2, bottom - (bottom - top) * i / Math.max(1, axisRight.labelCount - 1), paint);
            }
        }
        Path line = new Path();
        Path fill = new Path();
        int first = (int) firstVisible;
        int last = (int) Math.min(count() - 1, Math.ceil(firstVisible + span));
        for (int i = first; i <= last; i++) {
            ChartEntry entry = (ChartEntry) set.entries.get(i);
            float x = left + (i - firstVisible) * step;
            float y = bottom - (entry.value - axisRight.axisMinimum) / range * (bottom - top);
            if (i == first) {
                line.moveTo(x, y);
                fill.moveTo(x, bottom);
            } else {
                line.lineTo(x, y);
            }
            fill.lineTo(x, y);
            if (i == last) fill.lineTo(x, bottom);
            if (xAxis.enabled) {
                paint.setColor(xAxis.textColor);
                paint.setStyle(Paint.Style.FILL);
                String label = xAxis.valueFormatter == null ? String.valueOf(entry.x) : xAxis.valueFormatter.format(entry.x);
                canvas.drawText(label, x - paint.measureText(label) / 2, getHeight() - text / 2, paint);
            }
        }
        int color = set.colors == null || set.colors.isEmpty() ? 0xFF2196F3 : set.colors.get(0);
        if (set.drawFilled) {
            paint.setStyle(Paint.Style.FILL);
            // The fill uses the line color with a fixed alpha of 0x40 (64 of 255).
            // MPAndroidChart's filled data set has its own fill color and fill alpha, and that
            // alpha is 85 by default.
            paint.setColor((color & 0x00FFFFFF) | 0x40000000);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.lineWidth);
        paint.setColor(color);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
