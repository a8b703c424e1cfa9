// Stand-in for AAChartCore-Kotlin's AAChartModel (com.github.AAChartModel:AAChartCore-Kotlin, published
// only on JitPack, which is not served here). A chart renderer is not rebuilt: the model only keeps
// every option it is given, so that AAChartView (and tests) can read them back.
package com.github.aachartmodel.aainfographics.aachartcreator

/**
 * Keeps each chart option in a nullable field that stays null until its setter is called; each
 * setter stores its argument unchanged and returns the same model, so calls can chain.
 */
class AAChartModel {
    var chartType: AAChartType? = null
    var animationType: AAChartAnimationType? = null
    var animationDuration: Int? = null
    var dataLabelsEnabled: Boolean? = null
    var categories: Array<String>? = null
    var colorsTheme: Array<Any>? = null
    var yAxisTitle: String? = null
    var axesTextColor: String? = null
    var tooltipEnabled: Boolean? = null
    var legendEnabled: Boolean? = null
    var series: Array<Any>? = null
    var yAxisGridLineWidth: Number? = null
    var yAxisAllowDecimals: Boolean? = null
    var xAxisGridLineWidth: Number? = null
    var xAxisLabelsEnabled: Boolean? = null
    var yAxisLabelsEnabled: Boolean? = null
    var markerRadius: Number? = null
    var markerSymbol: AAChartSymbolType? = null
    var markerSymbolStyle: AAChartSymbolStyleType? = null
    var touchEventEnabled: Boolean? = null

    fun chartType(prop: AAChartType): AAChartModel = apply { chartType = prop }
    fun animationType(prop: AAChartAnimationType): AAChartModel = apply { animationType = prop }
    fun animationDuration(prop: Int): AAChartModel = apply { animationDuration = prop }
    fun dataLabelsEnabled(prop: Boolean): AAChartModel = apply { dataLabelsEnabled = prop }
    fun categories(prop: Array<String>): AAChartModel = apply { categories = prop }
    fun colorsTheme(prop: Array<Any>): AAChartModel = apply { colorsTheme = prop }
    fun yAxisTitle(prop: String): AAChartModel = apply { yAxisTitle = prop }
    fun axesTextColor(prop: String): AAChartModel = apply { axesTextColor = prop }
    fun tooltipEnabled(prop: Boolean): AAChartModel = apply { tooltipEnabled = prop }
    fun legendEnabled(prop: Boolean): AAChartModel = apply { legendEnabled = prop }
    fun series(prop: Array<Any>): AAChartModel = apply { series = prop }
    fun yAxisGridLineWidth(prop: Number): AAChartModel = apply { yAxisGridLineWidth = prop }
    fun yAxisAllowDecimals(prop: Boolean): AAChartModel = apply { yAxisAllowDecimals = prop }
    fun xAxisGridLineWidth(prop: Number): AAChartModel = apply { xAxisGridLineWidth = prop }
    fun xAxisLabelsEnabled(prop: Boolean): AAChartModel = apply { xAxisLabelsEnabled = prop }
    fun yAxisLabelsEnabled(prop: Boolean): AAChartModel = apply { yAxisLabelsEnabled = prop }
    fun markerRadius(prop: Number): AAChartModel = apply { markerRadius = prop }
    fun markerSymbol(prop: AAChartSymbolType): AAChartModel = apply { markerSymbol = prop }
    fun markerSymbolStyle(prop: AAChartSymbolStyleType): AAChartModel = apply { markerSymbolStyle = prop }
    fun touchEventEnabled(prop: Boolean): AAChartModel = apply { touchEventEnabled = prop }
}
