/*
 * Forwards a click on a category row to the adapter's listener, passing the position fixed when
 * the row was bound.
 */
package app.adapter;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter.OnCategoryClickListener listener;
    public final int position;

    public CategoryClickListener(CategoryAdapter.OnCategoryClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onCategoryClick(this.position);
    }
}
