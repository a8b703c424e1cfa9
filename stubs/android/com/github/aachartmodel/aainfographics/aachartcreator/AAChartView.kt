// Stand-in for AAChartCore-Kotlin's AAChartView (the library is published only on JitPack, which is
// not served here). The real view renders the chart in a web page; this one keeps the last model it
// was given (chartModel) and draws a plain placeholder: one solid rounded box, in the first series
// colour when there is one.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AAChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var chartModel: AAChartModel? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        this.chartModel = chartModel
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = chartModel ?: return
        val color = ((model.series?.firstOrNull() as? AASeriesElement)?.color ?: model.colorsTheme?.firstOrNull())
        paint.color = runCatching { Color.parseColor(color as String) }.getOrDefault(Color.LTGRAY)
        val radius = 8 * resources.displayMetrics.density
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
    }
}
