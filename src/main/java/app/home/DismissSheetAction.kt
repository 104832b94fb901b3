/*
 * No-argument function object that dismisses the given bottom sheet dialog when invoked.
 */
package app.home

class DismissSheetAction(private val bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog) : Function0<Unit> {
    
    override fun invoke() {
        bottomSheet.dismiss()
    }
}
