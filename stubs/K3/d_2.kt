// Stands in for MPAndroidChart's LineChart (not served) under its minified name.
package K3

typealias d_2 = chart.MeasureContext
