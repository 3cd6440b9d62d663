// Stands in for MPAndroidChart's LineData (not served): the data sets of a line chart.
package chartdata;

import java.util.ArrayList;
import java.util.List;

public final class LineChartData {
    public final List<ViewNode> dataSets = new ArrayList<>();

    public LineChartData(ViewNode dataSet) {
        dataSets.add(dataSet);
    }

    public void prepare() {
        notifyDataChanged();
    }

    public ViewNode getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
        for (ViewNode set : dataSets) set.recalculate();
    }
}
