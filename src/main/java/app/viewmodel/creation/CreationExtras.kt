package app.viewmodel.creation

public abstract class CreationExtras {
    /** Entries of these extras, in insertion order. */
    public val extras: LinkedHashMap<ActivityCallback<*>, Any?> =
        LinkedHashMap<ActivityCallback<*>, Any?>()

    /**
     * Equality uses only the entries. Map equality ignores insertion order, and a subclass with
     * equal entries counts as equal.
     */
    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

    /** Gets an element associated with the given [key]. */
    public abstract operator fun <T> get(key: ActivityCallback<T>): T?
}
