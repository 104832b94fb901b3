/*
 * Binds a layout whose root is a single TextView, adding it to parent after a detached inflate
 * only when attachToParent is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class ItemTitleBinding implements ViewBinding {

  @NonNull
  public final TextView textView;

  public ItemTitleBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root itself is the TextView, so no child lookup is needed; a different root type throws
    // ClassCastException.
    return new ItemTitleBinding((TextView) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // getRoot and textView are the same view.
    return textView;
  }

}
