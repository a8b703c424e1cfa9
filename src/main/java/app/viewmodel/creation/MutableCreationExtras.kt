package app.viewmodel.creation

/** Mutable [CreationExtras] whose entries can be set. */
public class MutableCreationExtras : CreationExtras {

    /** Creates an empty extras object. */
    public constructor() : this(EmptyCreationExtras)

    /** Creates a clone of the [initialExtras] object. */
    public constructor(initialExtras: CreationExtras) : super() {
        // Copies the entries, not the values. Later puts on either object do not reach the other.
        extras.putAll(initialExtras.extras)
    }

    /** Gets an element associated with the given [key]. */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> get(key: ActivityCallback<T>): T? = extras[key] as T?

    /**
     * Associates value with a [key].
     *
     * @param key key to associate element with.
     * @param t element to set
     * @param <T> type of an element
     */
    public operator fun <T> set(key: ActivityCallback<T>, t: T) {
        // Overwrites any existing value for the key. A stored null reads back the same as a
        // missing key.
        extras[key] = t
    }
}
