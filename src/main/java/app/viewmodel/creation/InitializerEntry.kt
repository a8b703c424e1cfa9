/*
 * Pairs a ViewModel class with the function that builds it from creation extras.
 */
package app.viewmodel.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras as LifecycleCreationExtras
import kotlin.reflect.KClass

public class InitializerEntry<T : ViewModel>(
    public val clazz: KClass<T>,
    public val initializer: (LifecycleCreationExtras) -> T
)
