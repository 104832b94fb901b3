package app.filebrowser;

import java.util.List;

import loaders.LoaderCallbacksOne;

import util.Helpers;

/**
 * Receives the image folders loaded for a MediaFilesFragment and shows them there. The target
 * must be that fragment, or onLoaded throws ClassCastException.
 */
public final class ListenerAdapter implements LoaderCallbacksOne<Object> {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onLoaded(List list) {
        MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) this.target;
        MediaFilesFragment.Companion companion = MediaFilesFragment.Companion;
        Helpers.checkNotNullParameter(mediaFilesFragment, "this$0");
        // The list reaches the fragment through runOnUiThread, and requireActivity throws if the
        // fragment is detached.
        mediaFilesFragment.requireActivity().runOnUiThread(() -> mediaFilesFragment.setImageFolders(list));
    }
}
