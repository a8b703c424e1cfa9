package app.viewmodel.creation

import androidx.lifecycle.W_2
import androidx.lifecycle.Y_2
import app.navigation.NavigationHelper

public class InitializerViewModelFactory(
    private vararg val initializers: InitializerEntry<*>
) : Y_2 {
    @Suppress("UNCHECKED_CAST")
    override fun <T : W_2> c(modelClass: Class<T>, extras: MutableCreationExtras): T {
        val modelClass = modelClass.kotlin
        // The first entry with exactly this class wins. Later duplicates are ignored, and
        // subclasses do not match.
        val initializer = initializers.firstOrNull { it.clazz == modelClass }
        val viewModel = initializer?.initializer?.invoke(extras)
        // Throws IllegalArgumentException when no entry matches the requested class.
        return (
                viewModel
                    ?: throw IllegalArgumentException(
                        "No initializer set for given class ${NavigationHelper.getCanonicalName(modelClass)}"
                    )
                ) as T
    }
}
