/*
 * Inflates one breadcrumb entry, adds it to a parent if asked, and resolves its separator and name
 * views once by id for the breadcrumb list to fill in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

/**
 * Holds the views of one breadcrumb entry (folder_item): the separator icon before it and the
 * folder name.
 */
public final class FolderItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed only as View, so any kind of view can carry this id. Code that needs an image API has
     * to cast it.
     */
    @NonNull
    public final View icon;

    @NonNull
    public final TextView title;

    public FolderItemBinding(@NonNull LinearLayout rootView, @NonNull View icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against the parent for layout parameters, but never attached here. Attaching is
        // left to the next step.
        View root = inflater.inflate(R.layout.folder_item, parent, false);
        // With attachToParent true but a null parent, nothing is attached and no error is raised.
        // A list row has to pass false, because RecyclerView adds rows itself.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FolderItemBinding((LinearLayout) root,
                ViewCompat.requireViewById(root, R.id.icon),
                ViewCompat.requireViewById(root, R.id.title));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
