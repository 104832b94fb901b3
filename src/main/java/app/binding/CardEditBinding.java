/*
 * Holds direct references to a card holding two text inputs, with the card as the binding root. It
 * has no inflate method, so a caller must find the views itself and pass them in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardEditBinding implements ViewBinding {

    @NonNull
    public final CardView root;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;

    public CardEditBinding(@NonNull CardView root, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull EditText firstInput, @NonNull EditText secondInput) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
