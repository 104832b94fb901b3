/*
 * Drives the splash progress bar from a ValueAnimator. On each frame it copies the animated
 * integer into secondProgress and into the title text as a percentage, then decides whether to
 * move on. Premium status is read from the default shared preferences, which are cached in
 * AppFonts.preferences on first use. At 100, premium users move on after 500 ms. Other users move
 * on only once adDismissed is set, and an InterstitialAd timeout event is logged first when
 * NewBrowserActivity.adShown is false.
 */
package app.onboarding;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.binding.LottieWebBinding;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.onboarding.SplashActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AppFonts;

import util.Helpers;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity activity;

    public ProgressAnimatorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SplashActivity splashActivity = this.activity;
        int zeroValue = SplashActivity.zeroValue;
        Helpers.checkParamNotNull(splashActivity, "this$0");
        Helpers.checkParamNotNull(valueAnimator, "animation");
        LottieWebBinding progressBinding = splashActivity.binding;
        Boolean isPremium = null;
        if (progressBinding == null) {
            Helpers.throwUninitialized("binding");
            throw null;
        }
        // The animator must produce Integer values; a float animator would make this cast throw
        // ClassCastException.
        Integer progress = (Integer) valueAnimator.getAnimatedValue();
        Helpers.throwIfNull(progress);
        progressBinding.secondProgress.setProgress(progress.intValue());
        LottieWebBinding textBinding = splashActivity.binding;
        if (textBinding == null) {
            Helpers.throwUninitialized("binding");
            throw null;
        }
        // The animated value is read again, but it is the same value within one update.
        Integer percent = (Integer) valueAnimator.getAnimatedValue();
        Helpers.throwIfNull(percent);
        textBinding.titleText.setText(percent.intValue() + "% " + splashActivity.getString(2131953130));
        // The preferences are loaded once into a shared static and reused on later frames.
        if (AppFonts.preferences == null) {
            AppFonts.preferences = PreferenceManager.getDefaultSharedPreferences(splashActivity);
        }
        SharedPreferences sharedPreferences = AppFonts.preferences;
        if (sharedPreferences != null) {
            isPremium = Boolean.valueOf(sharedPreferences.getBoolean("IS_PREMIUM_ACTIVE", false));
        }
        // isPremium is null only when no preferences were obtained, and in that case it is passed
        // to throwIfNull.
        Helpers.throwIfNull(isPremium);
        if (isPremium.booleanValue()) {
            LottieWebBinding premiumBinding = splashActivity.binding;
            if (premiumBinding == null) {
                Helpers.throwUninitialized("binding");
                throw null;
            } else if (premiumBinding.secondProgress.getProgress() == 100) {
                new Handler(Looper.getMainLooper()).postDelayed(new com.applovin.impl.sdk.tasks.MenuDismissListener(splashActivity, 3), 500);
            }
        } else {
            LottieWebBinding adBinding = splashActivity.binding;
            if (adBinding == null) {
                Helpers.throwUninitialized("binding");
                throw null;
            } else if (adBinding.secondProgress.getProgress() == 100 && splashActivity.adDismissed) {
                if (!NewBrowserActivity.adShown) {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "timeout");
                    // Any Exception raised while logging, including the throw null paths, is
                    // caught and printed, so the delayed post below still runs.
                    try {
                        if (AppFonts.sAppContext != null) {
                            FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                            if (firebaseAnalytics != null) {
                                firebaseAnalytics.logEvent("InterstitialAd", bundle);
                            } else {
                                Helpers.throwUninitialized("mFirebaseAnalytics");
                                throw null;
                            }
                        } else {
                            Helpers.throwUninitialized("sAppContext");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.room.DelegatingRunnable1(splashActivity, 5), 500);
            }
        }
    }
}
