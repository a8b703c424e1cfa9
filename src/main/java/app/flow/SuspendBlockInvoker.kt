package app.flow

// Wraps a suspend block in a new suspend lambda that runs it and returns its result.
fun <T> wrapSuspendBlock(block: suspend () -> T): suspend () -> T = { block() }
