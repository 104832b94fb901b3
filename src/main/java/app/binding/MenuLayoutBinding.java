/*
 * Plain holder of the menu panel's views. It has no inflate or bind and looks nothing up, so each
 * field is exactly what its builder passed. getRoot hands back the panel's ConstraintLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the home menu panel included in activity_main. MainLayoutBinding checks that
 * all of the panel's views are present and keeps these.
 */
public final class MenuLayoutBinding implements ViewBinding {

    /**
     * Top of the panel, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout optionsRow;

    @NonNull
    public final CardView optionsCard;

    @NonNull
    public final LinearLayout shortcutsRow;

    @NonNull
    public final LinearLayout actionsRow;

    @NonNull
    public final LinearLayout settingsRow;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /** Opens the settings screen. */
    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final LinearLayout footerRow;

    /**
     * Assigns each argument to the field of the same name. Arguments of the same type, such as the
     * five LinearLayout rows or the three ImageView icons, are told apart only by position, so
     * swapping two still compiles but wires the wrong view.
     */
    public MenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout optionsRow,
                             @NonNull CardView optionsCard, @NonNull LinearLayout shortcutsRow,
                             @NonNull LinearLayout actionsRow, @NonNull LinearLayout settingsRow,
                             @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
                             @NonNull ImageView actionIcon, @NonNull LinearLayout footerRow) {
        this.rootView = rootView;
        this.optionsRow = optionsRow;
        this.optionsCard = optionsCard;
        this.shortcutsRow = shortcutsRow;
        this.actionsRow = actionsRow;
        this.settingsRow = settingsRow;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionIcon = actionIcon;
        this.footerRow = footerRow;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
