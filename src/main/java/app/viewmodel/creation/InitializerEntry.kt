package app.viewmodel.creation

import androidx.lifecycle.W_2
import kotlin.reflect.KClass

/**
 * Pairs a class with the lambda that builds it. The factory matches clazz exactly.
 */
public class InitializerEntry<T : W_2>(
    public val clazz: KClass<T>,
    public val initializer: (CreationExtras) -> T
)
