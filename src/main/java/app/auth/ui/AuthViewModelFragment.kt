package app.auth.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.BaseItemBinding2
import com.calvetec.browser.ui.auth.AuthViewModel

/**
 * Hosts an AuthViewModel over a BaseItemBinding2 layout; the view cache is emptied whenever the
 * view is torn down.
 */
class AuthViewModelFragment : BaseBindingFragment<BaseItemBinding2>() {
    private val viewCache = LinkedHashMap<Int, View>()
    private val viewModel: AuthViewModel by viewModels()
    override fun onBundleRestored(savedInstanceState: Bundle?) {

    }

    override fun inflateBinding(): BaseItemBinding2 {
        return BaseItemBinding2.inflate(layoutInflater)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
