/*
 * Handles the result of the edit-profile image pick and updates the EditProfileFragment held in
 * the fragment field. A result code of -1 (Android's RESULT_OK) reads the picked Uri's path as a
 * File, stores it and its file Uri on the fragment, loads it into the binding's iconView and
 * enables the secondary button. Code 64 shows the intent's "extra.error" text. Any other code
 * shows "Cancelled". Failures while reading the result are only printed, so the fragment keeps its
 * earlier image.
 */
package app.auth.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.binding.ProfileFragmentBinding;

import com.calvetec.browser.R;
import com.calvetec.browser.ui.auth.EditProfileFragment;
import com.bumptech.glide.Glide;

import java.io.File;

import util.Helpers;

/**
 * The edit-profile image pick result; fragment is the EditProfileFragment. (The player, config, event
 * store and remote-settings callbacks merged in here were library internals and are gone.)
 */
public final class ProfileImageResultCallback implements ActivityResultCallback {
    /**
     * Typed as Object and cast back to EditProfileFragment on every result, so a different type
     * fails with ClassCastException there.
     */
    public final Object fragment;

    public ProfileImageResultCallback(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onActivityResult(Object obj) {
        EditProfileFragment editProfileFragment = (EditProfileFragment) this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultValue = EditProfileFragment.DEFAULT;
        Helpers.checkParamNotNull(editProfileFragment, "this$0");
        Helpers.checkParamNotNull(activityResult, "result");
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();

        // Every code other than -1 is a failure path: 64 carries an error message, and anything
        // else, such as a back press, counts as a cancel.
        if (resultCode != -1) {
            if (resultCode != 64) {
                Toast.makeText(editProfileFragment.requireActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                FragmentActivity requireActivity = editProfileFragment.requireActivity();
                // A missing intent or extra falls back to "Unknown Error!", so the toast always
                // has text.
                String stringExtra = (data == null) ? null : data.getStringExtra("extra.error");
                if (stringExtra == null) {
                    stringExtra = "Unknown Error!";
                }
                Toast.makeText(requireActivity, stringExtra, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // A missing intent, a missing Uri or a Uri without a path throws from throwIfNull.
                // The catch below swallows it, so nothing on the fragment changes.
                Uri data2 = (data == null) ? null : data.getData();
                Helpers.throwIfNull(data2);
                String path = data2.getPath();
                Helpers.throwIfNull(path);
                File file = new File(path);
                // Both fields are set before the image load, so the fragment has the file even if
                // Glide later falls back to its error drawable.
                editProfileFragment.profileImageFile = file;
                editProfileFragment.profileImageUri = Uri.fromFile(file);
                // The same drawable is used as both placeholder and error image, so a file that
                // cannot be decoded still shows the default picture.
                Glide.with(editProfileFragment.requireContext()).asDrawable().load(editProfileFragment.profileImageFile).placeholder(R.drawable.social_login_image).error(R.drawable.social_login_image).into(((ProfileFragmentBinding) editProfileFragment.getBinding()).iconView);
                ((ProfileFragmentBinding) editProfileFragment.getBinding()).secondaryButton.setEnabled(true);
            } catch (Exception e) {
                // Only printed: the user gets no toast, and the secondary button keeps whatever
                // state it had.
                e.printStackTrace();
            }
        }
    }
}
