// Stands in for MPAndroidChart (not served) under its minified names: Entry (c_2), LineData (d_2) and
// LineDataSet (e_2), and the minified members the code sets on the chart, its axes and data (over the
// named stand-ins in chart/, axis/ and chartdata/).
package M3

import android.graphics.drawable.Drawable
import axis.ChartAxis
import axis.ChartXAxis
import axis.ChartYAxis
import chart.ChartBase
import chartdata.ChartEntry
import chartdata.LineChartData
import chartdata.ViewNode
import format.ValueFormatter

typealias c_2 = ChartEntry
typealias d_2 = LineChartData
typealias e_2 = ViewNode

fun c_2(x: Int) = ChartEntry(x.toFloat())

var ChartEntry.a: Float get() = value; set(v) { value = v }

var ChartBase.Component.a: Boolean get() = enabled; set(v) { enabled = v }
fun ChartBase.e() = notifyDataSetChanged()
fun ChartBase.a() = refreshViewport()

var ChartAxis.a: Boolean get() = enabled; set(v) { enabled = v }
var ChartAxis.e: Int get() = textColor; set(v) { textColor = v }
var ChartAxis.f: ValueFormatter? get() = valueFormatter; set(v) { valueFormatter = v }
var ChartAxis.j: Float get() = yOffset; set(v) { yOffset = v }
var ChartAxis.n: Int get() = labelCount; set(v) { labelCount = v }
var ChartAxis.o: Float get() = granularity; set(v) { granularity = v }
var ChartAxis.p: Boolean get() = granularityEnabled; set(v) { granularityEnabled = v }
var ChartAxis.q: Boolean get() = drawGridLines; set(v) { drawGridLines = v }
var ChartAxis.r: Boolean get() = drawAxisLine; set(v) { drawAxisLine = v }
var ChartXAxis.A: Int get() = labelPosition; set(v) { labelPosition = v }
var ChartYAxis.v: Boolean get() = customAxisMin; set(value) { customAxisMin = value }
var ChartYAxis.w: Float get() = axisMaximum; set(value) { axisMaximum = value }
var ChartYAxis.x: Float get() = axisMinimum; set(value) { axisMinimum = value }
var ChartYAxis.y: Float get() = axisRange; set(value) { axisRange = value }

@Suppress("UNCHECKED_CAST")
var ViewNode.o: List<ChartEntry> get() = entries as List<ChartEntry>; set(v) { entries = v }
var ViewNode.k: Boolean get() = highlightEnabled; set(v) { highlightEnabled = v }
var ViewNode.v: Boolean get() = drawValues; set(value) { drawValues = value }
var ViewNode.A: Float get() = lineWidth; set(value) { lineWidth = value }
var ViewNode.B: Boolean get() = drawFilled; set(value) { drawFilled = value }
var ViewNode.F: Float get() = circleRadius; set(value) { circleRadius = value }
var ViewNode.J: Boolean get() = drawCircles; set(value) { drawCircles = value }
var ViewNode.D: ArrayList<Int> get() = circleColors ?: ArrayList<Int>().also { circleColors = it }; set(value) { circleColors = value }
var ViewNode.a: ArrayList<Int> get() = colors ?: ArrayList<Int>().also { colors = it }; set(value) { colors = value }
val ViewNode.b: ArrayList<Int> get() = valueTextColors
var ViewNode.I: Any? get() = fillFormatter; set(value) { fillFormatter = value }
var ViewNode.y: Drawable? get() = fillDrawable; set(value) { fillDrawable = value }
var ViewNode.f: ValueFormatter? get() = valueFormatter; set(value) { valueFormatter = value }
fun ViewNode.a() = recalculate()

val LineChartData.i: List<ViewNode>? get() = dataSets
fun LineChartData.b(index: Int) = getDataSetByIndex(index)
fun LineChartData.a() = notifyDataChanged()
fun LineChartData.f() = prepare()
