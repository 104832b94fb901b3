/*
 * Theme colour picker shown as a horizontal list, where choosing a colour restarts the hosting
 * browser activity. setupContent reads the saved theme id from the default shared preferences and
 * flags the matching palette entry as clicked for the adapter. It then installs an adapter whose
 * callback saves the new id, logs an analytics event and relaunches the activity from its own
 * intent without transition animations.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerLayoutBinding
import app.download2.DialogUtils
import app.history.ThemeColorAdapter
import app.history.ValueCallback
import app.network.ThemeColorPalette
import analytics.AppFonts
import com.calvetec.browser.data.model.appearance.ThemeColorModel
import com.calvetec.browser.foss.activity.NewBrowserActivity

class AppearanceFragment : HiltFragmentBase<RecyclerLayoutBinding>() {

    override fun inflateBinding(): RecyclerLayoutBinding {
        val inflate = RecyclerLayoutBinding.inflate(layoutInflater)
        return inflate
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        val context = requireContext()
        if (AppFonts.prefs == null) {
            AppFonts.prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        var themeId: Int? = AppFonts.prefs?.getInt("themeId", DEFAULT_ID)
        // Zero is also what getInt returns when the key is absent, so it means no saved choice and
        // the first palette colour is treated as selected.
        if (themeId != null && themeId == DEFAULT_ID) {
            themeId = ThemeColorPalette.themeColors[0].id
        }
        val recyclerBinding = binding as RecyclerLayoutBinding
        recyclerBinding.itemBinding.label.text = getString(2131951915)
        recyclerBinding.itemBinding.leftIcon.setOnClickListener { 
            activity?.onBackPressed()
        }
        recyclerBinding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        ThemeColorPalette.themeColors.forEach { themeColorModel ->
            if (themeColorModel.id == themeId) {
                themeColorModel.isClicked = true
            }
        }
        recyclerBinding.recyclerView.adapter = ThemeColorAdapter(
            ValueCallback<ThemeColorModel> { themeColor ->
                AppFonts.put(requireContext(), "themeId", themeColor.id)
                val bundle = Bundle()
                bundle.putString("Theme_Color", themeColor.darkColor.toString())
                try {
                    // Throws when the app context has not been initialised yet
                    AppFonts.sAppContext
                    AppFonts.mFirebaseAnalytics.logEvent("appearance_color_change", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The cast assumes the host is NewBrowserActivity. Its current intent, marked with
                // IS_FROM_APPEARANCE, is reused to start a fresh instance after the old one
                // finishes.
                val browserActivity = activity as NewBrowserActivity
                DialogUtils.prepareForRestart(requireActivity())
                val intent = browserActivity.intent
                // The transition is suppressed around both finish and startActivity, and
                // FLAG_ACTIVITY_NO_ANIMATION is added, so the restart shows no visible animation.
                browserActivity.overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("IS_FROM_APPEARANCE", true)
                browserActivity.finish()
                browserActivity.overridePendingTransition(0, 0)
                browserActivity.startActivity(intent)
                recyclerBinding.itemBinding.container.setBackgroundResource(2131230985)
            })
    }
    
    companion object {
        /**
         * Sentinel for "no saved theme", and also the default passed to getInt.
         */
        private const val DEFAULT_ID = 0
    }
}
