package app.wallpaper3

/** A lazy value for one thread: the initializer runs on first read, without locking. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
