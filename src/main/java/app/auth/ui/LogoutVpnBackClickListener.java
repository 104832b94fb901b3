/*
 * Runs one of four click actions, chosen by the integer given at construction, against a target
 * whose type must match that action. The actions are a logout that clears the shared login statics
 * and the stored preferences and then finishes the host activity; a VPN link that falls back to an
 * installed app or a promo; back navigation; and deleting the selected audio entries, then
 * reloading them. Logout and VPN clicks log an analytics event through the static
 * FirebaseAnalytics held on AppFonts, and an Exception there is printed and swallowed so the
 * action itself still runs.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.EditProfileFragment;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.calvetec.browser.ui.fragment.ToolsFragment;
import com.example.fileexplorer.activity.AudioPickActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import analytics.AppFonts;

import app.fileexplorer.Utils;

import util.Helpers;

/**
 * Click listener whose action is chosen by kind: 1 logs out (EditProfileFragment), 2 opens the VPN
 * offer (HomeFragment), 3 goes back (ToolsFragment), any other deletes the selected audio
 * (AudioPickActivity). target must match the type the chosen case casts it to.
 */
public final class LogoutVpnBackClickListener implements View.OnClickListener {
    /**
     * Typed as Object so one listener class can serve unrelated owners; a target that does not
     * match kind fails only at click time, with ClassCastException.
     */
    public final Object target;
    public final int kind;

    /**
     * The target comes first and the kind second; neither is checked here.
     */
    public LogoutVpnBackClickListener(Object target, int opCode) {
        this.kind = opCode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind selects the action, target is the object it works on
        switch (kind) {
            case 1:
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                int i = EditProfileFragment.DEFAULT;
                Helpers.checkParamNotNull(editProfileFragment, "this$0");
                Bundle bundle = new Bundle();
                // Whichever throw fires when sAppContext or mFirebaseAnalytics is unset, an
                // Exception it raises is caught below, so logout goes on without the event.
                try {
                    if (AppFonts.sAppContext == null) {
                        Helpers.throwUninitialized("sAppContext");
                        throw null;
                    }
                    FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent("Logout", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Nulling currentUser and currentSession signs the user out for the whole process.
                // The three preferences below clear the persisted copy, so the next launch also
                // starts logged out.
                NewBrowserActivity.Companion companion2 = NewBrowserActivity.Companion;
                NewBrowserActivity.currentUser = null;
                NewBrowserActivity.currentSession = null;
                AppFonts appFonts3 = AppFonts.INSTANCE;
                Context requireContext = editProfileFragment.requireContext();
                Helpers.checkNotNullNamed(requireContext, "requireContext()");
                appFonts3.setPreference(requireContext,
                        "userLoggedIn", Boolean.FALSE);
                Context requireContext2 = editProfileFragment.requireContext();
                Helpers.checkNotNullNamed(requireContext2, "requireContext()");
                appFonts3.setPreference(requireContext2,
                        "loggedUser", "");
                Context requireContext3 = editProfileFragment.requireContext();
                Helpers.checkNotNullNamed(requireContext3, "requireContext()");
                appFonts3.setPreference(requireContext3,
                        "authToken", "");
                // finish is the last step because each requireContext call above throws
                // IllegalStateException once the fragment is no longer attached.
                editProfileFragment.requireActivity().finish();
                break;
            case 2:
                HomeFragment homeFragment = (HomeFragment) target;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Helpers.checkParamNotNull(homeFragment, "this$0");
                Bundle params = new Bundle();

                // The outer try exists for the startActivity call. If nothing handles the VIEW
                // intent, for example with ActivityNotFoundException, the event is logged with
                // source "custom" instead of "deeplink" and the fallback below runs. The inner
                // analytics try swallows its own failures, so they never reach this catch.
                try {
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(homeFragment, new Intent(
                            "android.intent.action.VIEW", Uri.parse("https://links.example/vpn-offer")));
                    params.putString("source", "deeplink");
                    try {
                        if (AppFonts.sAppContext == null) {
                            Helpers.throwUninitialized("sAppContext");
                            throw null;
                        }
                        FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                        if (firebaseAnalytics == null) {
                            Helpers.throwUninitialized("mFirebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent("VPNClick", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception exception) {
                    params.putString("source", "custom");
                    try {
                        if (AppFonts.sAppContext == null) {
                            Helpers.throwUninitialized("sAppContext");
                            throw null;
                        }
                        FirebaseAnalytics firebaseAnalytics2 = AppFonts.mFirebaseAnalytics;
                        if (firebaseAnalytics2 == null) {
                            Helpers.throwUninitialized("mFirebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics2.logEvent("VPNClick", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The fallback launches the app for the fixed package when the package manager
                    // returns a launch intent for it. A null launch intent, or any exception
                    // during the lookup or launch, opens the in-app promo instead.
                    try {
                        Intent launchIntentForPackage = homeFragment.requireActivity()
                                .getPackageManager().getLaunchIntentForPackage("orange.vpn.free.proxy");
                        if (launchIntentForPackage != null) {
                            safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(homeFragment, launchIntentForPackage);
                        } else {
                            homeFragment.openVpnPromo(homeFragment);
                        }
                    } catch (Exception exception2) {
                        homeFragment.openVpnPromo(homeFragment);
                    }
                }

                break;
            case 3:
                ToolsFragment toolsFragment = (ToolsFragment) target;
                int value = ToolsFragment.DEFAULT_VALUE;
                Helpers.checkParamNotNull(toolsFragment, "this$0");
                // Back handling is left entirely to the fragment, and no analytics event is logged
                // for it.
                toolsFragment.onBackPressed();
                break;
            default:

                // Any kind other than 1 to 3 lands here, so target must be an AudioPickActivity.
                // (Kind 0 was an ad-SDK internal; the SDK runs its own.)
                AudioPickActivity audioPickActivity = (AudioPickActivity) target;


                Helpers.checkParamNotNull(audioPickActivity, "this$0");
                // An empty selection does nothing at all, with no toast.
                if (!audioPickActivity.selectedPaths.isEmpty()) {
                    // A nonzero result counts as success. Selection mode is switched off before
                    // loadAudioFiles, so the reloaded list is shown outside it. On zero, the
                    // selection and the mode are left as they were.
                    if (Utils.INSTANCE.deleteMediaEntries(audioPickActivity, audioPickActivity.selectedPaths) != 0) {
                        Toast.makeText(audioPickActivity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        audioPickActivity.selectionMode = false;
                        audioPickActivity.loadAudioFiles();
                    } else {
                        Toast.makeText(audioPickActivity, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    /**
     * Starts an activity from a fragment. It logs the call, returns silently on a null intent, and
     * hands the intent to BrandSafetyUtils.detectAdClick with "com.applovin" before calling
     * startActivity. Exceptions from startActivity are not caught here, which is what lets the
     * outer catch in case 2 pick the fallback.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        fragment.startActivity(intent);
    }
}
