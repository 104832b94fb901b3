// Stand-in for the data-binding runtime (androidx.databinding:databinding-adapters), which is not
// served: the android:checked setter the generated bindings call. It leaves an unchanged state
// alone, so no check-change listener fires for it.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
