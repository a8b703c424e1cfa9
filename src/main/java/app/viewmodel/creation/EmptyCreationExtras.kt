package app.viewmodel.creation

/** [CreationExtras] without any entries. */
public object EmptyCreationExtras : CreationExtras() {
    /**
     * Never reads entries, so every key yields null.
     */
    override fun <T> get(key: ActivityCallback<T>): T? = null
}
