// Stands in for MPAndroidChart's XAxis (not served); labelPosition 2 = below the chart.
package axis;

public final class ChartXAxis extends ChartAxis {
    public int labelPosition;
}
