/*
 * When the audio picker's popup menu closes, sets a fixed drawable on the arrow icon of the
 * activity's activityAudioPickBinding.
 */
package app.callbacks;

import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.ui.binding.SearchLayoutBinding;

import com.example.fileexplorer.activity.AudioPickActivity;

import util.Helpers;

public final class AudioPickDismissListener implements PopupMenu.OnDismissListener {
    @Override
    public final void onDismiss(PopupMenu menu) {
        AudioPickActivity activity = this.activity;
        int requestCode = AudioPickActivity.INITIAL_MODE;
        Helpers.checkParamNotNull(activity, "this$0");
        SearchLayoutBinding binding = activity.activityAudioPickBinding;
        // The binding must be set before the menu closes; otherwise throwUninitialized runs and
        // the throw ends the call before the icon is touched.
        if (binding == null) {
            Helpers.throwUninitialized("activityAudioPickBinding");
            throw null;
        }
        binding.arrow.setImageDrawable(ContextCompat.getDrawable(activity, 2131231079));
    }

    public final AudioPickActivity activity;
    public AudioPickDismissListener(AudioPickActivity activity) {
        this.activity = activity;
    }
}
