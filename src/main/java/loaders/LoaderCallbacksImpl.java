/*
 * Builds a MediaStore CursorLoader for one media kind and turns its rows into records.
 * onCreateLoader picks the content uri, the columns and, for files, a LIKE filter on the path.
 * onLoadFinished walks the cursor, calls readRecord for each row and files every kept record under
 * its parent folder. readRecord fills the type-specific fields first and then the common ones
 * through getString and getLong, which give null or 0 for a column outside the projection. Each
 * onLoadFinished call sends the groups first, then the flat list.
 */
package loaders;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.browser.model.BaseRecord;
import app.browser.model.BookmarkRecord;
import app.browser.model.HistoryRecord;
import app.browser.model.ItemGroup;
import app.browser.model.NoteRecord;
import app.browser.model.TabRecord;

/**
 * Loads one kind of media from MediaStore and hands the rows to a callback. The type picks the
 * kind and the record class: 0 images (TabRecord), 1 videos (HistoryRecord), 2 audio
 * (BookmarkRecord), 3 files whose name ends in one of the suffixes (NoteRecord). A DataCallback
 * gets one flat list, a LoaderCallbacksOne gets the records grouped by folder. In every record
 * recordId is the row id, title the file name, url the path, size the size in bytes, lastUsed
 * the time added in milliseconds, subtitle the folder name; the MIME type goes to tabIcon,
 * category, note or noteText, and the duration of a video or a track to lastVisited or
 * timeMillis.
 */
