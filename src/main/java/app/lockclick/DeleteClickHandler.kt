package app.lockclick

/** The PIN pad's delete listener: the pad whose last digit the delete key removes. */
class DeleteClickHandler(val pinLockView: Any?)
