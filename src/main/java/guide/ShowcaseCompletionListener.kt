package guide

/** Told when the dashboard's or a list screen's showcase guide is dismissed. */
fun interface ShowcaseCompletionListener {
    fun onDismiss()
}