public final class LoaderCallbacksImpl implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Values for type. Any other value is handled like TYPE_FILE, since both switches send it to
     * their default branch.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_FILE = 3;

    public final FragmentActivity activity;
    /**
     * Raw type: the list it receives holds the BaseRecord subclass that matches type.
     */
    public final DataCallback dataCallback;
    public final LoaderCallbacksOne resultCallback;
    public final int type;
    /**
     * Extensions without the dot, such as "pdf". They are read only for the default type, where
     * null or an empty array means no filter.
     */
    public final String[] suffixes;

    /**
     * Only dataCallback is set, so onLoadFinished sends only the flat list.
     */
    public LoaderCallbacksImpl(FragmentActivity activity, DataCallback<?> dataCallback, int type, String[] suffixes) {
        this.activity = activity;
        this.dataCallback = dataCallback;
        this.resultCallback = null;
        this.type = type;
        this.suffixes = suffixes;
    }

    /**
     * Only resultCallback is set, so onLoadFinished sends only the folder groups.
     */
    public LoaderCallbacksImpl(FragmentActivity activity, LoaderCallbacksOne<?> resultCallback, int type, String[] suffixes) {
        this.activity = activity;
        this.dataCallback = null;
        this.resultCallback = resultCallback;
        this.type = type;
        this.suffixes = suffixes;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri;
        // These are the columns every type reads. The type-specific ones are added below, and
        // readRecord copes with whichever are absent.
        List<String> projection = new ArrayList<>();
        projection.add(MediaStore.MediaColumns._ID);
        projection.add(MediaStore.MediaColumns.DATA);
        projection.add(MediaStore.MediaColumns.SIZE);
        projection.add(MediaStore.MediaColumns.DATE_ADDED);
        projection.add(MediaStore.MediaColumns.MIME_TYPE);
        String selection = null;
        String[] selectionArgs = null;
        switch (type) {
            case TYPE_IMAGE:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                projection.add(MediaStore.Images.Media.BUCKET_ID);
                projection.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                projection.add(MediaStore.Images.Media.ORIENTATION);
                break;
            case TYPE_VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                projection.add(MediaStore.Video.Media.BUCKET_ID);
                projection.add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                projection.add(MediaStore.Video.Media.DURATION);
                break;
            case TYPE_AUDIO:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // Audio adds no bucket columns, so readRecord uses the parent directory's name for
                // subtitle and leaves iconPath null.
                projection.add(MediaStore.Audio.Media.DURATION);
                break;
            default:
                uri = MediaStore.Files.getContentUri("external");
                // With no suffixes the selection stays null and every row comes back; hasSuffix
                // then accepts every path as well.
                if (suffixes != null && suffixes.length > 0) {
                    // One "_data LIKE ?" term per suffix, the suffixes going in as arguments.
                    StringBuilder where = new StringBuilder();
                    selectionArgs = new String[suffixes.length];
                    for (int i = 0; i < suffixes.length; i++) {
                        if (i > 0) {
                            where.append(" OR ");
                        }
                        where.append(MediaStore.MediaColumns.DATA).append(" LIKE ?");
                        // The suffix "pdf" gives the argument "%.pdf", which matches any path
                        // ending in ".pdf". Two suffixes give "_data LIKE ? OR _data LIKE ?".
                        selectionArgs[i] = "%." + suffixes[i];
                    }
                    selection = where.toString();
                }
                break;
        }
        // Sorting by DATE_ADDED DESC puts the newest rows first. That fixes the order of the
        // records and, through the LinkedHashMap, the order of the groups.
        return new CursorLoader(activity, uri, projection.toArray(new String[0]), selection, selectionArgs,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        ArrayList<BaseRecord> records = new ArrayList<>();
        // Keyed by parent folder path. Insertion order keeps the folders in the order their newest
        // file appears.
        Map<String, ItemGroup<BaseRecord>> groups = new LinkedHashMap<>();
        if (cursor != null) {
            // The loader may hand the same cursor again, so reading starts before the first row.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                BaseRecord record = readRecord(cursor);
                // A row without a path, or one that fails the suffix check, is skipped entirely:
                // it goes into neither the list nor a group.
                if (record == null) {
                    continue;
                }
                records.add(record);
                String folderPath = new File(record.url).getParent();
                // A path with no parent, such as "a.jpg", goes under the empty key, and that
                // group's title is empty too.
                String folderKey = folderPath == null ? "" : folderPath;
                ItemGroup<BaseRecord> group = groups.get(folderKey);
                if (group == null) {
                    group = new ItemGroup<>();
                    group.key = folderKey;
                    group.title = new File(folderKey).getName();
                    // The first record seen in a folder sets the group's subtitle and bucket id;
                    // later records in that folder leave them unchanged.
                    group.subtitle = record.subtitle != null ? record.subtitle : group.title;
                    group.group = record.iconPath;
                    groups.put(folderKey, group);
                }
                group.addItem(record);
                // After each addition, count is kept equal to the number of items.
                group.count = group.items.size();
            }
        }
        if (resultCallback != null) {
            // The groups are copied into a new list, so the receiver does not get the map's live
            // values view.
            resultCallback.onLoaded(new ArrayList<>(groups.values()));
        }
        if (dataCallback != null) {
            dataCallback.onListReady(records);
        }
    }

    /**
     * Nothing needs releasing here, because no reference to the cursor or the lists is kept after
     * onLoadFinished returns.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * Builds the record of the cursor's current row, or returns null for a row without a path or
     * whose name doesn't end in one of the suffixes.
     */
    private BaseRecord readRecord(Cursor cursor) {
        String path = getString(cursor, MediaStore.MediaColumns.DATA);
        // A null or empty path yields no record, whatever the type.
        if (path == null || path.isEmpty()) {
            return null;
        }
        String mimeType = getString(cursor, MediaStore.MediaColumns.MIME_TYPE);
        BaseRecord record;
        switch (type) {
            case TYPE_IMAGE: {
                TabRecord image = new TabRecord();
                image.tabIcon = mimeType;
                // Holds the orientation column's value, or 0 when that column is null.
                image.tabIndex = (int) getLong(cursor, MediaStore.Images.Media.ORIENTATION);
                record = image;
                break;
            }
            case TYPE_VIDEO: {
                HistoryRecord video = new HistoryRecord();
                video.category = mimeType;
                // The duration goes into lastVisited, and is 0 when MediaStore has no value.
                video.lastVisited = getLong(cursor, MediaStore.Video.Media.DURATION);
                record = video;
                break;
            }
            case TYPE_AUDIO: {
                BookmarkRecord audio = new BookmarkRecord();
                audio.note = mimeType;
                audio.timeMillis = getLong(cursor, MediaStore.Audio.Media.DURATION);
                record = audio;
                break;
            }
            default: {
                // Suffixes are checked again here, ignoring case, on top of the query's LIKE
                // filter.
                if (!hasSuffix(path)) {
                    return null;
                }
                NoteRecord file = new NoteRecord();
                file.noteText = mimeType;
                record = file;
                break;
            }
        }
        File file = new File(path);
        record.recordId = getLong(cursor, MediaStore.MediaColumns._ID);
        record.title = file.getName();
        record.url = path;
        record.size = getLong(cursor, MediaStore.MediaColumns.SIZE);
        // DATE_ADDED holds seconds and lastUsed holds milliseconds, so a stored 5 becomes 5000.
        record.lastUsed = getLong(cursor, MediaStore.MediaColumns.DATE_ADDED) * 1000L;
        // Bucket columns are projected only for images and videos. For the other types this is
        // null and the parent directory's name is used: "/sdcard/Music/a.mp3" gives "Music".
        String bucketName = getString(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        File parent = file.getParentFile();
        record.subtitle = bucketName != null ? bucketName : (parent != null ? parent.getName() : null);
        // This is the bucket id, or null when the type has no bucket column; onLoadFinished copies
        // it to the folder's group.
        record.iconPath = getString(cursor, MediaStore.Images.Media.BUCKET_ID);
        return record;
    }

    private boolean hasSuffix(String path) {
        if (suffixes == null || suffixes.length == 0) {
            return true;
        }
        // Both sides are lowercased with Locale.ROOT, so "Report.PDF" matches the suffix "pdf"
        // whatever the device locale.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static String getString(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a column outside the projection. That case, like a null
        // value, reads as null instead of failing.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        // A column that is missing or null reads as 0.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }
}
