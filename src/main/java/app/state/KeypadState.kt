package app.state

/**
 * State of TabAdapter's keypad mode (kept in its items): whether the action key shows.
 */
class KeypadState(var enabled: Boolean)
