package app.callback

/**
 * Click handler of the all-transactions list (MultiViewAdapter type 0, set as its listener): it
 * carries the screen, FragmentViewAllTransaction, that TransactionCallback kind 0 opens the
 * edit screen from.
 */
interface TransactionClickHandler {
    val fragment: Any
}
