package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views of one list layout with progress and result areas. All fields are final and assigned
 * once from the constructor, so the binding cannot be pointed at other views.
 */
public final class ProgressListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * A Group only toggles the visibility of the views it references together; it is not their
     * parent.
     */
    @NonNull
    public final Group resultGroup;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final View divider;

    /**
     * Parameter order must match callers exactly, since many arguments share a type and a swap
     * would still compile.
     */
    public ProgressListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout, @NonNull AppCompatButton actionButton, @NonNull Group resultGroup, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerList, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View divider) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.resultGroup = resultGroup;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
