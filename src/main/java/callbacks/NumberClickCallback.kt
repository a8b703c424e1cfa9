package callbacks

/** Receives the digit of a number key that CustomNumberKeyboard reports, as a one-character string. */
typealias NumberClickCallback = (String) -> Unit
