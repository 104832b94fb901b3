/*
 * Serves two screens through one click listener whose kind selects the branch. Kind 0 writes
 * "profileTrusted" under the "profile" key of the activity's preferences, reloads the web view and
 * cancels the dialog. Any other kind takes a profile binding and its fragment and switches that
 * screen into edit mode. Owner and target are untyped and cast inside each branch, so the pair
 * must match the kind or the cast throws.
 */
package app.browser.listeners;

import static util.Helpers.throwIfNotNullNamed;
import static util.Helpers.throwIfParamNull;
import static util.Helpers.throwUninitialized;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.EditProfileFragment;

import app.binding.ProfileFragmentBinding;
import views.ViewUtils;

/**
 * Click listener with two uses chosen by {@code kind}: 0 stores the trusted profile and reloads the page,
 * any other value switches the edit profile screen into edit mode.
 */
public final  class ProfileDialogClickListener2 implements View.OnClickListener {

    /**
     * 0 selects the profile-saving branch and every other value selects the edit-mode branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public ProfileDialogClickListener2(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    NewBrowserActivity activity = (NewBrowserActivity) this.owner;
                    Dialog dialog = (AlertDialog) this.target;
                    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                    throwIfParamNull(activity, "this$0");
                    throwIfParamNull(dialog, "$dialog");
                    SharedPreferences sharedPreferences = activity.sp;
                    // With no preferences object, throwUninitialized reports "sp" and nothing is
                    // written, reloaded or cancelled.
                    if (sharedPreferences == null) {
                        throwUninitialized("sp");
                        throw null;
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the reload that follows can already read the new value.
                    sharedPreferences.edit().putString("profile", "profileTrusted").apply();
                    activity.getWebView().reload();
                    dialog.cancel();
                    return;
                }
            default:
                {
                    ProfileFragmentBinding binding = (ProfileFragmentBinding) this.owner;
                    Fragment fragment = (EditProfileFragment) this.target;
                    int initialState = EditProfileFragment.INITIAL_STATE;
                    throwIfParamNull(binding, "$this_apply");
                    throwIfParamNull(fragment, "this$0");
                    Button tvContinueButton = binding.actionButton;
                    throwIfNotNullNamed(tvContinueButton, "tvContinueButton");
                    // Edit mode hides the continue button (actionButton), the edit-profile card and
                    // the language row (valueView), swaps the avatar, and then enables all three inputs.
                    ViewUtils.hide(tvContinueButton);
                    // The drawable is looked up through the fragment's context. requireContext
                    // throws IllegalStateException if the fragment is not attached.
                    binding.avatarView.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231081));
                    View tvEditProfile = binding.cardView;
                    throwIfNotNullNamed(tvEditProfile, "tvEditProfile");
                    tvEditProfile.setVisibility(8);
                    TextView changeLanguage = binding.valueView;
                    throwIfNotNullNamed(changeLanguage, "changeLanguage");
                    ViewUtils.hide(changeLanguage);
                    binding.secondInput.setEnabled(true);
                    binding.firstInput.setEnabled(true);
                    binding.thirdInput.setEnabled(true);
                    return;
                }
        }
    }
}
