package pin

/**
 * Told by the PIN pad (lockview.PinLockView) when a PIN is complete and when the digits typed so
 * far change. ActivityPassword, ActivityNewPin and ActivitySecurity register one.
 */
interface PinListener {
    fun onPinEntered(pin: String)

    fun onIntermediatePin(intermediatePin: String)

    // The pad's key handlers (ClickDispatcher kinds 14 and 15) report under these names.
    fun onPinComplete(pin: String) = onPinEntered(pin)

    fun onPinChange(pin: String) = onIntermediatePin(pin)
}
