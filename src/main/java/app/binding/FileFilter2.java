/*
 * Binds the four views of a tab row. inflate builds item_tab_row detached from the parent and adds
 * it only if asked. It then looks up the icon, title and close button with requireViewById, which
 * throws if any id is absent, and wraps them together with the root as container.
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

/**
 * The full tab row of TabListAdapter (layout item_tab_row): the row container, the tab's icon, its
 * title and a close button.
 */
public final class FileFilter2 implements ViewBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeButton;

  public FileFilter2(@NonNull LinearLayout container, @NonNull ImageView icon,
                     @NonNull TextView title, @NonNull ImageView closeButton) {
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.closeButton = closeButton;
  }

  @NonNull
  public static FileFilter2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row its layout params, but the row is added only in the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FileFilter2((LinearLayout) root,
        ViewCompat.requireViewById(root, R.id.icon),
        ViewCompat.requireViewById(root, R.id.title),
        ViewCompat.requireViewById(root, R.id.closeButton));
  }

  /**
   * Returns container, the inflated root itself.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }

}
