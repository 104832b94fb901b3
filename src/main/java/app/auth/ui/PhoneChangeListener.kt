/*
 * Enables the secondary button only while the third input's text differs from the fragment's
 * originalPhone; the comparison is exact, so added spaces count as a change.
 */
package app.auth.ui

import app.binding.ProfileFragmentBinding
import com.calvetec.browser.ui.auth.EditProfileFragment

class PhoneChangeListener(
  private val binding: ProfileFragmentBinding,
  private val fragment: EditProfileFragment
) : (String) -> Unit {
  override fun invoke(it: String) {
    binding.secondaryButton.isEnabled = fragment.originalPhone != binding.thirdInput.text.toString()
  }
}
