package app.text

/** Capitalises the first letter of each space-separated word: "credit card" -> "Credit Card". */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
