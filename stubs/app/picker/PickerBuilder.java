// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Builds the intent that picks one image for a fragment: from the gallery or the camera. The caller
 * launches it on its own result launcher; with source BOTH the caller first asks which one to use
 * (PickerDialogCallback), then builds again.
 */
public final class PickerBuilder {
    public final Activity activity;
    public MediaSource source = MediaSource.BOTH;
    /** Asked-for compression of the picked image; kept with the intent as extras for the receiver. */
    public boolean compress;
    public long maxBytes;

    public PickerBuilder(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public Intent build() {
        Intent intent;
        if (source == MediaSource.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        intent.putExtra("extra.image_provider", source.name());
        intent.putExtra("extra.compress", compress);
        intent.putExtra("extra.image_max_size", maxBytes);
        return intent;
    }
}
