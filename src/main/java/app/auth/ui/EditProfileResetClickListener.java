/*
 * Switches the edit-profile screen from its scroll view to its root layout when clicked: it sets
 * the title text from a string resource, shows the root layout and hides the scroll view. The
 * title is written through the binding given at construction, while the other two views are read
 * from the fragment's current binding.
 */
package app.auth.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ProfileFragmentBinding;
import extensions.ViewUtils;

import com.calvetec.browser.ui.auth.EditProfileFragment;

public final class EditProfileResetClickListener implements View.OnClickListener {

    public final ProfileFragmentBinding binding;

    public final EditProfileFragment fragment;

    public EditProfileResetClickListener(ProfileFragmentBinding profileFragmentBinding, EditProfileFragment editProfileFragment) {
        this.binding = profileFragmentBinding;
        this.fragment = editProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragmentBinding binding = this.binding;
        EditProfileFragment fragment = this.fragment;
        binding.titleView.setText(fragment.getString(2131953216));
        ConstraintLayout constraintLayout = ((ProfileFragmentBinding) fragment.getBinding()).rootLayout;
        ViewUtils.show(constraintLayout);
        View userInfoLayout = ((ProfileFragmentBinding) fragment.getBinding()).scrollView;
        userInfoLayout.setVisibility(8);
    }
}
