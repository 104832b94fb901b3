/*
 * Inflates a list screen layout with no parent and binds its header, content layout, recycler view
 * and footer; the header and footer are included layouts handed to their own bind methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class SettingsListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateBinding headerBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FooterBinding itemBinding;

    public SettingsListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull EmptyStateBinding headerBinding, @NonNull LinearLayout contentLayout,
                               @NonNull RecyclerView recyclerView,
                               @NonNull FooterBinding itemBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.itemBinding = itemBinding;
    }

    @NonNull
    public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_bookmark, null, false);
        // Arguments are evaluated left to right, so the first absent id throws
        // IllegalArgumentException and later lookups never run.
        return new SettingsListBinding((ConstraintLayout) root,
                EmptyStateBinding.bind(ViewCompat.requireViewById(root, R.id.headerBinding)),
                ViewCompat.requireViewById(root, R.id.contentLayout),
                ViewCompat.requireViewById(root, R.id.rvMain),
                FooterBinding.bind(ViewCompat.requireViewById(root, R.id.itemBinding)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout from inflate, which has no parent until the caller adds it.
        return rootView;
    }

}
