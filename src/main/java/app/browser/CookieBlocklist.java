/*
 * Mirrors the "COOKIE" entries of the record store in a static list shared by every instance, and
 * answers whether a URL's domain is one of them. Each construction reloads the list under a class
 * lock and replaces what earlier instances loaded; unblock removes one entry from both the store
 * and the list.
 */
package app.browser;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.download2.DialogUtils;
import storage.RecordStore;

public final class CookieBlocklist {
   public final Context context;
   public static final ArrayList blocked = new ArrayList();

   /**
    * A null url or an empty list gives false; otherwise the extracted domain must equal a stored
    * entry exactly.
    */
   public final boolean isBlocked(String url) {
      String item;
      Iterator iterator = blocked.iterator();
      while(iterator.hasNext()) {
         item = (String)iterator.next();
         if (url != null && DialogUtils.extractDomain(url).equals(item)) {
            return true;
         }
      }
      return false;
   }

   public final synchronized void unblock(String url) {
      RecordStore store = new RecordStore(this.context);
      store.setWritable(true);
      store.remove(url, "COOKIE");
      store.close();
      blocked.remove(url);
   }

   public CookieBlocklist(Context context) {
      this.context = context;
      synchronized (CookieBlocklist.class) {
         RecordStore store = new RecordStore(context);
         store.setWritable(false);
         blocked.clear();
         blocked.addAll(store.readAll("COOKIE"));
         store.close();
      }
   }
}
