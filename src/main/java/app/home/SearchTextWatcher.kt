/*
 * Text watcher for the home search input that acts only in onTextChanged. An empty string hides
 * the suggestion list and any other text shows it. In both cases the current text is passed to the
 * view model's getAllSuggestion.
 */
package app.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.ListLayoutBinding
import views.ViewUtils
import com.calvetec.browser.ui.fragment.HomeFragment

class SearchTextWatcher(private val homeFragment: HomeFragment) : TextWatcher {
    
    override fun afterTextChanged(s: Editable?) {}
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = homeFragment.binding as ListLayoutBinding
        if (s.toString() == "") {
            val suggestions = binding.includeBinding.suggestionList
            suggestions.visibility = View.GONE
        } else {
            val suggestions = binding.includeBinding.suggestionList
            ViewUtils.show(suggestions)
        }
        homeFragment.viewModel.getAllSuggestion(s.toString())
    }
}
