/*
 * View binding for a panel holding a save button, a loading progress bar and a RecyclerView list
 * on a ConstraintLayout root. bind resolves the three children by ID and wraps them, and inflate
 * is just bind applied to a freshly inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class ListPanelBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout rootView;

    public ListPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView list) {

        this.rootView = rootView;
        this.button = button;
        this.progress = progress;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;

    }


    /** Inflates layout bottom_sheet_language (the settings language picker) with no parent. */
    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the returned root is detached, and the caller
        // must add it to a hierarchy.
        return bind(inflater.inflate(R.layout.bottom_sheet_language, null, false));
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View view) {
        // The view passed in must be the layout's ConstraintLayout root, or the cast throws
        // ClassCastException. The three IDs fill button, progress and list in that order.
        return new ListPanelBinding((ConstraintLayout) view, view.findViewById(R.id.btnSave),
                view.findViewById(R.id.pbLoading), view.findViewById(R.id.rvLanguage));
    }

}
