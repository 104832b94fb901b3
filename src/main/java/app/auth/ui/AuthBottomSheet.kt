/*
 * Shows a Material bottom sheet whose layout is inflated by resource id and bound to
 * DialogHeaderBinding, then gives three of its views click listeners that each hold this sheet.
 * The binding is lateinit and set in onCreateView, so onViewCreated relies on the fragment
 * lifecycle running that first; reading the binding any earlier throws. Sheets are built through
 * newInstance.
 */
package app.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogHeaderBinding
import app.listeners.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AuthBottomSheet : BottomSheetDialogFragment() {

    private lateinit var fragmentDefaultAppBinding: DialogHeaderBinding
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null root, so the container passed in is not used and the layout root's
        // own layout parameters are not applied from it.
        val view = layoutInflater.inflate(2131558527, null)
        fragmentDefaultAppBinding = DialogHeaderBinding.bind(view)
        return view
    }

    /**
     * Creates the sheet with an empty argument bundle.
     */
    companion object {
        fun newInstance(): AuthBottomSheet {
            val authBottomSheetFragment = AuthBottomSheet()
            authBottomSheetFragment.arguments = Bundle()
            return authBottomSheetFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this sheet and an integer: the proceed text passes 1, the action
        // button and icon pass 0.
        fragmentDefaultAppBinding.proceedText.setOnClickListener(ActionClickListener(this, 1))
        fragmentDefaultAppBinding.actionButton.setOnClickListener(DialogClickListener(this, 0))
        fragmentDefaultAppBinding.icon.setOnClickListener(SwitchClickListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
