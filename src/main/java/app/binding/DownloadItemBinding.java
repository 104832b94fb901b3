/*
 * Keeps typed references to the ten views of a download row so callers need not search the view
 * tree again. inflate builds the row detached from the parent, adds it only if asked, then hands
 * the root to bind. bind resolves each child by id and either returns a full binding or throws
 * with the resource name of the absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.browser.R;

/**
 * View binding for one row of the downloads list (layout download_item). All children are
 * required and found once by inflate.
 */
public final class DownloadItemBinding implements ViewBinding {

    /**
     * The row's top-level layout, also returned by getRoot. bind casts the given root to
     * LinearLayout only after every child is found, so a root of another type fails there with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout thumbnailBackground;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView icPlay;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView status;

    @NonNull
    public final LinearLayout llProgressLayout;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final ImageView optionsButton;

    /**
     * Stores the views as given without checking them; bind is the path that verifies each one
     * exists.
     */
    public DownloadItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout thumbnailBackground,
                               @NonNull ImageView thumbnail, @NonNull ImageView icPlay,
                               @NonNull TextView name, @NonNull TextView date, @NonNull TextView status,
                               @NonNull LinearLayout llProgressLayout, @NonNull ImageView actionButton,
                               @NonNull ImageView optionsButton) {
        this.rootView = rootView;
        this.thumbnailBackground = thumbnailBackground;
        this.thumbnail = thumbnail;
        this.icPlay = icPlay;
        this.name = name;
        this.date = date;
        this.status = status;
        this.llProgressLayout = llProgressLayout;
        this.actionButton = actionButton;
        this.optionsButton = optionsButton;
    }

    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing the parent with attach set to false makes the inflater return the row itself,
        // not the parent, while still giving the row layout params computed from that parent.
        View root = inflater.inflate(R.layout.download_item, parent, false);
        // A caller that asks to attach must supply a non-null parent, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported.
        int id;
        // The labeled block lets each failed lookup break out with id still set to the missing
        // child. Only a complete set of children reaches the return inside it.
        missingId:
        {
            id = R.id.thumbnailBackground;
            FrameLayout thumbnailBackground = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailBackground == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.icPlay;
            ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
            if (icPlay == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.llProgressLayout;
            LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (llProgressLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.optionsButton;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }
            // Reached only when all nine children were found. The cast assumes download_item's top
            // element is a LinearLayout.
            return new DownloadItemBinding((LinearLayout) rootView, thumbnailBackground, thumbnail, icPlay,
                    name, date, status, llProgressLayout, actionButton, optionsButton);
        }
        // getResourceName turns the missing id into its full name, in the form package:id/entry,
        // for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same LinearLayout the row was bound from, typed narrower than the interface's
     * View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
