package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the root card and its single title view, both fixed at construction.
 */
public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final TextView titleText;

    public CardTextBinding(@NonNull MaterialCardView root, @NonNull TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
