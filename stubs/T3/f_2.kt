// Stands in for MPAndroidChart's Utils (not served) under its minified name: c = convertDpToPixel.
package T3

object f_2 {
    @JvmStatic fun c(dp: Float): Float = chartutil.ChartUtils.dpToPx(dp)
}
