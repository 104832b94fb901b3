/*
 * Starts loaders on an activity's support LoaderManager, with one helper per record type. Each
 * helper uses a fixed loader id from 0 to 3 and passes the same id to a new LoaderCallbacksImpl,
 * together with the activity and the caller's callback. Because initLoader reuses a loader already
 * registered under an id, calling a helper again keeps the existing loader rather than starting a
 * fresh one.
 */
package app.fileexplorer;

import androidx.fragment.app.FragmentActivity;

import loaders.DataCallback;
import loaders.LoaderCallbacksImpl;
import loaders.LoaderCallbacksOne;
import app.browser.model.BookmarkRecord;
import app.browser.model.HistoryRecord;
import app.browser.model.NoteRecord;
import app.browser.model.TabRecord;

public final class LoaderInitializer {
  public static void initLoaderTypeZero(
          final FragmentActivity fragmentActivity, final DataCallback<? super TabRecord> dataCallback) {
    fragmentActivity.getSupportLoaderManager().initLoader(0, null,
            new LoaderCallbacksImpl(fragmentActivity, dataCallback, 0, null));
  }

  public static void initLoaderTypeOne(final FragmentActivity fragmentActivity,
                                       final LoaderCallbacksOne<? super HistoryRecord> dataCallback) {
    // Shares id 1 with initLoaderTypeOneWithCallback, so whichever of the two runs second reuses
    // the loader that the first one created.
    fragmentActivity.getSupportLoaderManager().initLoader(1, null,
            new LoaderCallbacksImpl(fragmentActivity, dataCallback, 1, null));
  }

  public static void initLoaderTypeOneWithCallback(final FragmentActivity fragmentActivity,
                                                   final DataCallback<? super HistoryRecord> dataCallback) {
    fragmentActivity.getSupportLoaderManager().initLoader(1, null,
            new LoaderCallbacksImpl(fragmentActivity, dataCallback, 1, null));
  }

  public static void initLoaderTypeTwo(final FragmentActivity fragmentActivity,
                                       final DataCallback<? super BookmarkRecord> dataCallback) {
    fragmentActivity.getSupportLoaderManager().initLoader(2, null,
            new LoaderCallbacksImpl(fragmentActivity, dataCallback, 2, null));
  }

  public static void initLoaderTypeThreeWithFilter(final FragmentActivity fragmentActivity,
                                                   final DataCallback<? super NoteRecord> dataCallback,
                                                   final String[] filter) {
    // Only this helper passes a filter array to LoaderCallbacksImpl; the others pass null.
    fragmentActivity.getSupportLoaderManager().initLoader(3, null,
            new LoaderCallbacksImpl(fragmentActivity, dataCallback, 3, filter));
  }

}
