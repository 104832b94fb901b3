package app.files;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import util.Helpers;

/**
 * A one-argument filter whose result depends on the recursive flag given at construction.
 */
public final class FileAcceptFilter extends Lambda implements Function1 {
  public final boolean $recursive;

  public FileAcceptFilter(boolean recursive) {
    super(1);
    this.$recursive = recursive;
  }

  // Accepts plain files, and directories too when the flag is set
  @Override
  public final Object invoke(Object arg) {
    File it = (File)arg;
    Helpers.checkParamNotNull(it, "it");
    // When the flag is set every entry passes, directories included. Otherwise only
    // non-directories pass.
    return $recursive || !it.isDirectory();
  }
}
