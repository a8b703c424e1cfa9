package app.viewmodel.creation

/** Key of an entry in [CreationExtras]; T is the type of the value stored under it. */
public interface ActivityCallback<T>
