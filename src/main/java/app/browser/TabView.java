/*
 * A tab exposes its album view and entity, and it can be activated or deactivated.
 */
package app.browser;

import android.view.View;

import com.calvetec.browser.data.model.tabs.TabsEntity;

public interface TabView {
    View getAlbumView();
    TabsEntity getEntity();
    void activate();
    void deactivate();
}
