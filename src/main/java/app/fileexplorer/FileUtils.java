/*
 * Small string helpers for paths and file names, plus a formatter that turns milliseconds into a
 * clock-style string.
 */
package app.fileexplorer;

import android.util.Log;

public final class FileUtils {

  public static String getExtension(String uri) {
    String extension;
    if (uri.contains(".")) {
      // Takes everything after the last dot, so "photo.jpg" gives "jpg".
      extension = uri.substring(uri.lastIndexOf(".") + 1);
      return extension;
    } else {
      return "";
    }
  }

  public static String removeLastPathSegment(String strToRemove) {
    Log.d("easyFilePickerURL", strToRemove);
    try {
      // With no slash, lastIndexOf gives -1 and substring throws, so the catch leaves the input
      // returned unchanged.
      strToRemove = strToRemove.substring(0, strToRemove.lastIndexOf("/"));
    } catch (Exception ignored) {
    }
    return strToRemove;
  }

  public static String formatDuration(long milliseconds) {

    // days holds the hour within the day, hrs the minute and min the second. For 3,725,000 ms they
    // are 1, 2 and 5, giving "01:02:05". With a zero hour the result is just "02:05".
    long days = (milliseconds % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
    long hrs = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
    long min = (milliseconds % (1000 * 60)) / 1000;

    String hours = days < 10 ? "0" + days : "" + days;
    String minutes = hrs < 10 ? "0" + hrs : hrs + "";
    String seconds = min < 10 ? "0" + min : min + "";

    if (days != 0) {
      return hours + ":" + minutes + ":" + seconds;
    } else {
      return minutes + ":" + seconds;
    }

  }

  public static String getFileName(String url) {
    String fileName = (url.substring(url.lastIndexOf("/") + 1));
    return fileName;
  }


}
