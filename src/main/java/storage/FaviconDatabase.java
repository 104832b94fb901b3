/*
 * Stores one PNG favicon per domain in favicon.db and reads it back as a Bitmap. A URL is reduced
 * to its domain through DialogUtils.getDomain both when storing and when looking up. saveFavicon
 * and getFavicon synchronize on the helper and close the database before returning. Each save
 * queues a FaviconTaskRunnable of kind 0, which deletes favicons whose domain no longer matches a
 * saved item.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download2.DialogUtils;

public final class FaviconDatabase extends SQLiteOpenHelper {
    public FaviconDatabase(Context context) {
        super(context, "favicon.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    public static void setFaviconOnView(Context context, View view, String url, int viewId, int defaultIcon) {
        ImageView faviconView = (ImageView) view.findViewById(viewId);
        // A new helper is created for each call, and the lookup runs on the calling thread.
        Bitmap favicon = new FaviconDatabase(context).getFavicon(url);
        // If the view has no child with viewId, nothing is set.
        if (faviconView != null) {
            if (favicon != null) {
                faviconView.setImageBitmap(favicon);
            } else {
                faviconView.setImageResource(defaultIcon);
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Favicon(domain TEXT,image BLOB);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Upgrading discards every stored icon.
        db.execSQL("DROP TABLE IF EXISTS Favicon");
        db.execSQL("CREATE TABLE Favicon(domain TEXT,image BLOB);");
    }

    public final synchronized void saveFavicon(Context context, String url, Bitmap icon) throws SQLiteException {
        String domain = DialogUtils.getDomain(url);
        // A null icon stores nothing and starts no cleanup.
        if (icon == null) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Deleting first keeps one row per domain.
        writableDatabase.delete("Favicon", "domain = ?", new String[]{domain.trim()});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 has no effect.
        icon.compress(Bitmap.CompressFormat.PNG, 0, out);
        byte[] byteArray = out.toByteArray();
        ContentValues contentValues = new ContentValues();
        contentValues.put("domain", domain);
        contentValues.put("image", byteArray);
        writableDatabase.insert("Favicon", null, contentValues);
        writableDatabase.close();
        // Each save gets its own single-thread executor; shutdown lets the queued sweep finish and
        // then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new FaviconTaskRunnable(this, context, 0));
        executor.shutdown();
    }

    public final synchronized Bitmap getFavicon(String url) {
        if (url == null) {
            return null;
        }
        String domain = DialogUtils.getDomain(url);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor query = readableDatabase.query("Favicon", new String[]{"domain", "image"}, "domain = ?", new String[]{domain}, null, null, null, null);
        // A null cursor or no matching row returns null.
        if (query == null || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
            readableDatabase.close();
            return null;
        } else {
            // Index 1 is the image column, following the projection order.
            byte[] blob = query.getBlob(1);
            query.close();
            readableDatabase.close();
            return BitmapFactory.decodeByteArray(blob, 0, blob.length);
        }
    }
}
