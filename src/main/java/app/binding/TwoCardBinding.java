/*
 * Inflates a list item whose root is a MaterialCardView holding two divider views and an inner
 * card, found by id and stored in the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

import com.google.android.material.card.MaterialCardView;

public final class TwoCardBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final MaterialCardView secondCard;

    public TwoCardBinding(@NonNull MaterialCardView root, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull MaterialCardView secondCard) {
        this.root = root;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.secondCard = secondCard;
    }

    @NonNull
    public static TwoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies its LayoutParams; parent is
        // dereferenced only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_theme_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id throws IllegalArgumentException from requireViewById, and a view of the
        // wrong class fails at the cast to the constructor's parameter type.
        return new TwoCardBinding((MaterialCardView) root,
                ViewCompat.requireViewById(root, R.id.firstDivider),
                ViewCompat.requireViewById(root, R.id.secondDivider),
                ViewCompat.requireViewById(root, R.id.secondCard));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
