/*
 * Abstract data binding for a card-style browser menu. It holds the card, its icon, arrow and
 * badge images and two linear layouts. It also has two bindable variables, an expanded flag and a
 * menu handler, whose setters subclasses implement to push new values into the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

public abstract class BrowserMenuBinding extends ViewDataBinding {

    public final static int layoutId = 0;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footer;

    @Bindable
    public boolean expanded;

    @Bindable
    public NewBrowserActivity.BrowserActionHandler menuHandler;

    public BrowserMenuBinding(Object bindingComponent, View root, CardView card, AppCompatImageView icon, ImageView arrow, ImageView badge, LinearLayout contentLayout, LinearLayout footer) {
        // The final argument 0 tells ViewDataBinding that this layout observes no local fields, so
        // no observable objects are tracked for it.
        super(bindingComponent, root, 0);

        this.card = card;
        this.icon = icon;
        this.arrow = arrow;
        this.badge = badge;
        this.contentLayout = contentLayout;
        this.footer = footer;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setMenuHandler(@Nullable NewBrowserActivity.BrowserActionHandler menuHandler);

}
