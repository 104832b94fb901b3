/*
 * Enables the secondary button only while the first input's text differs from the fragment's
 * originalEmail; typing the original text back disables it.
 */
package app.auth.ui

import app.binding.ProfileFragmentBinding
import com.calvetec.browser.ui.auth.EditProfileFragment

internal class EmailChangeListener(
  private val binding: ProfileFragmentBinding,
  private val fragment: EditProfileFragment
) : (String) -> Unit {
  override fun invoke(p1: String) {
    binding.secondaryButton.isEnabled = fragment.originalEmail != binding.firstInput.text.toString()
  }
}
