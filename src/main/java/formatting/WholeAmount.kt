package formatting

import app.util3.ExpenseUtils

/** This amount formatted as ExpenseUtils.formatWholeAmount does. */
fun Long.formatWholeAmount(): String = ExpenseUtils.formatWholeAmount(this)
