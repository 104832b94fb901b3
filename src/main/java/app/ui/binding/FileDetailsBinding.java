/*
 * Inflates the file details layout and looks up each of its views once by id, so callers reach
 * them as fields instead of calling findViewById. inflate builds the tree and resolves the ids,
 * the constructor only stores the references, and getRoot returns the top LinearLayout for the
 * caller to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

/**
 * Holds the views of the file details dialog (file_details): name, icon, modified date, size,
 * path, the entry count of a folder and the close button.
 */
public final class FileDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView modifiedDate;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView path;

    @NonNull
    public final TextView containsHeader;

    @NonNull
    public final TextView contains;

    @NonNull
    public final TextView closeBtn;

    /**
     * Stores the given views without checking them. A caller other than inflate must pass views
     * from one tree, or getRoot and the fields will not belong together.
     */
    public FileDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView textView2,
            @NonNull ImageView imageView3, @NonNull TextView modifiedDate, @NonNull TextView size,
            @NonNull TextView path, @NonNull TextView containsHeader, @NonNull TextView contains,
            @NonNull TextView closeBtn) {
        this.rootView = rootView;
        this.textView2 = textView2;
        this.imageView3 = imageView3;
        this.modifiedDate = modifiedDate;
        this.size = size;
        this.path = path;
        this.containsHeader = containsHeader;
        this.contains = contains;
        this.closeBtn = closeBtn;
    }

    @NonNull
    public static FileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The XML layout parameters of the root are
        // therefore not applied, and whoever shows the view has to add it.
        View root = inflater.inflate(R.layout.file_details, null, false);
        // The root must be a LinearLayout, and each id must exist with the declared type. A
        // missing id makes requireViewById throw IllegalArgumentException, and a wrong type throws
        // ClassCastException, so a change to the layout has to be mirrored here.
        return new FileDetailsBinding((LinearLayout) root,
                ViewCompat.requireViewById(root, R.id.textView2),
                ViewCompat.requireViewById(root, R.id.imageView3),
                ViewCompat.requireViewById(root, R.id.modifiedDate),
                ViewCompat.requireViewById(root, R.id.size),
                ViewCompat.requireViewById(root, R.id.path),
                ViewCompat.requireViewById(root, R.id.containsHeader),
                ViewCompat.requireViewById(root, R.id.contains),
                ViewCompat.requireViewById(root, R.id.closeBtn));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
