/*
 * Inflates a row layout whose root is a card and binds a second card and two text views inside it.
 * inflate is the entry point: it builds the view tree, optionally attaches it, then looks up each
 * child by id and wraps them in the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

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

    @NonNull
    public static CardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent's LayoutParams apply to the root
        // while this method decides separately whether to add it.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            // parent is only dereferenced here, so a null parent is accepted as long as
            // attachToParent is false.
            parent.addView(root);
        }
        // requireViewById throws IllegalArgumentException when an id is absent, and its generic
        // return is cast to the constructor's parameter type, so a view of another class fails at
        // runtime.
        return new CardPairBinding((CardView) root,
                ViewCompat.requireViewById(root, R.id.secondCard),
                ViewCompat.requireViewById(root, R.id.firstText),
                ViewCompat.requireViewById(root, R.id.secondText));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
