/*
 * Abstract data-binding holder for the edit-profile fragment layout. It keeps twenty-one views as
 * final fields and a bindable ProfileViewModel; the concrete subclass supplies setViewModel and
 * wires the two buttons to the view model. Instances are created through inflate, which inflates
 * the layout without a parent and returns the binding DataBindingUtil resolves for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.ProfileViewModel;

import com.calvetec.browser.R;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    /** View model consumed by the layout. */
    @Bindable
    public ProfileViewModel viewModel;

    /**
     * In the implementation, taps here go through the ClickListener with id 2 to the view model's
     * onActionButtonClick; that listener replaces any OnClickListener set earlier once bindings
     * execute.
     */
    @NonNull public final Button actionButton;
    @NonNull public final AppCompatImageView avatarView;
    @NonNull public final TextView titleView;
    @NonNull public final TextView subtitleView;
    @NonNull public final AppCompatTextView counterView;
    /**
     * No binding expression touches the three inputs, so this class does not sync their text with
     * the view model.
     */
    @NonNull public final AppCompatEditText firstInput;
    @NonNull public final AppCompatEditText secondInput;
    @NonNull public final AppCompatEditText thirdInput;
    @NonNull public final ImageView logoView;
    @NonNull public final CardView cardView;
    @NonNull public final AppCompatImageView iconView;
    /**
     * Not the binding's root: the implementation fills it from mapped slot 33, while getRoot
     * returns the view passed in as root.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Taps here go through the ClickListener with id 1 to the view model's onSecondaryButtonClick.
     */
    @NonNull public final Button secondaryButton;
    @NonNull public final TextView labelView;
    @NonNull public final TextView valueView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final LinearLayout contentLayout;
    /**
     * Declared as plain View, so callers can use only View methods on the dividers without a cast.
     */
    @NonNull public final View dividerTop;
    @NonNull public final View dividerBottom;

    public ProfileFragmentBinding(Object bindingComponent,
                                  View root,
                                  Button actionButton,
                                  AppCompatImageView avatarView,
                                  TextView titleView,
                                  TextView subtitleView,
                                  AppCompatTextView counterView,
                                  AppCompatEditText firstInput,
                                  AppCompatEditText secondInput,
                                  AppCompatEditText thirdInput,
                                  ImageView logoView,
                                  CardView cardView,
                                  AppCompatImageView iconView,
                                  ConstraintLayout rootLayout,
                                  ProgressBar progressBar,
                                  RecyclerView recyclerView,
                                  Button secondaryButton,
                                  TextView labelView,
                                  TextView valueView,
                                  NestedScrollView scrollView,
                                  LinearLayout contentLayout,
                                  View dividerTop,
                                  View dividerBottom) {
        // Zero observable local fields, so the subclass's onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.logoView = logoView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
        this.labelView = labelView;
        this.valueView = valueView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public static final int defaultFlag = 0;

    /**
     * Updates the bound profile view model.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached; the caller must add
        // getRoot to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, null, false);
    }
}
