/*
 * Runs one of four tasks against target, picked by kind in run(): kind 3 reads a private hosts
 * file into the shared BlockedHosts set, kind 4 sets up the splash screen's layouts and a 0 to 100
 * progress animation, kind 5 switches a media list between its rows and an empty view, and every
 * other kind starts a service's file observer. The constructor only stores the pair, so nothing is
 * checked until run() casts target to the type its branch needs. Kinds 4 and 5 touch views and
 * start an animator, so they need the main thread, while kind 3 does blocking file reads.
 */
package androidx.room;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.ProgressAnimatorListener;

import app.binding.LottieWebBinding;

import app.browser.BlockedHosts;

import com.calvetec.browser.ui.onboarding.SplashActivity;
import com.example.fileexplorer.service.FileObserverService;

import app.filebrowser.MediaListFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;

import app.fileexplorer.RecursiveFileObserver;

import app.ui.binding.FilesBinding;

import util.Helpers;

import extensions.ViewUtils;

/**
 * Runs one of several unrelated tasks, chosen by kind. The type that target must have depends on
 * kind, and a mismatch throws ClassCastException inside run(). Any kind outside 3 to 5 runs the
 * default branch. (Kinds 0 to 2 were Room and ad-SDK internals; the libraries run their own.)
 */
public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;

    /**
     * Receiver of the chosen task. The constructor takes it first and kind second, the reverse of
     * the field order.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                Context context = (Context) this.target;
                HashSet hashSet = BlockedHosts.hosts;
                try {
                    // getDir with mode 0 (MODE_PRIVATE) returns the app's private directory for
                    // that name and creates it when absent. A missing hosts.txt raises
                    // FileNotFoundException, which is an IOException and lands in the catch below.
                    File file = new File(context.getDir("filesdir", 0) + "/hosts.txt");
                    FileReader fileReader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    // Loops until readLine returns null at end of file. Entries go into the
                    // existing set without clearing it first, and the set drops duplicates, so
                    // loading twice leaves one copy of each host.
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            // lines starting with '#' are comments in the hosts file
                            if (readLine.startsWith("#")) {
                                continue;
                            } else {
                                // Each kept line is lower-cased with BlockedHosts.locale, so
                                // lookups must lower-case the same way to match. Lines are
                                // otherwise stored whole, blank lines included.
                                BlockedHosts.hosts.add(readLine.toLowerCase(BlockedHosts.locale));
                            }
                        } else {
                            fileReader.close();
                            return;
                        }
                    }
                } catch (IOException e) {
                    // Any read failure ends the task after logging. Hosts read before the failure
                    // stay in the set.
                    Log.w("browser", "Error loading adBlockHosts", e);
                    return;
                }
            case 4:
                SplashActivity splashActivity = (SplashActivity) this.target;
                int i = SplashActivity.zeroValue;
                Helpers.checkParamNotNull(splashActivity, "this$0");
                LottieWebBinding lottieWebBinding = splashActivity.binding;
                // If binding was never assigned, throwUninitialized reports it by name, and the
                // throw null after it ends the branch even if that call returns.
                if (lottieWebBinding == null) {
                    Helpers.throwUninitialized("binding");
                    throw null;
                }
                View view = lottieWebBinding.firstLayout;
                Helpers.checkNotNullNamed(view, "binding.lLPoweredBy");
                // 8 is View.GONE. The view is removed from layout, not just hidden.
                view.setVisibility(8);
                LottieWebBinding lottieWebBinding2 = splashActivity.binding;
                if (lottieWebBinding2 == null) {
                    Helpers.throwUninitialized("binding");
                    throw null;
                }
                LinearLayout linearLayout = lottieWebBinding2.thirdLayout;
                Helpers.checkNotNullNamed(linearLayout, "binding.llSplashLoader");
                ViewUtils.show(linearLayout);
                LottieWebBinding lottieWebBinding3 = splashActivity.binding;
                if (lottieWebBinding3 == null) {
                    Helpers.throwUninitialized("binding");
                    throw null;
                }
                View view2 = lottieWebBinding3.secondLayout;
                Helpers.checkNotNullNamed(view2, "binding.llBottomBar");
                view2.setVisibility(8);
                long j = splashActivity.splashDurationMs;
                // The animator counts from 0 to 100 over splashDurationMs. With 3000 ms it covers
                // the whole 0 to 100 range in three seconds.
                ValueAnimator ofInt = ValueAnimator.ofInt(0, 100);
                ofInt.setDuration(j);
                LottieWebBinding lottieWebBinding4 = splashActivity.binding;
                if (lottieWebBinding4 == null) {
                    Helpers.throwUninitialized("binding");
                    throw null;
                }
                // The bar's max is set to the animator's end value, 100, so both use the same
                // scale.
                lottieWebBinding4.secondProgress.setMax(100);
                // The listener is given the activity, not the bar. ValueAnimator.start needs a
                // thread with a Looper, which the main thread has.
                ofInt.addUpdateListener(new ProgressAnimatorListener(splashActivity));
                ofInt.start();
                return;
            case 5:
                MediaListFragment mediaListFragment = (MediaListFragment) this.target;
                Helpers.checkParamNotNull(mediaListFragment, "this$0");
                FilesBinding filesBinding = mediaListFragment.binding;
                if (filesBinding == null) {
                    Helpers.throwUninitialized("fragmentFilesBinding");
                    throw null;
                }
                RecyclerView.Adapter adapter = filesBinding.recyclerView.getAdapter();
                boolean isEmpty;
                // A null adapter counts as not empty, so the list stays shown. Only an adapter
                // reporting zero items switches to the empty view. For example, 0 items hides the
                // list and header (GONE) and shows emptyView, while 3 items does the reverse.
                if (adapter != null && adapter.getItemCount() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (isEmpty) {
                    FilesBinding filesBinding2 = mediaListFragment.binding;
                    if (filesBinding2 == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    filesBinding2.recyclerView.setVisibility(8);
                    FilesBinding filesBinding3 = mediaListFragment.binding;
                    if (filesBinding3 == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    filesBinding3.listHeader.setVisibility(8);
                    FilesBinding filesBinding4 = mediaListFragment.binding;
                    if (filesBinding4 == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    filesBinding4.emptyView.setVisibility(0);
                    return;
                }
                // Not-empty path, the inverse of the block above. Each branch sets all three
                // views, so they always end in one of two consistent states.
                FilesBinding filesBinding5 = mediaListFragment.binding;
                if (filesBinding5 == null) {
                    Helpers.throwUninitialized("fragmentFilesBinding");
                    throw null;
                }
                filesBinding5.recyclerView.setVisibility(0);
                FilesBinding filesBinding6 = mediaListFragment.binding;
                if (filesBinding6 == null) {
                    Helpers.throwUninitialized("fragmentFilesBinding");
                    throw null;
                }
                filesBinding6.listHeader.setVisibility(0);
                FilesBinding filesBinding7 = mediaListFragment.binding;
                if (filesBinding7 == null) {
                    Helpers.throwUninitialized("fragmentFilesBinding");
                    throw null;
                }
                filesBinding7.emptyView.setVisibility(8);
                return;
            default:
                // Reached by every kind other than 3, 4 and 5, including negatives. Needs a
                // FileObserverService target.
                FileObserverService fileObserverService = (FileObserverService) this.target;
                Helpers.checkParamNotNull(fileObserverService, "this$0");
                RecursiveFileObserver recursiveFileObserver = fileObserverService.fileObserver;
                // A service whose observer is still null does nothing.
                if (recursiveFileObserver != null) {
                    recursiveFileObserver.startWatching();
                    return;
                }
                return;
        }
    }

    /**
     * Stores both values without any check. A wrong target type shows up only as a
     * ClassCastException when run() executes.
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
