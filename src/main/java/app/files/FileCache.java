/*
 * Stores and reads files under one root folder inside the app's cache directory, built once in the
 * constructor from a fixed folder name and appName. Every other method joins its filename or
 * prefix onto that root with the platform separator. writeText encodes text and hands it to
 * writeBytes, which creates missing parent folders and either overwrites or appends. readBytes
 * returns a whole file, and listFiles filters the Files produced for a path under the root.
 * Streams are closed on both the success path and the failure path.
 */
package app.files;

import android.content.Context;

import androidx.annotation.RequiresApi;

import app.mode.WriteMode;

import app.text.Charsets;

import app.lists.ListFactory;

import app.sequences.Sequences;

import app.collections.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

import app.streams.StreamUtils;

import app.filetree.FileSequence;

import app.closeables.Closeables;

import static util.Helpers.checkNotNullNamed;
import static util.Helpers.checkParamNotNull;

@RequiresApi(
   api = 24
)
public final class FileCache {
  /**
   * With appName "demo" and '/' as separator this is the cache directory, then the fixed folder,
   * then "/demo".
   */
  public final String rootPath;

  /**
   * @param appName Will be incorporated into the path
   */
  public FileCache(Context context, String appName) {
    checkParamNotNull(context, "context");
    String subPath = Strings.joinToString(new String[]{"microsoft_clarity", appName}, String.valueOf(File.separatorChar), null, null, null, 62);
    String cacheDir = context.getCacheDir().toString();
    checkNotNullNamed(cacheDir, "context.cacheDir.toString()");
    this.rootPath = Strings.joinToString(new String[]{cacheDir, subPath}, String.valueOf(File.separatorChar), null, null, null, 62);
  }

  /**
   * Static with a mask so callers can leave arguments out: bit 1 replaces prefix with "" and bit 2
   * forces recursive to false, whatever was passed. For example, mask 3 uses the root with
   * recursive false. With recursive false, FileAcceptFilter drops directory entries so only
   * non-directory Files remain; with true, every File from the sequence is kept.
   */
  public static List listFiles(FileCache cache, String prefix, boolean recursive, int mask) {
    if ((mask & 1) != 0) {
      prefix = "";
    }
    if ((mask & 2) != 0) {
      recursive = false;
    }
    Objects.requireNonNull(cache);

    checkParamNotNull(prefix, "prefix");
    String str = Strings.joinToString(new String[]{cache.rootPath, prefix}, String.valueOf(File.separatorChar), null, null, null, 62);
    File f = new File(str);

    return ListFactory.of(Sequences.toList(Sequences.filter(new FileSequence(f), new FileAcceptFilter(recursive))));
  }

  /**
   * The boolean from File.delete is not checked, so a missing file passes without error.
   */
  public final void delete2(String filename) {
    checkParamNotNull(filename, "filename");
    File f = new File(this.resolvePath(filename));
    f.delete();
  }

  /**
   * The filename is joined as written, so one containing separators reaches into subfolders:
   * "a/b.txt" gives rootPath followed by "/a/b.txt".
   */
  public final String resolvePath(String filename) {
    String path = Strings.joinToString(new String[]{this.rootPath, filename}, String.valueOf(File.separatorChar), null, null, null, 62);
    return path;
  }

  public final void writeBytes(String filename, byte[] data, int mode) {
    try {
      File outFile = new File(this.resolvePath(filename));

      // Missing parent folders are created first so that a nested filename can be opened. The
      // result of mkdirs is not checked, so a failure shows up as the stream's
      // FileNotFoundException.
      File parent = outFile.getParentFile();
      if (parent != null) {
        parent.mkdirs();
      }

      // Mode 2 appends; any other value truncates the file and overwrites it.
      boolean append = mode == 2;
      final FileOutputStream out = new FileOutputStream(outFile, append);

      try {
        out.write(data);
      } catch (Throwable e) {
        // Rethrows the original failure after closeFinally has received both the stream and that
        // error on the failure path.
        try {
          throw e;
        } finally {
          Closeables.closeFinally(out, e);
        }
      }
      // Close on the success path, with no pending error.
      Closeables.closeFinally(out, null);
    } catch (Throwable t) {
      // Lets checked IOExceptions from opening or writing escape unchanged, since writeBytes
      // declares none.
      throw sneakyThrow(t);
    }
  }

  /**
   * A missing file throws FileNotFoundException when the stream opens, and the whole contents are
   * held in memory.
   */
  public final byte[] readBytes(String filename) throws IOException {
    checkParamNotNull(filename, "filename");

    final FileInputStream input = new FileInputStream(new File(this.resolvePath(filename)));

    byte[] data;
    try {
      data = StreamUtils.readAllBytes(input);
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        Closeables.closeFinally(input, e);
      }
    }
    Closeables.closeFinally(input, null);
    return data;
  }

  public final void writeText(String filename, String content, int mode) {
    checkParamNotNull(filename, "filename");
    checkParamNotNull(content, "content");
    WriteMode.checkNotNull(mode, "mode");
    // mode is passed through unchanged, so writeText follows the same overwrite-or-append rule as
    // writeBytes.
    Charset charset = Charsets.DEFAULT;
    byte[] bytes = content.getBytes(charset);
    checkNotNullNamed(bytes, "this as java.lang.String).getBytes(charset)");
    this.writeBytes(filename, bytes, mode);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
