/*
 * Enables the secondary button only while the second input's text differs from the fragment's
 * fullName; the comparison is exact, so added spaces count as a change.
 */
package app.auth.ui

import app.binding.ProfileFragmentBinding
import com.calvetec.browser.ui.auth.EditProfileFragment

internal class NameChangeListener(
  private val binding: ProfileFragmentBinding,
  private val fragment: EditProfileFragment
) : (String) -> Unit {
  override fun invoke(p1: String) {
    binding.secondaryButton.isEnabled = fragment.fullName != binding.secondInput.text.toString()
  }
}
