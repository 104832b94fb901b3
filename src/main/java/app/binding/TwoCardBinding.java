package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds views of a card layout with two dividers and a nested second card.
 */
public final class TwoCardBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final MaterialCardView secondCard;

    /**
     * The two dividers share a type, so their order must not be swapped.
     */
    public TwoCardBinding(@NonNull MaterialCardView root, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull MaterialCardView secondCard) {
        this.root = root;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.secondCard = secondCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
