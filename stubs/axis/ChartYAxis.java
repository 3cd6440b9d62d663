// Stands in for MPAndroidChart's YAxis (not served).
package axis;

public final class ChartYAxis extends ChartAxis {
    public boolean customAxisMin;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
}
