/*
 * Inflates a compact icon-and-label row and binds its icon, content layout and label, attaching
 * the root to parent only when asked.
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
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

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

  @NonNull
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, using parent only for layout params, and added
    // afterward if attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_compact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Each requireViewById throws IllegalArgumentException if its id is absent under root, and the
    // root must be a LinearLayout.
    return new ItemIconTextBinding((LinearLayout) root,
        ViewCompat.requireViewById(root, R.id.icon),
        ViewCompat.requireViewById(root, R.id.contentLayout),
        ViewCompat.requireViewById(root, R.id.label));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
