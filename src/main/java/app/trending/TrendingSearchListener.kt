package app.trending

/**
 * Receives taps on a trending-search row (TrendingAdapter): onSearch runs the search for the
 * title, onAutofill only puts the title into the search field.
 */
interface TrendingSearchListener {
    fun onSearch(title: String)
    fun onAutofill(title: String)
}
