/*
 * Answers, as a boxed Boolean, whether a File is a directory with no entries. INSTANCE can be
 * shared because the function keeps no state.
 */
package app.files;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import util.Helpers;

public final class EmptyDirectoryFilter extends Lambda implements Function1 {
  public static final EmptyDirectoryFilter INSTANCE = new EmptyDirectoryFilter();

  public EmptyDirectoryFilter() {
    super(1);
  }

  // Accepts only directories that have no entries
  @Override
  public final Object invoke(Object arg) {
    try {
      File f = (File)arg;
      Helpers.checkParamNotNull(f, "f");
      // Regular files and paths that do not exist return false without being listed.
      if (!f.isDirectory()) {
        return false;
      }
      // Only the first entry is requested, so a large directory is not read in full, and
      // try-with-resources closes the directory stream on every path.
      try (Stream<Path> entries = Files.list(f.toPath())) {
        return !entries.findFirst().isPresent();
      }
    } catch (Throwable t) {
      // Any failure, such as an IOException from listing, propagates unchanged and unwrapped,
      // because invoke cannot declare checked exceptions.
      throw sneakyThrow(t);
    }
  }

  /**
   * The cast to T is erased, so the original Throwable is thrown as is while the compiler treats
   * it as unchecked; the RuntimeException return type only lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
