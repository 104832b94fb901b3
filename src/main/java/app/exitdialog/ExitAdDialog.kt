/*
 * Bottom sheet shown on exit that places a native ad above cancel and exit buttons, both gated by
 * the "SHOW_ADS" preference. The ad is shown when the view is created, and the same placement is
 * preloaded again on every dismissal. Exit reports to the listener, while cancel only closes the
 * sheet.
 */
package app.exitdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.PreferenceManager
import app.listeners.AdManager
import analytics.AppFonts
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExitAdDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Shared across instances; cancel sets it true, and every onDismiss resets it to false.
         */
        var dismissed = false
    }

    /**
     * May be null, in which case exit simply closes the sheet.
     */
    var listener: NewBrowserActivity.ExitListener? = null

    private val cache: MutableMap<Any, Any> = mutableMapOf()

    /**
     * The same placement key is used for showing and preloading, so both refer to one ad slot.
     */
    val adPlacement = "admob_exit_native"

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = false

        val context = requireContext()
        // The shared preferences are created lazily here if onViewCreated has not already done so.
        if (AppFonts.preferences == null) {
            AppFonts.preferences = PreferenceManager.getDefaultSharedPreferences(context)
        }
        // getBoolean returns a non-null value, defaulting to true, so ads are on unless "SHOW_ADS"
        // was stored as false.
        if (AppFonts.preferences?.getBoolean(
                "SHOW_ADS",
                true
            )!!
        )
            AdManager.preloadNativeAd(requireContext(), adPlacement)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adContainer = view.findViewById<LinearLayout>(R.id.llAdView)
        val cancelButton = view.findViewById<AppCompatButton>(R.id.tvCancel)
        val exitButton = view.findViewById<AppCompatButton>(R.id.tvExitApp)

        val context = requireContext()
        if (AppFonts.preferences == null) {
            AppFonts.preferences = PreferenceManager.getDefaultSharedPreferences(context)
        }
        if (AppFonts.preferences?.getBoolean(
                "SHOW_ADS",
                true
            )!!
        )
            // The lifecycle and container are passed so the ad is shown in this sheet's view and
            // tied to it.
            AdManager.showNativeAd(
                requireContext(),
                requireActivity(),
                adPlacement,
                null,
                lifecycle,
                adContainer
            )

        exitButton.setOnClickListener {
            // The listener runs before dismiss(), so it acts while the sheet is still attached.
            listener?.onExit()
            dismiss()
        }

        cancelButton.setOnClickListener {
            dismissed = true
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.exit_ad_dialog_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }
}
