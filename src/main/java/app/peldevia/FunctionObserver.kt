package app.peldevia

/**
 * The Observer wrapper around a plain function is built once, as app.budget.listeners.FunctionObserver;
 * this name points at it.
 */
typealias FunctionObserver<T> = app.budget.listeners.FunctionObserver<T>
