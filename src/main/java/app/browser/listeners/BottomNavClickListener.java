/*
 * Handles taps on the browser's bottom navigation buttons, and the kind number given to the
 * constructor picks the action. Kind 0 opens the sign-in screen, kind 1 logs a new-tab screen
 * event and opens a tab, and any other value switches to the tabs view and logs a tab event. Every
 * action works on the activity passed in. Activities are started through safeStartActivity, which
 * writes a log line first.
 */
package app.browser.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;

import analytics.AppFonts;
import util.Helpers;

public final class BottomNavClickListener implements android.view.View.OnClickListener
{

    public final NewBrowserActivity activity;
    /**
     * Fixed at construction, so a given listener instance always takes the same branch of the
     * switch in onClick.
     */
    public final int kind;



    public BottomNavClickListener(NewBrowserActivity context,int sda){

        this.activity = context;
        this.kind = sda;
    }



    @Override
    public void onClick(View view) {

        switch (kind){


            case 0:{

               // Named rather than referenced: the sign-in screen is built apart from the browser.
               safeStartActivity(activity, new Intent().setClassName(activity.getApplicationContext(), "com.calvetec.browser.ui.auth.AuthBaseFragment"));
                break;
            }
            case 1:{

                String title = "new_tab";
                AppFonts.Analytics.logScreenEvent(title, "browsing_screen");


                activity.addNewTab();
                break;
            }
            default:{

                activity.isHomeShown = false;




                activity.showTabsView();
                Bundle _bundle1 = new Bundle();
                // Any exception raised while logging is caught and printed, so missing analytics
                // setup never undoes the tabs view, which is already shown above.
                try {



                    if (AppFonts.sAppContext == null) {
                        Helpers.throwUninitialized("sAppContext");
                        // If the helper returns, throw null raises a NullPointerException, which
                        // the catch below prints.
                        throw null;
                    }

                    FirebaseAnalytics mFirebaseAnalytics = AppFonts.mFirebaseAnalytics;
                    if ( mFirebaseAnalytics != null) {
                        mFirebaseAnalytics.logEvent("main_bottomnav_tabs", _bundle1);
                       break;
                    }
                    else{

                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
