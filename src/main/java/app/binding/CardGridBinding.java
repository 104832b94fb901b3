/*
 * Holds references to a ConstraintLayout screen made of a card, five linear layouts and three
 * icons, with the ConstraintLayout as the root that getRoot hands to whoever attaches it. It
 * performs no inflation or id lookup; the caller supplies every view already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final LinearLayout fifthLayout;

    /**
     * Each argument is assigned to the field of the same name in the same order, with no null or
     * type check, so a caller passing views in the wrong order gets wrong references rather than
     * an error.
     */
    public CardGridBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout firstLayout, @NonNull CardView cardView, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull LinearLayout fifthLayout) {
        this.root = root;
        this.firstLayout = firstLayout;
        this.cardView = cardView;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fifthLayout = fifthLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor, which is the view a host
        // attaches to its window or list.
        return root;
    }
}
