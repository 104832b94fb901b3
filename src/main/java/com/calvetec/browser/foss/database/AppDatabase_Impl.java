/*
 * Supplies Room with the schema, the open-time hooks and the DAO objects for AppDatabase.
 * createOpenHelper wraps a version 4 RoomOpenHelper delegate around the helper made by the
 * configured factory. That delegate creates or drops the six tables, checks each stored table
 * against the expected columns, and passes create, open and destructive-migration events on to the
 * registered callbacks. onOpen keeps the database and starts the invalidation tracker, which
 * watches the same six tables named in createInvalidationTracker. Each of the four DAO getters
 * builds its object once, passing this database, and all of them lock the same monitor for that
 * first build.
 */
package com.calvetec.browser.foss.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.dao.BookmarkDao;
import app.db.dao.BookmarkRoomDao;
import app.db.dao.HistoryDao;
import app.db.dao.HistoryRoomDao;
import app.db.dao.ItemDao;
import app.db.dao.RecentSearchRoomDao;
import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;

/**
 * Room's implementation of AppDatabase, written in the shape room-compiler 2.6.1 generates (no
 * annotation processor runs in this build). Room.databaseBuilder finds it by name. The tables and
 * columns follow the entities and the SQL of the hand-written DAOs; a change there needs a change
 * here, a new identity hash and a version bump.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * MD5 of the six CREATE TABLE statements below. The shipped build's hash is not known, so a
   * version 4 database written by it fails Room's identity check.
   */
  private static final String IDENTITY_HASH = "17412f31422032d313a5b099d559a38a";

  // Each DAO field is volatile so that the unlocked null check in its getter sees an object fully
  // published by another thread. The field stays null until its getter is first called.
  private volatile ItemDao _itemDao;

  private volatile HistoryDao _historyDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile DownloadDao _downloadDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper receives version 4 and IDENTITY_HASH and compares them with the stored
    // version and the room_master_table row. It uses that comparison to choose between creating
    // the tables, migrating them or validating them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column order, types and NOT NULL flags here must match the TableInfo expectations in
        // onValidateSchema. Otherwise validation reports a mismatch for a table this method made.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`title` TEXT, `url` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`title` TEXT, `url` TEXT, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`title` TEXT, `url` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // downloads is the only lower-case table name. TableInfo.read, the DELETE in
        // clearAllTables and the tracker list all use this exact spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `mimeType` TEXT NOT NULL, `root` TEXT NOT NULL, `name` TEXT, `size` INTEGER NOT NULL, `resumable` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `state` INTEGER NOT NULL)");
        // The master table holds the identity hash that RoomOpenHelper reads on open and compares
        // with the hash passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, so running this again replaces the
        // stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the same six tables that createAllTables makes but leaves room_master_table in
        // place. If createAllTables runs again, its INSERT OR REPLACE overwrites that table's row.
        db.execSQL("DROP TABLE IF EXISTS `RecentSearch`");
        db.execSQL("DROP TABLE IF EXISTS `History`");
        db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `Folder`");
        db.execSQL("DROP TABLE IF EXISTS `Tag`");
        db.execSQL("DROP TABLE IF EXISTS `downloads`");
        // mCallbacks is read into a local before the null check so that the loop uses the same
        // list the check saw. A null list skips notification.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback is told of the data loss after all six tables are gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs after the tables exist, so a callback can write rows into them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The opened database goes into RoomDatabase's field before tracker setup and before the
        // callbacks, so anything they do through this database finds it open.
        mDatabase = db;
        // Sets up change tracking for the six tables, so that writes made through this database
        // can reach observers of those tables.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS content sync triggers before any migration step runs. None of the six tables
        // here is declared as FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table is checked in turn: the expected TableInfo is built and compared with what
      // TableInfo.read finds in the file. The first mismatch returns at once with both shapes in
      // its message, and the tables after it go unchecked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary key position, default and origin. For
        // example, id is notNull with key position 1, while title is nullable with position 0,
        // meaning it is not part of the key. The map capacity equals the column count.
        final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRecentSearch = new TableInfo("RecentSearch", _columnsRecentSearch, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRecentSearch = TableInfo.read(db, "RecentSearch");
        // A missing table reads back with no columns, so it fails this comparison too.
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          // The name in parentheses is the entity class meant for this table and appears only in
          // the error text.
          return new RoomOpenHelper.ValidationResult(false, "RecentSearch(app.db.entity.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time is INTEGER NOT NULL, so every History row needs a value here, while title and url
        // may be null.
        _columnsHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHistory = TableInfo.read(db, "History");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "History(app.db.entity.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(3);
        _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBookmark = TableInfo.read(db, "Bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookmark(app.db.entity.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Folder and Tag each expect only an id column, so any extra column found in the file
        // makes the comparison fail.
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(1);
        _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFolder = new TableInfo("Folder", _columnsFolder, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFolder = TableInfo.read(db, "Folder");
        if (!_infoFolder.equals(_existingFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "Folder(app.db.entity.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(1);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTag = TableInfo.read(db, "Tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(app.db.entity.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(9);
        _columnsDownloads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In downloads, mimeType and root are NOT NULL, while url and name may be null. These
        // flags must agree with the CREATE statement.
        _columnsDownloads.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("root", new TableInfo.Column("root", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("resumable", new TableInfo.Column("resumable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownloads = TableInfo.read(db, "downloads");
        if (!_infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "downloads(com.calvetec.browser.data.model.download.DownloadFileInfo).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    // The context and file name come from the builder's configuration. A null name, as an
    // in-memory builder gives, yields an in-memory SQLite database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen on the builder makes the real helper. The callback above runs only when
    // that helper first opens the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The table names that
    // follow must match the real names exactly, because the tracker watches them by name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentSearch", "History", "Bookmark", "Folder", "Tag", "downloads");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or, if any
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentSearch`");
      _db.execSQL("DELETE FROM `History`");
      _db.execSQL("DELETE FROM `Bookmark`");
      _db.execSQL("DELETE FROM `Folder`");
      _db.execSQL("DELETE FROM `Tag`");
      _db.execSQL("DELETE FROM `downloads`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, after the transaction has ended. A full checkpoint first writes the
      // WAL back into the main file, and VACUUM then shrinks that file. VACUUM cannot run inside a
      // transaction, and the check also covers a caller that already held an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No DAO needs a provided converter: DownloadDaoImpl makes its own converters.DateFormats.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so Room requires no builder-supplied converters for any of
    // them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookmarkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DownloadDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so no specs are required and getAutoMigrations returns an
    // empty list. Any schema change past version 4 has to come through migrations given to the
    // builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ItemDao itemDao() {
    // Double-checked lazy creation: the unlocked read serves the common case, and the locked
    // recheck stops two threads from each making a DAO. All four getters lock this database
    // object, so first builds of different DAOs wait for each other.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          // ItemDao is backed by RecentSearchRoomDao, built on this database.
          _itemDao = new RecentSearchRoomDao(this);
        }
        return _itemDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          // Built once and kept for the life of this database object; later calls return this same
          // instance.
          _historyDao = new HistoryRoomDao(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          // BookmarkDao is backed by BookmarkRoomDao, which receives this database.
          _bookmarkDao = new BookmarkRoomDao(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          // Created under the lock only if no other thread set the field first, so every caller
          // gets the same DownloadDaoImpl.
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
