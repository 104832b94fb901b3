package loaders;

import java.util.List;

/**
 * Receives the records of one MediaStore load as one flat list, newest first.
 */
public interface DataCallback<T> {
    void onListReady(List<T> items);
}
