package app.locknumber

/** The PIN pad's number listener: the pad the digit keys type into. */
class NumberClickHandler(val pinLockView: Any?)
