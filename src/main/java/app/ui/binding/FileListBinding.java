/*
 * Inflates one WhatsApp media tab's layout, adds it to a parent if asked, and resolves each named
 * view by id into a final field. Once inflate returns, the caller works through these fields, and
 * getRoot gives the LinearLayout to show. Lookups happen only once, at inflation, so a missing
 * view fails there instead of at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

/**
 * Holds the views of one WhatsApp media tab (fragment_file_list): the header with the back
 * button, the title (the sort key) and the sort icon, the list, and the bottom bar of a selection
 * with its action and cancel buttons.
 */
public final class FileListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatImageView sortIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout internalStorageBottomBar;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final LinearLayout fileFilterLayout;

    @NonNull
    public final TextView emptyView;

    /**
     * Keeps the references exactly as passed. The constructor checks nothing, so the views only
     * match the layout when they come from inflate.
     */
    public FileListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull TextView titleView, @NonNull AppCompatImageView sortIcon,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout internalStorageBottomBar,
            @NonNull TextView actionButton, @NonNull TextView cancelButton,
            @NonNull LinearLayout fileFilterLayout, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.sortIcon = sortIcon;
        this.recyclerView = recyclerView;
        this.internalStorageBottomBar = internalStorageBottomBar;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.fileFilterLayout = fileFilterLayout;
        this.emptyView = emptyView;
    }

    @NonNull
    public static FileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's XML layout parameters are resolved against it.
        // Attaching is always deferred to the next step, which keeps the two cases on one path.
        View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
        // Adds the root only when the caller asks and a parent exists. attachToParent true with a
        // null parent attaches nothing and raises no error. A fragment's onCreateView has to pass
        // false, because the fragment manager adds the returned view itself, and adding it twice
        // throws.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Every id has to be present in fragment_file_list with the declared type. A missing id
        // throws IllegalArgumentException and a wrong type throws ClassCastException, so layout
        // mistakes surface as soon as the tab is inflated. Several arguments share a type
        // (LinearLayout, TextView, AppCompatImageView), so swapping two of them still compiles but
        // binds the wrong view.
        return new FileListBinding((LinearLayout) root,
                ViewCompat.requireViewById(root, R.id.backButton),
                ViewCompat.requireViewById(root, R.id.titleView),
                ViewCompat.requireViewById(root, R.id.sortIcon),
                ViewCompat.requireViewById(root, R.id.recyclerView),
                ViewCompat.requireViewById(root, R.id.internalStorageBottomBar),
                ViewCompat.requireViewById(root, R.id.actionButton),
                ViewCompat.requireViewById(root, R.id.cancelButton),
                ViewCompat.requireViewById(root, R.id.fileFilterLayout),
                ViewCompat.requireViewById(root, R.id.emptyView));
    }

    /**
     * Returns the same LinearLayout stored as rootView, which is the outermost view of the
     * inflated layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
