/*
 * Watches a directory tree by giving every directory its own FileObserver, kept in a map keyed by
 * path. startWatching walks the tree from the root and registers each directory through addWatch.
 * Each SubDirectoryObserver then adds watches for directories created later, drops its own watch
 * when its directory is deleted, and forwards every event to the listener. Access to the map is
 * synchronized because FileObserver events arrive on a background thread, while starting and
 * stopping may come from another thread.
 */
package app.fileexplorer;

import android.os.FileObserver;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Stack;

public final class RecursiveFileObserver extends FileObserver {

  public String rootPath;
  public FileEventListener listener;
  public final HashMap<String, FileObserver> observers = new HashMap<>();
  public int eventMask;
  public interface FileEventListener {
    void onFileEvent(int event, File file);

    void onWatchStopped();
  }

  public RecursiveFileObserver(String rootPath, FileEventListener listener) {
    super(rootPath, FileObserver.CREATE);

    this.rootPath = rootPath;
    // Mask given to each per-directory observer: creations inside the directory and deletion of
    // the directory itself.
    this.eventMask = FileObserver.CREATE | FileObserver.DELETE_SELF;
    this.listener = listener;
  }

  public void addWatch(String path) {
    synchronized (observers) {

      // Replacing rather than adding means a path is never watched twice; the old observer is
      // stopped before its successor starts.
      FileObserver remove = observers.remove(path);
      if (remove != null) {
        remove.stopWatching();
      }

      FileObserver observer = new SubDirectoryObserver(path, eventMask);
      observer.startWatching();
      observers.put(path, observer);
    }
  }

  @Override
  public void startWatching() {
    Log.d("RecursiveFileObserver", "startWatching");
    // A depth-first walk with an explicit stack, so deep trees cannot overflow the call stack. A
    // directory whose listing fails is still watched but not descended into.
    Stack<String> stack = new Stack<>();
    stack.push(rootPath);

    while (!stack.empty()) {
      String parent = stack.pop();
      addWatch(parent);
      File path = new File(parent);
      @Nullable File[] files = path.listFiles();
      if (files == null) continue;
      for (File file : files) {
        if (isTraversableDirectory(file)) {
          stack.push(file.getAbsolutePath());
        }
      }
    }

  }

  @Override
  public void stopWatching() {
    Log.d("RecursiveFileObserver", "stopWatching");
    synchronized (observers) {
      for (FileObserver observer : observers.values()) {
        observer.stopWatching();
        listener.onWatchStopped();
      }
      observers.clear();
    }
  }

  @Override
  public void onEvent(int event, @Nullable String path) {
    File file;

    if (path == null) {
      file = new File(rootPath);
    } else {
      file = new File(rootPath , path);
    }

    if (listener != null) {
      listener.onFileEvent(event & FileObserver.ALL_EVENTS, file);
    }
  }

  public boolean isTraversableDirectory(File file) {
    return file.isDirectory()
        && !file.getName().equals(".")
        && !file.getName().equals("..");
  }

  public final class SubDirectoryObserver extends FileObserver {
    public String path;

    public SubDirectoryObserver(String path, int mask) {
      super(path, mask);

      this.path = path;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
      File file;

      if (path == null) {
        file = new File(this.path);
      } else {
        file = new File(this.path , path);
      }
      // Masking drops any bits outside ALL_EVENTS, so the switch compares plain event codes.
      int masked = event & FileObserver.ALL_EVENTS;
      switch (masked) {

        case FileObserver.CREATE:
          // Newly created subdirectories are watched as well
          if (isTraversableDirectory(file)) {
            // addWatch does not recurse, so only the new directory itself is watched, not anything
            // already inside it.
            addWatch(file.getAbsolutePath());
          }
          break;

        case FileObserver.DELETE_SELF:
          RecursiveFileObserver.this.stopWatching(this.path);
          break;
      }

      if (listener != null) {
        listener.onFileEvent(masked, file);
      }
    }
  }

  // Stops and forgets the observer of a single directory
  private void stopWatching(String path) {
    Log.d("RecursiveFileObserver", "stopWatching");
    synchronized (observers) {
      FileObserver remove = observers.remove(path);
      if (remove != null) {
        remove.stopWatching();
        listener.onWatchStopped();
      }
    }
  }
}
