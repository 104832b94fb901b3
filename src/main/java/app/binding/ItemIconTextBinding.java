package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root, an icon, a content layout and a label. The constructor only stores them and
 * performs no lookup or check.
 */
public final class ItemIconTextBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label;

  public ItemIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                             @NonNull LinearLayout contentLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
