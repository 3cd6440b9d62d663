// Stands in for MPAndroidChart's Entry (not served): one point, x and value.
package chartdata;

public final class ChartEntry {
    public final float x;
    public float value;

    public ChartEntry(float x) {
        this.x = x;
    }
}
