// Stand-in for AAChartCore-Kotlin's AAGradientColor and AALinearGradientDirection (the library is
// published only on JitPack, which is not served here). linearGradient() builds the gradient as a
// plain map (direction as x1/y1/x2/y2 of the unit box, and the two colour stops), which
// AASeriesElement.fillColor keeps.
package com.github.aachartmodel.aainfographics.aatools

enum class AALinearGradientDirection { ToBottom }

object AAGradientColor {
    fun linearGradient(
        direction: AALinearGradientDirection,
        startColor: String,
        endColor: String,
    ): Map<String, Any> {
        val box = when (direction) {
            AALinearGradientDirection.ToBottom -> mapOf("x1" to 0, "y1" to 0, "x2" to 0, "y2" to 1)
        }
        return mapOf(
            "linearGradient" to box,
            "stops" to listOf(listOf(0, startColor), listOf(1, endColor)),
        )
    }
}
