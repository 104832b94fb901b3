/*
 * Inflates a layout whose root is a LinearLayout and exposes only that root; no children are
 * bound, and the root is not attached to any parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class SingleLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public SingleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_auth_base, null, false);
    // A root of any other type throws ClassCastException.
    return new SingleLayoutBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
