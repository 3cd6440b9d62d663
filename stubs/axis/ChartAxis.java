// Stands in for MPAndroidChart's AxisBase (not served): the axis settings the app sets.
package axis;

import format.ValueFormatter;

public class ChartAxis {
    public boolean enabled = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean granularityEnabled;
    public float granularity = 1f;
    public float yOffset;
    public int textColor = 0xFF000000;
    public int labelCount = 6;
    public ValueFormatter valueFormatter;
}
