/*
 * Inflates an action-bar layout and keeps its root ConstraintLayout, five icon views and title
 * text as fields, so callers reach them without repeated ID lookups. The static inflate method is
 * the entry point. It looks up each required child in a fixed order and builds the binding only
 * when every lookup succeeds. getRoot then hands back the root so the caller can add it to a
 * hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView forwardIcon;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Root of the inflated layout. inflate casts the inflated view to ConstraintLayout, so a
     * layout whose root is some other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public ActionBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull ImageView forwardIcon,
            @NonNull ImageView refreshIcon,
            @NonNull ImageView homeIcon,
            @NonNull ImageView menuIcon,
            @NonNull TextView titleText) {

        this.rootView = rootView;
        this.backIcon = backIcon;
        this.forwardIcon = forwardIcon;
        this.refreshIcon = refreshIcon;
        this.homeIcon = homeIcon;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the layout's own root view comes back detached,
        // and the caller must attach it.
        View root = inflater.inflate(2131558479, null, false);
        // id always holds the ID of the lookup being tried, so when the chain stops it names the
        // first missing view. For example, if backIcon and forwardIcon resolve but refreshIcon
        // does not, id is left at the refresh lookup's value.
        int id = 2131362381;
        // This LinearLayout must exist for the binding to be built, but it is not stored in any
        // field.
        LinearLayout actionBar = ViewBindings.findChildViewById(root, 2131362381);
        if (actionBar != null) {
            id = 2131362464;
            ImageView backIcon = ViewBindings.findChildViewById(root, 2131362464);
            if (backIcon != null) {
                id = 2131362468;
                ImageView forwardIcon = ViewBindings.findChildViewById(root, 2131362468);
                if (forwardIcon != null) {
                    id = 2131362471;
                    ImageView refreshIcon = ViewBindings.findChildViewById(root, 2131362471);
                    if (refreshIcon != null) {
                        id = 2131362474;
                        ImageView homeIcon = ViewBindings.findChildViewById(root, 2131362474);
                        if (homeIcon != null) {
                            id = 2131362483;
                            ImageView menuIcon = ViewBindings.findChildViewById(root, 2131362483);
                            if (menuIcon != null) {
                                id = 2131363246;
                                TextView titleText = ViewBindings.findChildViewById(root, 2131363246);
                                if (titleText != null) {
                                    return new ActionBarBinding((ConstraintLayout) root, backIcon, forwardIcon, refreshIcon, homeIcon, menuIcon, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the numeric ID into its
        // resource name, so the message names the view rather than a bare number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;

    }

}
