/*
 * Abstract data binding for the list layout. It stores fourteen views and an included search-panel
 * binding as final fields and exposes a bindable ListItem. A subclass maps its views to slots,
 * passes them to the constructor in order and implements setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import model.ListItem;

public abstract class ListLayoutBinding extends ViewDataBinding {

    @Bindable
    public ListItem mItem;

    /**
     * Arguments are positional and many share a type: four CardViews, three LinearLayouts and two
     * AppCompatImageViews. A swap among them compiles and binds the wrong view.
     */
    public ListLayoutBinding(Object _bindingComponent, View _root,
                             LinearLayout header, CardView cardTop,
                             CardView cardBottom, RelativeLayout panel,
                             ConstraintLayout content, CardView cardLeft,
                             CardView cardRight, AppCompatImageView iconStart,
                             AppCompatImageView iconEnd, ImageView logo,
                             RecyclerView recyclerView, SearchPanelBinding includeBinding,
                             LinearLayout footerLeft, LinearLayout footerRight, TextView title) {
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.panel = panel;
        this.content = content;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.logo = logo;
        this.recyclerView = recyclerView;
        this.includeBinding = includeBinding;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.title = title;
    }

    /**
     * Subclasses decide how the item is stored; ListActivityBinding puts it in mItem, sets a dirty
     * bit and notifies observers.
     */
    public abstract void setItem(@Nullable ListItem item);

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final CardView cardBottom;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CardView cardLeft;

    @NonNull
    public final CardView cardRight;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding of the included search panel. Its input, icon, bar, suggestion list and clear
     * icon are reached through it.
     */
    @NonNull
    public final SearchPanelBinding includeBinding;

    @NonNull
    public final LinearLayout footerLeft;

    @NonNull
    public final LinearLayout footerRight;

    @NonNull
    public final TextView title;

}
