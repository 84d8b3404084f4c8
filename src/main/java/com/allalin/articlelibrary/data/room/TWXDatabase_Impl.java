/*
 * Builds the SQLite side of TWXDatabase: an open helper whose delegate creates, drops and opens
 * the three tables, an invalidation tracker over them, a bulk clear, and lazily made DAOs.
 * createOpenHelper wires the delegate into a helper from the configured factory. On open, the
 * delegate stores the connection in mDatabase and starts invalidation tracking before any
 * registered callback runs. Each DAO getter builds its DAO once and then returns that same
 * instance to every caller.
 */
package com.allalin.articlelibrary.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.allalin.articlelibrary.data.room.dao.TWXCollectionsDao;
import com.allalin.articlelibrary.data.room.dao.TWXCollectionsDao_Impl;
import com.allalin.articlelibrary.data.room.dao.TWXContentItemsDao;
import com.allalin.articlelibrary.data.room.dao.TWXContentItemsDao_Impl;
import com.allalin.articlelibrary.data.room.dao.TWXDurationsDao;
import com.allalin.articlelibrary.data.room.dao.TWXDurationsDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements TWXDatabase: creates its three tables on first open and hands out one instance of each
 * DAO. Room.databaseBuilder finds this class by its name.
 */
public final class TWXDatabase_Impl extends TWXDatabase {
  /**
   * Volatile, so a DAO set under the lock in a getter is seen by threads that read it without the
   * lock.
   */
  private volatile TWXCollectionsDao _tWXCollectionsDao;

  private volatile TWXContentItemsDao _tWXContentItemsDao;

  private volatile TWXDurationsDao _tWXDurationsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version, matching the @Database declaration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Nullable model fields are nullable columns; booleans, sort_order and ids of items and
        // durations are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT, `paid_collection_id` TEXT, `preview_collection_id` TEXT, `collection_style_id` TEXT, `project_id` TEXT, `name` TEXT, `title` TEXT, `is_free` INTEGER, `is_most_recent` INTEGER NOT NULL, `is_root` INTEGER NOT NULL, `requires_entitlements` INTEGER NOT NULL, `product_identifier` TEXT, `sort_mode` TEXT, `open_collection_as` TEXT, `previous_open_collection_as` TEXT, `sort_order` INTEGER NOT NULL, `purchase_title` TEXT, `purchase_info` TEXT, `is_offline` INTEGER NOT NULL, `is_atomic` INTEGER NOT NULL, `published_on` INTEGER, `created_on` INTEGER, `is_hamburger_menu` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_items` (`id` TEXT NOT NULL, `project_id` TEXT, `collection_id` TEXT, `target_content_item_id` TEXT, `content_size` INTEGER, `title` TEXT, `product_identifier` TEXT, `purchase_title` TEXT, `purchase_info` TEXT, `is_free` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `durations` (`id` TEXT NOT NULL, `project_id` TEXT, `title` TEXT, `product_identifier` TEXT, `summary` TEXT, PRIMARY KEY(`id`))");
        // The master table holds the schema's identity hash, the same value that is passed to
        // RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c2f04bb5a1d3e6f7a8b0c1d2e3f4a5b')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the three tables, then tells each registered callback through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `collections`");
        db.execSQL("DROP TABLE IF EXISTS `content_items`");
        db.execSQL("DROP TABLE IF EXISTS `durations`");
        // The null check covers a builder that registered no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new database file and only forwards to the registered
        // callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection must be stored and the tracker set up before the callbacks run, so a
        // callback's queries and invalidations use this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Version 1 is the only schema there has been, so there is no older one to tell apart.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c2f04bb5a1d3e6f7a8b0c1d2e3f4a5b", "9c2f04bb5a1d3e6f7a8b0c1d2e3f4a5b");
    // The file name comes from config.name, which databaseBuilder sets to the name passed by
    // TWXDatabaseHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches the three tables; there are no views or shadow tables, hence the empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "collections","content_items","durations");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `collections`");
      _db.execSQL("DELETE FROM `content_items`");
      _db.execSQL("DELETE FROM `durations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, so the checkpoint runs whether or not the deletes committed; it copies the
      // write-ahead log back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs; the content item
    // and durations DAOs report none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TWXCollectionsDao.class, TWXCollectionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TWXContentItemsDao.class, TWXContentItemsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TWXDurationsDao.class, TWXDurationsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TWXCollectionsDao collectionsDao() {
    // Fast path without locking once the DAO exists.
    if (_tWXCollectionsDao != null) {
      return _tWXCollectionsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null build only one DAO.
        if(_tWXCollectionsDao == null) {
          _tWXCollectionsDao = new TWXCollectionsDao_Impl(this);
        }
        return _tWXCollectionsDao;
      }
    }
  }

  @Override
  public TWXContentItemsDao itemDao() {
    // Same lazy single-instance pattern as collectionsDao.
    if (_tWXContentItemsDao != null) {
      return _tWXContentItemsDao;
    } else {
      synchronized(this) {
        if(_tWXContentItemsDao == null) {
          _tWXContentItemsDao = new TWXContentItemsDao_Impl(this);
        }
        return _tWXContentItemsDao;
      }
    }
  }

  @Override
  public TWXDurationsDao durationsDao() {
    // Same lazy single-instance pattern as collectionsDao.
    if (_tWXDurationsDao != null) {
      return _tWXDurationsDao;
    } else {
      synchronized(this) {
        if(_tWXDurationsDao == null) {
          _tWXDurationsDao = new TWXDurationsDao_Impl(this);
        }
        return _tWXDurationsDao;
      }
    }
  }
}
