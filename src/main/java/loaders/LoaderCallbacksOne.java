package loaders;

import java.util.List;

import app.browser.model.ItemGroup;

/**
 * Receives the records of one MediaStore load grouped by folder: one ItemGroup per folder, with
 * key the folder path, subtitle the folder name and items its records.
 */
public interface LoaderCallbacksOne<T> {
    void onLoaded(List<ItemGroup<T>> groups);
}
