package app.loader;

import java.util.List;

/** Receives the files a media-store query found, on the loader's thread. */
public interface LoaderCallbacksWithResult {
    void onFilesLoaded(List list);
}
