/*
 * Inflates a browser row layout and returns a binding holding its two icons, content layout and
 * three text views. inflate checks each child inside a labeled block and throws with the missing
 * view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBrowserRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    public ItemBrowserRowBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
                                 @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
                                 @NonNull TextView subtitleView, @NonNull TextView valueView) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    @NonNull
    public static ItemBrowserRowBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent) {
        // Passing parent lets the layout params be generated from it, while false keeps the root
        // detached; parent may be null.
        View rootView = inflater.inflate(2131558580, parent, false);
        // Each required child is looked up in turn; the first one missing is reported.
        int id;
        // id always holds the id of the lookup in progress, so breaking out leaves the id that
        // failed; e.g. if the third lookup returns null, id is the content layout's id when the
        // throw runs.
        missingId:
        {
            id = 2131362051;
            // findChildViewById searches the root's descendants and returns null instead of
            // throwing, which lets the block record which id failed.
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }
            id = 2131362564;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }
            id = 2131362631;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131363218;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = 2131363240;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = 2131363241;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the root is cast to LinearLayout, so any
            // other root type throws ClassCastException.
            return new ItemBrowserRowBinding((LinearLayout) rootView, iconStart, iconEnd,
                    contentLayout, titleView, subtitleView, valueView);
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the inflated root, not contentLayout.
        return rootView;
    }

}
