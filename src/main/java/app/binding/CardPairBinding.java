package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root card, a nested second card and two text views, all fixed at construction. The two
 * text views share a type, so their argument order matters.
 */
public final class CardPairBinding implements ViewBinding {

    @NonNull
    public final CardView root;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;

    public CardPairBinding(@NonNull CardView root, @NonNull CardView secondCard, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
        this.root = root;
        this.secondCard = secondCard;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
