// Stand-in for AAChartCore-Kotlin's AASeriesElement (the library is published only on JitPack, which
// is not served here): one data series of an AAChartModel; it keeps every option it is given.
package com.github.aachartmodel.aainfographics.aachartcreator

class AASeriesElement {
    var data: Array<Any>? = null
    var colorByPoint: Boolean? = null
    var threshold: Number? = null
    var lineWidth: Number? = null
    var color: String? = null
    var fillColor: Map<String, Any>? = null

    fun data(prop: Array<Any>): AASeriesElement = apply { data = prop }
    fun colorByPoint(prop: Boolean): AASeriesElement = apply { colorByPoint = prop }
    fun threshold(prop: Number): AASeriesElement = apply { threshold = prop }
    fun lineWidth(prop: Number): AASeriesElement = apply { lineWidth = prop }
    fun color(prop: String): AASeriesElement = apply { color = prop }
    fun fillColor(prop: Map<String, Any>): AASeriesElement = apply { fillColor = prop }
}
