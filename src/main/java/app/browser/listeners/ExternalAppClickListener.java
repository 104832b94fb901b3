/*
 * Handles three unrelated clicks, chosen by action. Code 0 tries to open a VPN page, falls back to
 * launching a fixed app package or showing an install prompt, then dismisses the dialog. Code 1
 * hides the home and browser pages and shows AppearanceFragment in the fragment container. Any
 * other code shares a history URL to a fixed external app package.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.safedk.android.utils.Logger;

import analytics.AppFonts;
import app.history.HistoryAdapter2;
import app.home.AppearanceFragment;
import views.ViewUtils;
import share.ShareUtils;

import util.Helpers;

public final class ExternalAppClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * Its type depends on action: a Dialog, a Bundle, or a URL String.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                NewBrowserActivity activity=(NewBrowserActivity)target;
            
                Dialog vpnDialog=(Dialog)payload;
            
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(vpnDialog, "$vpnDialog");
                try {
                    // startActivity throws ActivityNotFoundException when nothing can handle the
                    // VIEW intent. That sends control to the fallback below.
                    safeStartActivity(activity, new Intent("android.intent.action.VIEW", Uri.parse("https://links.example/vpn")));
                } catch (Exception e) {
                    try {
                        // getLaunchIntentForPackage returns null when the package is not
                        // installed, which leads to the install prompt.
                        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("orange.vpn.free.proxy");
                        if (launch != null) {
                            safeStartActivity(activity, launch);
                        } else {
                            activity.showVpnInstallPrompt();
                        }
                    } catch (Exception e1) {
                        // Any failure inside the fallback also ends in the install prompt.
                        activity.showVpnInstallPrompt();
                    }
                }
                // The dialog is dismissed on every path, unless showVpnInstallPrompt itself
                // throws.
                vpnDialog.dismiss();
                // break has the same effect as return here because nothing follows the switch.
                break;
            }
            case 1: {
                NewBrowserActivity newBrowserActivity=(NewBrowserActivity)target;
            
                Bundle bundle=(Bundle)payload;
            
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(newBrowserActivity, "this$0");
                Helpers.checkParamNotNull(bundle, "$backPressBundle");
                // The event is logged before any view changes.
                AppFonts.Analytics.logEvent("appearance_clicked", "browsing_screen");
                Fragment fragment = new AppearanceFragment();
                CoordinatorLayout homePage = newBrowserActivity.getBinding().homePage;
                Helpers.checkNotNullNamed(homePage, "binding.homePage");
                // INVISIBLE hides the page while keeping its layout space.
                homePage.setVisibility(View.INVISIBLE);
                CoordinatorLayout browserPage = newBrowserActivity.getBinding().browserPage;
                Helpers.checkNotNullNamed(browserPage, "binding.browserPage");
                browserPage.setVisibility(View.INVISIBLE);
                newBrowserActivity.hideBrowser();
                FragmentContainerView fcFragmentManager = newBrowserActivity.getBinding().fcFragmentManager;
                Helpers.checkNotNullNamed(fcFragmentManager, "binding.fcFragmentManager");
                ViewUtils.show(fcFragmentManager);
                FragmentManager supportFragmentManager = newBrowserActivity.getSupportFragmentManager();
                Helpers.checkNotNullNamed(supportFragmentManager, "supportFragmentManager");
                // Arguments are set before the transaction, so the fragment sees the bundle when
                // it is created.
                fragment.setArguments(bundle);
                // commit is asynchronous. The replacement runs on a later main-thread pass, while
                // fragmentShown is set immediately below.
                supportFragmentManager.beginTransaction().replace(2131362321, fragment).commit();
                newBrowserActivity.fragmentShown = true;
                return;
            }
            default: {
                HistoryAdapter2 historyAdapter2=(HistoryAdapter2)target;
            
                String str=(String)payload;
            
                Helpers.checkParamNotNull(historyAdapter2, "this$0");
                Helpers.checkParamNotNull(str, "$url");
                // Uses the adapter's activity as the context for sending the URL to the fixed
                // package.
                ShareUtils.shareToPackage(historyAdapter2.activity, "com.instagram.android", str);
                return;
            }
        }
    }

    /**
     * The argument order is target, payload, action.
     */
    public ExternalAppClickListener(Object target,Object payload,int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    // Logs the call, then starts the activity; a null intent is skipped
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written even when the intent is null and the start is skipped.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
