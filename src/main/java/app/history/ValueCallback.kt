package app.history

/** Receives the value a list row was tapped for (ThemeColorAdapter: the chosen theme colour). */
fun interface ValueCallback<T> {
    fun onReceiveValue(value: T)
}
