/*
 * Routes one View click to one of six actions by the mode fixed at construction. Mode 0 opens a
 * new browser tab, 1 starts Google sign-in, 2 closes the home search overlay, 3 saves the chosen
 * language on the splash screen and 4 starts audio playback and refreshes its timing views. Any
 * other mode saves a copy of the edited image to Downloads. Target is cast to the class each mode
 * expects. Firebase analytics events are logged inside try blocks, so an exception while logging
 * is printed and the action still goes on.
 */
package app.browser.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.calvetec.browser.data.model.languages.Language;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.calvetec.browser.ui.onboarding.SplashActivity;
import com.example.fileexplorer.AudioPlayerActivity;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.safedk.android.utils.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.binding.LottieWebBinding;
import app.onboarding.SelectLanguageCoroutineKt;
import analytics.AppFonts;
import util.Helpers;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 4 have their own branches and every other value takes the
     * image-save branch.
     */
    public final int mode;
    /**
     * The screen the click acts on; its runtime class must match the mode, because each branch
     * casts it without checking.
     */
    public final Object target;

    public DispatchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        if (mode == 0) {
            NewBrowserActivity activity = (NewBrowserActivity) target;
            NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
            Helpers.checkParamNotNull(activity, "this$0");
            // prepareNewTab runs before the event is logged and openNewTab is called.
            activity.prepareNewTab();
            AppFonts.Analytics.logScreenEvent("new_tab_incognito_clicked", "tab_manager_screen");
            activity.openNewTab();
        } else if (mode == 1) {
            final LoginHomeFragment loginHomeFragment = (LoginHomeFragment) target;
            int defaultValue = LoginHomeFragment.DEFAULT_VALUE;
            Helpers.checkParamNotNull(loginHomeFragment, "this$0");
            // The Login event carries source set to google.
            Bundle bundle = new Bundle();
            bundle.putString("source", "google");
            // A still-null analytics context or instance is reported inside the try, so the catch
            // prints the exception and sign-in continues.
            try {
                Context context = AppFonts.sAppContext;
                if (context != null) {
                    FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("Login", bundle);
                    } else {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;
                    }
                } else {
                    Helpers.throwUninitialized("sAppContext");
                    throw null;
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }
            // The FirebaseAuth instance is stored on the fragment before the sign-in screen
            // starts.
            FirebaseAuth instance = FirebaseAuth.getInstance();
            Helpers.checkNotNullNamed(instance, "getInstance()");
            loginHomeFragment.auth = instance;
            FragmentActivity requireActivity = loginHomeFragment.requireActivity();
            // The server client id comes from a string resource; the options ask for the email,
            // an id token for that client and the profile.
            String string = loginHomeFragment.getString(2131952114);
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(string)
                    .requestProfile()
                    .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(requireActivity, options);
            // A stored account is signed out first, so the account chooser is always shown.
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(loginHomeFragment.requireContext());
            if (googleSignInAccount != null) {
                googleSignInClient.signOut();
            }
            Intent googleSignInIntent = googleSignInClient.getSignInIntent();
            // The sign-in result comes back to the fragment under its GOOGLE_SIGN_IN_REQUEST code.
            safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(loginHomeFragment, googleSignInIntent, loginHomeFragment.GOOGLE_SIGN_IN_REQUEST);
        } else if (mode == 2) {
            final HomeFragment homeFragment = (HomeFragment) target;
            HomeFragment.Companion companion2 = HomeFragment.Companion;
            Helpers.checkParamNotNull(homeFragment, "this$0");
            // Only an expanded overlay is toggled, so a click while it is closed does nothing.
            if (HomeFragment.isExpanded) {
                homeFragment.toggleSearchOverlay();
            }
        } else if (mode == 3) {
            final SplashActivity splashActivity = (SplashActivity) target;
            int zeroValue = SplashActivity.zeroValue;
            Helpers.checkParamNotNull(splashActivity, "this$0");
            LottieWebBinding lottieWebBinding = splashActivity.binding;
            if (lottieWebBinding != null) {
                // The secondary button hides and the first progress bar shows before the language
                // is logged and saved.
                lottieWebBinding.secondaryButton.setVisibility(View.GONE);
                LottieWebBinding lottieWebBinding2 = splashActivity.binding;
                if (lottieWebBinding2 != null) {
                    lottieWebBinding2.firstProgress.setVisibility(View.VISIBLE);
                    Bundle bundle2 = new Bundle();
                    Language language = splashActivity.selectedLanguage;
                    String str2;
                    // If no language is selected, or the selected one has no name, English is
                    // logged.
                    if (language == null || (str2 = language.getName()) == null) {
                        str2 = "English";
                    }
                    bundle2.putString("name", str2);
                    try {
                        Context context2 = AppFonts.sAppContext;
                        if (context2 != null) {
                            FirebaseAnalytics firebaseAnalytics2 = AppFonts.mFirebaseAnalytics;
                            if (firebaseAnalytics2 != null) {
                                firebaseAnalytics2.logEvent("Language", bundle2);
                            } else {
                                Helpers.throwUninitialized("mFirebaseAnalytics");
                                throw null;
                            }
                        } else {
                            Helpers.throwUninitialized("sAppContext");
                            throw null;
                        }
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                    // selectLanguage runs on the IO dispatcher in the activity's lifecycle scope,
                    // so it is cancelled if the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                        SelectLanguageCoroutineKt.selectLanguage(splashActivity);
                        return Unit.INSTANCE;
                    });
                    // Returning here skips the two uninitialized-binding reports below, which are
                    // reached only when binding is null.
                    return;
                }
                Helpers.throwUninitialized("binding");
                throw null;
            }
            Helpers.throwUninitialized("binding");
            throw null;
        } else if (mode == 4) {
            AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) target;
            AudioPlayerActivity.TimeFormatter aVar = AudioPlayerActivity.formatter;
            Helpers.checkParamNotNull(audioPlayerActivity, "this$0");
            View view = audioPlayerActivity.playButton;
            Helpers.throwIfNull(view);
            // The play button is shown and the pause button hidden before playback starts.
            view.setVisibility(View.VISIBLE);
            View view2 = audioPlayerActivity.pauseButton;
            Helpers.throwIfNull(view2);
            view2.setVisibility(View.GONE);
            MediaPlayer mediaPlayer = audioPlayerActivity.mediaPlayer;
            Helpers.throwIfNull(mediaPlayer);
            mediaPlayer.start();
            MediaPlayer mediaPlayer2 = audioPlayerActivity.mediaPlayer;
            Helpers.throwIfNull(mediaPlayer2);
            // seekStep receives the track length in milliseconds, and currentPosition receives the
            // playback position.
            audioPlayerActivity.seekStep = mediaPlayer2.getDuration();
            MediaPlayer mediaPlayer3 = audioPlayerActivity.mediaPlayer;
            Helpers.throwIfNull(mediaPlayer3);
            audioPlayerActivity.currentPosition = mediaPlayer3.getCurrentPosition();
            // duration works as a flag: the first click sets the seek bar maximum to the track
            // length and sets it to 1, so later clicks leave that maximum alone.
            if (audioPlayerActivity.duration == 0) {
                ProgressBar progressBar = audioPlayerActivity.seekBar;
                Helpers.throwIfNull(progressBar);
                progressBar.setMax(audioPlayerActivity.seekStep);
                audioPlayerActivity.duration = 1;
            }
            TextView textView = audioPlayerActivity.totalTimeText;
            Helpers.throwIfNull(textView);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Shows minutes and leftover seconds, with the seconds unpadded. For example, 125000
            // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 2:5.
            String format = String.format("%d:%d", Arrays.copyOf(new Object[]{Long.valueOf(timeUnit.toMinutes((long) audioPlayerActivity.seekStep)), Long.valueOf(timeUnit.toSeconds((long) audioPlayerActivity.seekStep) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes((long) audioPlayerActivity.seekStep)))}, 2));
            Helpers.checkNotNullNamed(format, "format(format, *args)");
            textView.setText(format);
            TextView textView2 = audioPlayerActivity.currentTimeText;
            Helpers.throwIfNull(textView2);
            String format2 = String.format("%d:%d", Arrays.copyOf(new Object[]{Long.valueOf(timeUnit.toMinutes((long) audioPlayerActivity.currentPosition)), Long.valueOf(timeUnit.toSeconds((long) audioPlayerActivity.currentPosition) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes((long) audioPlayerActivity.currentPosition)))}, 2));
            Helpers.checkNotNullNamed(format2, "format(format, *args)");
            textView2.setText(format2);
            TextView textView3 = audioPlayerActivity.currentTimeText;
            Helpers.throwIfNull(textView3);
            AudioPlayerActivity.TimeFormatter aVar2 = AudioPlayerActivity.formatter;
            // Both labels are set again from formatter.formatDuration, so the text left on screen
            // comes from these calls.
            textView3.setText(aVar2.formatDuration(audioPlayerActivity.currentPosition));
            TextView textView4 = audioPlayerActivity.totalTimeText;
            Helpers.throwIfNull(textView4);
            textView4.setText(aVar2.formatDuration(audioPlayerActivity.seekStep));
            ProgressBar progressBar2 = audioPlayerActivity.seekBar;
            Helpers.throwIfNull(progressBar2);
            progressBar2.setProgress(audioPlayerActivity.currentPosition);
            Handler handler = audioPlayerActivity.handler;
            Runnable runnable = audioPlayerActivity.progressRunnable;
            // progressRunnable is posted on the activity's handler to run 100 ms later.
            handler.postDelayed(runnable, 100);
            View view3 = audioPlayerActivity.playButton;
            Helpers.throwIfNull(view3);
            // The play button is left enabled and the pause button disabled.
            view3.setEnabled(true);
            View view4 = audioPlayerActivity.pauseButton;
            Helpers.throwIfNull(view4);
            view4.setEnabled(false);
        } else {
            ImageEditActivity imageEditActivity = (ImageEditActivity) target;
            int defaultIndex = ImageEditActivity.DEFAULT_INDEX;
            Helpers.checkParamNotNull(imageEditActivity, "this$0");
            // The editing panels and the crop button are hidden when present; null views are
            // skipped.
            View view5 = imageEditActivity.colorPanel;
            if (view5 != null) {
                view5.setVisibility(View.GONE);
            }
            View view6 = imageEditActivity.toolPanel;
            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }
            View view7 = imageEditActivity.cropButton;
            if (view7 != null) {
                view7.setVisibility(View.GONE);
            }
            String absolutePath = imageEditActivity.imagePath;
            // The target path is the public Downloads path followed directly by fileNamePrefix, a
            // dash, the current time in milliseconds and .jpg, so saves made in different
            // milliseconds get different names.
            String str3 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + imageEditActivity.fileNamePrefix + "-" + System.currentTimeMillis() + ".jpg";
            try (FileInputStream fileInputStream = new FileInputStream(absolutePath);
                 FileOutputStream fileOutputStream = new FileOutputStream(str3)) {
                // Copies in 1024-byte chunks until read returns -1, writing only the bytes each
                // read filled.
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e12) {
                e12.printStackTrace();
            } catch (Exception e13) {
                e13.printStackTrace();
            }
            // After 1000 ms the main looper runs DispatchRunnable4 with the activity and code 5.
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.room.DispatchRunnable4(imageEditActivity, 5), 1000);
        }
    }

    /**
     * Writes a debug log line, then starts the intent for a result from the fragment. A null
     * intent is ignored and nothing is started.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
