package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root TextView is the whole binding, and getRoot returns that same view.
 */
public final class ItemTitleBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  public ItemTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
