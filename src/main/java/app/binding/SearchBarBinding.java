/*
 * Holds references to a ConstraintLayout bar with an icon, a text input and confirm and cancel
 * buttons. The caller finds and passes every view; the binding stores them and exposes the root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final EditText inputText;

    /**
     * No inflation or lookup here; fields are assigned in argument order, so the two buttons must
     * not be swapped.
     */
    public SearchBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageView iconImage, @NonNull EditText inputText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed first.
        return root;
    }
}
