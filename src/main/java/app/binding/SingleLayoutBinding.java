package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single LinearLayout root with no bound children; getRoot returns it unchanged.
 */
public final class SingleLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public SingleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
