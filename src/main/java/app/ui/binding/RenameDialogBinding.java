/*
 * Inflates the rename dialog's layout and looks up its title, name field and two buttons once by
 * id, so the dialog code can read the typed name and wire the buttons through these fields.
 * getRoot returns the LinearLayout to set as the dialog's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

/**
 * Holds the views of the rename dialog (rename_dialog): a title, the name field and the OK and
 * cancel buttons.
 */
public final class RenameDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final EditText renameEditText;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView cancelBtn;

    /**
     * Stores the four views and the root as passed, without checks. The three TextViews are easy
     * to swap by mistake.
     */
    public RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView textView11,
            @NonNull EditText renameEditText, @NonNull TextView okBtn, @NonNull TextView cancelBtn) {
        this.rootView = rootView;
        this.textView11 = textView11;
        this.renameEditText = renameEditText;
        this.okBtn = okBtn;
        this.cancelBtn = cancelBtn;
    }

    @NonNull
    public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's XML layout parameters are
        // dropped and whoever shows the dialog adds the view.
        View root = inflater.inflate(R.layout.rename_dialog, null, false);
        // The root must be a LinearLayout. Each id must exist with the declared type, or
        // requireViewById throws IllegalArgumentException or the cast fails with
        // ClassCastException.
        return new RenameDialogBinding((LinearLayout) root,
                ViewCompat.requireViewById(root, R.id.textView11),
                ViewCompat.requireViewById(root, R.id.renameEditText),
                ViewCompat.requireViewById(root, R.id.okBtn),
                ViewCompat.requireViewById(root, R.id.cancelBtn));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
