/*
 * Holds references to a RelativeLayout screen with a button, nested layouts, an icon, a title and
 * a Material linear progress indicator. Views are found by the caller and passed in; the binding
 * only stores them and returns the RelativeLayout as root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearProgressBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Fields are filled in argument order with no lookup or check, so callers must pass views
     * matching each parameter's role.
     */
    public LinearProgressBinding(@NonNull RelativeLayout root, @NonNull Button actionButton, @NonNull RelativeLayout contentLayout, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull AppCompatImageView iconImage, @NonNull TextView titleText, @NonNull LinearProgressIndicator progressIndicator) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The RelativeLayout passed first is the root a host attaches.
        return root;
    }
}
