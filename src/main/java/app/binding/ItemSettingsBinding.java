/*
 * View-binding holder for a settings row: it keeps a root ConstraintLayout and five icon and label
 * pairs as final fields so callers reach those views directly. As a plain ViewBinding it has no
 * variables, dirty flags or rebind scheduling, and getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * Icons and labels pair by number, iconOne with labelOne up to iconFive with labelFive, in the
     * same order as the constructor arguments.
     */
    @NonNull public final AppCompatImageView iconOne;
    @NonNull public final TextView labelOne;
    @NonNull public final AppCompatImageView iconTwo;
    @NonNull public final TextView labelTwo;
    @NonNull public final AppCompatImageView iconThree;
    @NonNull public final TextView labelThree;
    @NonNull public final AppCompatImageView iconFour;
    @NonNull public final TextView labelFour;
    @NonNull public final AppCompatImageView iconFive;
    @NonNull public final TextView labelFive;

    /**
     * Only stores references and inflates or looks up nothing, so every view passed in must
     * already exist in the inflated row and belong to it.
     */
    public ItemSettingsBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatButton btnReportBug,
                               @NonNull AppCompatButton btnShareApp,
                               @NonNull AppCompatButton btnRateUs,
                               @NonNull AppCompatImageView iconOne,
                               @NonNull TextView labelOne,
                               @NonNull AppCompatImageView iconTwo,
                               @NonNull TextView labelTwo,
                               @NonNull AppCompatImageView iconThree,
                               @NonNull TextView labelThree,
                               @NonNull AppCompatImageView iconFour,
                               @NonNull TextView labelFour,
                               @NonNull AppCompatImageView iconFive,
                               @NonNull TextView labelFive) {
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.iconTwo = iconTwo;
        this.labelTwo = labelTwo;
        this.iconThree = iconThree;
        this.labelThree = labelThree;
        this.iconFour = iconFour;
        this.labelFour = labelFour;
        this.iconFive = iconFive;
        this.labelFive = labelFive;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same stored instance on every call; no view is created here.
        return rootLayout;
    }
}
