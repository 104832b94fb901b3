/*
 * Handles two tab buttons chosen by kind. Kind 0 closes the tab manager, logs an incognito event
 * and opens an incognito tab; any other value opens the tab manager.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import analytics.AppFonts;

public final class NewTabClickListener implements android.view.View.OnClickListener
{



    public final NewBrowserActivity activity;
    public final int kind;
    public NewTabClickListener(NewBrowserActivity activity,int kind)
    {
      this.kind = kind;
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        switch (kind){

            case 0:{

                // The tab manager is closed before the event is logged and the tab is added.
                activity.dismissTabManager();


                AppFonts.Analytics.logScreenEvent("new_tab_incognito_clicked","tab_manager_screen");
                activity.addIncognitoTab();

                break;
            }
            default:{

                activity.showTabManager();
            }
        }
    }
}
