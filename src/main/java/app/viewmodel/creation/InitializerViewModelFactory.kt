/*
 * Acts as a ViewModelProvider factory that builds a requested ViewModel by running the matching
 * initializer from its entries.
 */
package app.viewmodel.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras as LifecycleCreationExtras

public class InitializerViewModelFactory(
    private vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: LifecycleCreationExtras): T {
        val modelClass = modelClass.kotlin
        // Matching requires exact KClass equality, so subclass entries never match, and with
        // duplicates the earliest entry wins.
        val initializer = initializers.firstOrNull { it.clazz == modelClass }
        val viewModel = initializer?.initializer?.invoke(extras)
        // No match throws IllegalArgumentException naming the class.
        return (
                viewModel
                    ?: throw IllegalArgumentException(
                        "No initializer set for given class ${modelClass.qualifiedName}"
                    )
                ) as T
    }
}
