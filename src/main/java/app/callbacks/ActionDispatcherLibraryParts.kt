/*
 * Branches of ActionDispatcher that no caller reaches, moved here unchanged (callers pass 4, 5, 7,
 * 11-15, 20, 21 and 23). Branch 1 is Navigation's internal navigate lambda of
 * NavController.navigate (it reads NavBackStackEntry's internal arguments holder and the
 * navigator state's createEntry), which the served navigation-runtime does not expose. Branch 8 is
 * a dead app branch (an "add contact?" dialog on FragmentQuaviRia): nothing creates it, and its
 * SharingDialogFunction exists nowhere, so nothing tells what its answer should do. Neither can
 * compile, so this file is left out of the build (see README). ActionDispatcher sends these
 * numbers to its else branch now.
 */
package app.callbacks

import app.util3.BooleanDialogClickListener
import app.payee.ui.SharingDialogFunction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.NavBackStackEntry
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia

class ActionDispatcherLibraryParts(
    @JvmField val _branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (_branch) {
            1 -> {
                val entry = input as NavBackStackEntry
                var result: Any? = null
                val destination = entry.destination
                if (destination != null) {
                    val arguments = entry.argumentsHolder
                    val bundle = arguments.getArguments()
                    val options = second as NavigateOptions?
                    val navigator = first as DestinationNavigator
                    val target = navigator.navigate(destination, bundle, options)
                    if (target != null) {
                        // Navigating to the same destination reuses the original entry, arguments
                        // included. A different target gets a fresh entry built from its own
                        // default arguments merged with the entry's arguments.
                        result = if (target == destination) entry
                        else navigator.getState().createEntry(target, target.addDefaultArguments(arguments.getArguments()))
                    }
                }
                result
            }
            8 -> {
                val context = input as Activity
                val title = Utils.concat2(context.getString(R.string.add_contact), "?")
                val subTitle = context.getString(R.string.contact_duplicated_check)
                val quaviRia = first as FragmentQuaviRia
                val contact = second as String
                val function = SharingDialogFunction(quaviRia, contact, 1)
                val builder = MaterialAlertDialogBuilder(context)
                builder.setTitle(title)
                builder.setMessage(subTitle)
                // Both buttons share one SharingDialogFunction. The second argument, 0 or 1, is
                // the only difference between the positive and negative listeners.
                builder.setPositiveButton(R.string.yes, BooleanDialogClickListener(function, 0))
                val negativeListener = BooleanDialogClickListener(function, 1)
                // The negative label is a fixed English string, not a string resource.
                builder.setNegativeButton("No", negativeListener)
                builder.show()
                Unit
            }
            else -> throw IllegalArgumentException("Unknown branch: $_branch")
        }
    }
}
