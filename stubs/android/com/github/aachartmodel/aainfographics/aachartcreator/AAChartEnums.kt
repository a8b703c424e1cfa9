// Stand-ins for the option enums of AAChartCore-Kotlin (the library is published only on JitPack,
// which is not served here), with just the constants the app uses.
package com.github.aachartmodel.aainfographics.aachartcreator

enum class AAChartType { Area, Column }

enum class AAChartAnimationType { EaseInQuad }

enum class AAChartSymbolType { Circle }

enum class AAChartSymbolStyleType { InnerBlank }
