/*
 * Keeps one of four grids visible by mapping each of four navigation item ids to one grid. The
 * matching grid is set to 0 (View.VISIBLE) and the other three to 8 (View.GONE). The grids are
 * fixed at construction and no other state is kept.
 */
package app.browser.listeners;

import static util.Helpers.throwIfParamNull;

import android.view.MenuItem;
import android.widget.GridView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Shows the grid that belongs to the selected navigation item and hides the others.
 */
public final  class GridVisibilityMenuListener implements NavigationBarView.OnItemSelectedListener {

    public final GridView gridFirst;
    public final GridView gridSecond;
    public final GridView gridThird;
    public final GridView gridFourth;

    /**
     * Grid order matters. The first grid pairs with the lowest of the four consecutive item ids
     * and the fourth with the highest.
     */
    public GridVisibilityMenuListener(GridView gridView, GridView gridView2, GridView gridView3, GridView gridView4) {
        this.gridFirst = gridView;
        this.gridSecond = gridView2;
        this.gridThird = gridView3;
        this.gridFourth = gridView4;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        GridView gridFirst = this.gridFirst;
        GridView gridSecond = this.gridSecond;
        GridView gridThird = this.gridThird;
        GridView gridFourth = this.gridFourth;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(menuItem, "menuItem");
        // Example: selecting the third id shows gridThird and hides the rest. An id outside the
        // four leaves every grid as it was, but true is still returned, so the bar still marks the
        // item selected.
        switch (menuItem.getItemId()) {
            case 2131362825:
                gridFirst.setVisibility(0);
                gridSecond.setVisibility(8);
                gridThird.setVisibility(8);
                gridFourth.setVisibility(8);
                break;
            case 2131362826:
                gridFirst.setVisibility(8);
                gridSecond.setVisibility(0);
                gridThird.setVisibility(8);
                gridFourth.setVisibility(8);
                break;
            case 2131362827:
                gridFirst.setVisibility(8);
                gridSecond.setVisibility(8);
                gridThird.setVisibility(0);
                gridFourth.setVisibility(8);
                break;
            case 2131362828:
                gridFirst.setVisibility(8);
                gridSecond.setVisibility(8);
                gridThird.setVisibility(8);
                gridFourth.setVisibility(0);
                break;
        }
        return true;
    }
}
