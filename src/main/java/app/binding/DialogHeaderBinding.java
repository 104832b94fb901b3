/*
 * Holds direct references to a dialog header's views, namely the icon, title, action button and
 * the text under it, found once by bind so callers avoid repeated lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class DialogHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton actionButton;

  /** The "later" text under the action button (fragment_default_app). */
  @NonNull
  public final TextView proceedText;

  public DialogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView titleView,
      @NonNull AppCompatButton actionButton, @NonNull TextView proceedText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.proceedText = proceedText;
  }

  @NonNull
  public static DialogHeaderBinding bind(@NonNull View root) {
    // The root must be a ConstraintLayout or the cast throws; each requireViewById throws
    // IllegalArgumentException when its id is missing under root, checked in argument order.
    return new DialogHeaderBinding((ConstraintLayout) root,
        ViewCompat.requireViewById(root, R.id.icon),
        ViewCompat.requireViewById(root, R.id.titleView),
        ViewCompat.requireViewById(root, R.id.actionButton),
        ViewCompat.requireViewById(root, R.id.proceedText));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
