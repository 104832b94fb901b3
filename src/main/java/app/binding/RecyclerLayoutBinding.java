/*
 * Inflates a layout with no parent and binds its recycler view and an included footer, whose
 * FooterBinding is built by passing the included view to FooterBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class RecyclerLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FooterBinding itemBinding;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull RecyclerView recyclerView, @NonNull FooterBinding itemBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.itemBinding = itemBinding;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied, and the caller must
        // attach the root itself.
        View root = inflater.inflate(R.layout.fragment_appearance, null, false);
        return new RecyclerLayoutBinding((ConstraintLayout) root,
                ViewCompat.requireViewById(root, R.id.recyclerView),
                FooterBinding.bind(ViewCompat.requireViewById(root, R.id.itemBinding)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
