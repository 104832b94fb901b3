/*
 * Shared dismiss listener that does nothing; popup menus are given it, so closing one runs no
 * extra work.
 */
package app.adapter;

import android.widget.PopupMenu;

public final class EmptyDismissListener implements PopupMenu.OnDismissListener {
    public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

    @Override
    public final void onDismiss(PopupMenu menu) {
    }
}
