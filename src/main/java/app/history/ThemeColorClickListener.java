/*
 * Marks one theme color as chosen. It clears the clicked flag on every color in
 * ThemeColorPalette.themeColors, sets it on the entry at position, refreshes the adapter, and
 * passes the model to the adapter's callback.
 */
package app.history;

import android.view.View;

import com.calvetec.browser.data.model.appearance.ThemeColorModel;

import app.network.ThemeColorPalette;

public final class ThemeColorClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeColorAdapter adapter;
    public final ThemeColorModel themeColor;

    public ThemeColorClickListener(int position, ThemeColorAdapter adapter, ThemeColorModel themeColor) {
        this.position = position;
        this.adapter = adapter;
        this.themeColor = themeColor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        ThemeColorAdapter adapter = this.adapter;
        ThemeColorModel themeColor = this.themeColor;
        // only the tapped color stays marked as selected
        for (ThemeColorModel themeColorModel : ThemeColorPalette.themeColors) {
            themeColorModel.setClicked(false);
        }
        // position indexes the shared palette list while the callback gets the themeColor field,
        // so both must name the same color for the highlight and the reported choice to agree.
        ThemeColorPalette.themeColors.get(position).setClicked(true);
        adapter.notifyDataSetChanged();
        adapter.callback.onReceiveValue(themeColor);
    }
}
