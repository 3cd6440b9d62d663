// Stands in for MPAndroidChart's LineDataSet (not served): the points and how they are drawn.
package chartdata;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import format.ValueFormatter;

public final class ViewNode {
    public final String label;
    public List entries;
    public boolean highlightEnabled = true;
    public boolean drawFilled;
    public boolean drawCircles = true;
    public boolean drawValues = true;
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public ArrayList<Integer> circleColors;
    public ArrayList<Integer> colors;
    public final ArrayList<Integer> valueTextColors = new ArrayList<>();
    public Object fillFormatter;
    public Drawable fillDrawable;
    public ValueFormatter valueFormatter;
    public float yMax;

    public ViewNode(String label, List entries) {
        this.label = label;
        this.entries = entries;
        recalculate();
    }

    public void recalculate() {
        // Starting from 0 keeps yMax at 0 or above, while MPAndroidChart starts it at
        // -Float.MAX_VALUE and so keeps a negative top.
        yMax = 0f;
        for (Object entry : entries) {
            yMax = Math.max(yMax, ((ChartEntry) entry).value);
        }
    }
}
