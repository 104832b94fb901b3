/*
 * Plain view holder for a card-style button made of a root card, left and right cards, an image
 * button, two images and a label. It has no inflate or bind method: a caller finds the seven views
 * and hands them to the constructor, and getRoot returns the root card passed first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardButtonBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView cardLeft;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final CardView cardRight;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView label;

    public CardButtonBinding(@NonNull CardView rootView, @NonNull ImageView image,
                             @NonNull CardView cardLeft, @NonNull ImageButton button,
                             @NonNull CardView cardRight, @NonNull ImageView imageRight,
                             @NonNull TextView label) {
        // Values are stored without checks; the @NonNull marks are the only guard.
        this.rootView = rootView;
        this.image = image;
        this.cardLeft = cardLeft;
        this.button = button;
        this.cardRight = cardRight;
        this.imageRight = imageRight;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
