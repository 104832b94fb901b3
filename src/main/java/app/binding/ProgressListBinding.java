/*
 * Inflates a screen with a header of two icons and a title, a content area, a footer with an
 * action button, a progress bar, a list and three texts. inflate builds the tree without a parent,
 * looks up fourteen children by id and stores them with the ConstraintLayout root for the host to
 * display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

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
     * A ConstraintLayout Group changes visibility of all the views it references together, so
     * toggling it shows or hides a set of result views at once.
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
    /**
     * Typed as plain View, so any view class under that id satisfies the lookup.
     */
    @NonNull
    public final View divider;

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

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root is meant to become window content rather than a
        // list item.
        View root = inflater.inflate(R.layout.activity_premium, null, false);
        // Arguments follow the constructor's order; a missing id makes requireViewById throw
        // IllegalArgumentException, and a view whose class does not match its parameter fails with
        // a cast error.
        return new ProgressListBinding((ConstraintLayout) root,
                ViewCompat.requireViewById(root, R.id.leftIcon),
                ViewCompat.requireViewById(root, R.id.rightIcon),
                ViewCompat.requireViewById(root, R.id.titleText),
                ViewCompat.requireViewById(root, R.id.contentLayout),
                ViewCompat.requireViewById(root, R.id.footerLayout),
                ViewCompat.requireViewById(root, R.id.actionButton),
                ViewCompat.requireViewById(root, R.id.resultGroup),
                ViewCompat.requireViewById(root, R.id.progressBar),
                ViewCompat.requireViewById(root, R.id.recyclerList),
                ViewCompat.requireViewById(root, R.id.firstText),
                ViewCompat.requireViewById(root, R.id.secondText),
                ViewCompat.requireViewById(root, R.id.thirdText),
                ViewCompat.requireViewById(root, R.id.divider));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
