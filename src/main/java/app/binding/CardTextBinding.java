/*
 * Inflates a list row whose root is a MaterialCardView containing one title text, found by id and
 * kept alongside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final TextView titleText;

    public CardTextBinding(@NonNull MaterialCardView root, @NonNull TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its LayoutParams but attached only when
        // attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.item_trending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing titleText id makes requireViewById throw IllegalArgumentException instead of
        // returning null.
        return new CardTextBinding((MaterialCardView) root,
                ViewCompat.requireViewById(root, R.id.titleText));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
