/*
 * Stores, looks up and removes TWXCollection records in the SQLite table `collections` through
 * Room, and sums content sizes from the `content_items` table. Writes go through an insertion
 * adapter, a deletion adapter and two shared delete statements, all built once in the constructor,
 * and each write runs inside a transaction on the one RoomDatabase held in `__db`. Reads bind
 * their arguments into a pooled RoomSQLiteQuery, open a cursor and find each column's index by
 * name. They copy every row into a new TWXCollection, then close the cursor and release the query
 * in a finally block. getCursorAllByProjectId is the one read that hands back its open cursor to
 * the caller, who must close it.
 */
package com.allalin.articlelibrary.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allalin.articlelibrary.data.room.models.TWXCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TWXCollectionsDao over a single database. All five fields are final and set in the
 * constructor, so an instance can serve many calls without any further setup.
 */
public final class TWXCollectionsDao_Impl implements TWXCollectionsDao {
  /**
   * Database every statement and query runs against. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the code that binds a TWXCollection to it. insert()
   * passes its items here, and a row that clashes on a unique or primary key is replaced instead
   * of making the insert fail.
   */
  private final EntityInsertionAdapter<TWXCollection> __insertionAdapterOfTWXCollection;

  /**
   * Holds the DELETE-by-`id` statement used by delete(TWXCollection...). Only the object's id is
   * read, so the other fields of the passed object have no effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<TWXCollection> __deletionAdapterOfTWXCollection;

  /**
   * Reusable statement for delete(String). It is acquired and released around each call rather
   * than prepared again every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for clearAll(), which has no parameters to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only wires the adapters and shared statements to the database and gives each one its SQL text
   * and bind logic. No query runs here, so building the DAO does not touch the table.
   */
  public TWXCollectionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTWXCollection = new EntityInsertionAdapter<TWXCollection>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter numbers used in bind below: `id` is 1,
        // `is_hamburger_menu` is 23. Adding, removing or reordering a column means changing the
        // list, the count of placeholders and every bind index together.
        return "INSERT OR REPLACE INTO `collections` (`id`,`paid_collection_id`,`preview_collection_id`,`collection_style_id`,`project_id`,`name`,`title`,`is_free`,`is_most_recent`,`is_root`,`requires_entitlements`,`product_identifier`,`sort_mode`,`open_collection_as`,`previous_open_collection_as`,`sort_order`,`purchase_title`,`purchase_info`,`is_offline`,`is_atomic`,`published_on`,`created_on`,`is_hamburger_menu`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one TWXCollection into the 23 one-based parameters in column-list order. Nullable
      // text and numbers become SQL NULL when absent. Booleans are stored as integers 1 or 0,
      // because SQLite has no boolean type.
      @Override
      public void bind(SupportSQLiteStatement stmt, TWXCollection value) {
        // A null id is bound as NULL through bindNull rather than passed to bindString. The same
        // null check is repeated for every nullable String column that follows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPaidCollectionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaidCollectionId());
        }
        if (value.getPreviewCollectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewCollectionId());
        }
        if (value.getCollectionStyleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCollectionStyleId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        // isFree is a nullable Boolean, so it has three states: null is stored as NULL, true as 1
        // and false as 0. The read paths reverse this, so a NULL column comes back as null rather
        // than false.
        final Integer _tmp;
        if (value.isFree() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFree() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // isMostRecent is a primitive boolean with no null case, so it is bound straight away as 1
        // for true or 0 for false. The next flags at parameters 10 and 11 follow the same pattern.
        final int _tmp_1;
        _tmp_1 = value.isMostRecent() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRoot() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRequiresEntitlements() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProductIdentifier());
        }
        if (value.getSortMode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSortMode());
        }
        if (value.getOpenCollectionAs() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOpenCollectionAs());
        }
        if (value.getPreviousOpenCollectionAs() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPreviousOpenCollectionAs());
        }
        // Sort order is bound with no null check, because the getter yields a primitive number
        // that is widened to the long that bindLong takes.
        stmt.bindLong(16, value.getSortOrder());
        if (value.getPurchaseTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPurchaseTitle());
        }
        if (value.getPurchaseInfo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPurchaseInfo());
        }
        // The offline and atomic flags go to parameters 19 and 20 as 1 or 0, in the same way as
        // the earlier primitive flags.
        final int _tmp_4;
        _tmp_4 = value.isOffline() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isAtomic() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        // publishedOn and createdOn are nullable numbers: NULL when absent, otherwise bound
        // through bindLong. The read paths later rebuild them as Integer values.
        if (value.getPublishedOn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPublishedOn());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCreatedOn());
        }
        // Last parameter, 23. It must stay in step with the last name in the column list above, or
        // every value would land in the wrong column.
        final int _tmp_6;
        _tmp_6 = value.isHamburgerMenu() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
      }
    };
    // Row deletion by primary value: the statement removes rows whose `id` equals the bound value.
    // A null id binds NULL, and `id` = NULL is never true in SQL, so such an object deletes
    // nothing.
    this.__deletionAdapterOfTWXCollection = new EntityDeletionOrUpdateAdapter<TWXCollection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collections` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TWXCollection value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Deletes by a bare id string, for callers that do not hold a full TWXCollection. With a null
    // argument the comparison `id=NULL` matches no row.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collections WHERE id=?";
        return _query;
      }
    };
    // Has no WHERE clause, so executing it empties the whole `collections` table.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collections";
        return _query;
      }
    };
  }

  /**
   * Writes all given items in one transaction, so either every item is stored or, if one throws,
   * none are. An empty array still opens and commits a transaction but writes nothing.
   */
  @Override
  public void insert(final TWXCollection... items) {
    // Room check that fails if this blocking call is made inside a suspending transaction of the
    // same database, which could otherwise deadlock. The other methods make the same check before
    // touching the database, except getCursorAllByProjectId.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTWXCollection.insert(items);
      // Reached only if every insert succeeded. endTransaction in the finally block then commits;
      // if an exception skipped this line, endTransaction rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given object by its id in one transaction, with the same all-or-nothing rule as
   * insert. handleMultiple runs the bound DELETE once per element.
   */
  @Override
  public void delete(final TWXCollection... collection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any item whose id matches no row is skipped silently, because a DELETE that removes zero
      // rows is not an error.
      __deletionAdapterOfTWXCollection.handleMultiple(collection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the given id using the shared statement. The order is: acquire, bind, run
   * inside a transaction, then end the transaction and release the statement in the finally block.
   */
  @Override
  public void delete(final String collectionId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be released after use so that later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts. A null id binds NULL and so removes
    // nothing.
    if (collectionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, collectionId);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows is returned by executeUpdateDelete but dropped here, so callers
      // cannot tell whether a row existed. Use hasCollection first if that matters.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last and runs on both success and failure, so the statement is never left
      // held after an exception.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes every row of `collections` in one transaction, using the shared statement with the
   * same acquire, run and release steps as delete(String).
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Loads every row as a TWXCollection. There is no ORDER BY, so the list follows whatever order
   * SQLite returns, not sort_order.
   */
  @Override
  public List<TWXCollection> getAll() {
    final String _sql = "SELECT * FROM collections";
    // Takes a pooled query object with zero arguments. It is returned to the pool by release in
    // the finally block at the end of the method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor on the calling thread. The false and null arguments mean the cursor is read
    // directly and no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once by name before the loop, not once per row.
      // getColumnIndexOrThrow throws if the table lacks any of the 23 columns, so the schema and
      // this code must agree.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<TWXCollection> _result = new ArrayList<TWXCollection>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last.
      while (_cursor.moveToNext()) {
        final TWXCollection _item;
        final String _tmpId;
        // isNull is checked first so that a NULL column becomes a Java null rather than whatever
        // getString would yield. Every nullable text column below uses the same guard.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Rebuilds the three-state is_free flag: NULL gives null, 0 gives false, and any other
        // integer gives true. For example, a stored 1 or 2 becomes true.
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        // Flags stored as primitives are read with getInt and turned into booleans by a non-zero
        // test, with no null branch, since the entity holds them as boolean.
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        // sort_order is read as a long to match the type bound on insert. Rows are not sorted by
        // it here.
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        // published_on and created_on are read with getInt into Integer, with NULL mapped to null.
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // The arguments follow the column order of the INSERT, and that order must match
        // TWXCollection's constructor parameter order exactly. A swap between two same-typed
        // arguments would compile but silently store values in the wrong fields.
        _item = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row in `collections` flagged is_root=1 for the given project, or null when
   * none matches. If several rows are flagged, which one comes first is up to SQLite, since there
   * is no ORDER BY.
   */
  @Override
  public TWXCollection getRoot(final String projectId) {
    // A null projectId binds NULL, and `project_id=NULL` is never true, so the method then returns
    // null.
    final String _sql = "SELECT * FROM collections WHERE is_root=1 AND project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup as in getAll, so a missing column makes this throw before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      final TWXCollection _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. Only
      // the first row is ever mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Same three-state rebuild of is_free as in getAll: NULL becomes null, 0 becomes false,
        // and any other value becomes true.
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // Builds the single result object with the same argument order as in getAll.
        _result = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
      } else {
        // No matching row gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one collection by a single user-facing string, matched three ways: exact name, id
   * equal to the lower-cased argument, or title equal to it ignoring case. For example, "News"
   * matches a row named "News", a row with id "news", or a row titled "NEWS".
   */
  @Override
  public TWXCollection find(final String collectionName) {
    // The OR terms are not ranked, so when different rows match by name and by title, any one may
    // be returned first. SQLite's built-in lower() folds only ASCII letters, so case is ignored
    // only for those letters.
    final String _sql = "SELECT * FROM collections WHERE name=? OR id=lower(?) OR lower(title)=lower(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same argument fills all three placeholders. The index is reset to 2 and then 3 to bind
    // it again.
    int _argIndex = 1;
    // A null argument binds NULL to all three placeholders. Each comparison with NULL is false, so
    // nothing matches and null is returned.
    if (collectionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionName);
    }
    _argIndex = 2;
    if (collectionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionName);
    }
    _argIndex = 3;
    if (collectionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The columns are resolved by name here too, so this lookup does not depend on the order the
      // table defines them in.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      final TWXCollection _result;
      // Only the first matching row is turned into an object; an empty result gives null below.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // Builds the single result object with the same argument order as in getAll.
        _result = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
      } else {
        // No row matched any of the three conditions.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums `content_size` for the items of one collection in one project. Each item is joined to
   * itself and, when `target_content_item_id` is set, to the item it points to. For example, item
   * A of size 10 targeting item B of size 5 adds 15. An item with no target adds only its own
   * size.
   */
  @Override
  public Long getCollectionSize(final String projectId, final String collectionId) {
    // A target reached from two items in the collection is joined once per item, so its size is
    // counted twice. A row whose target id equals its own id joins itself once, because the two
    // conditions are joined with OR.
    final String _sql = "SELECT sum(ct.content_size) FROM content_items ci INNER JOIN content_items ct ON ci.target_content_item_id==ct.id OR ci.id==ct.id WHERE ci.project_id=? AND ci.collection_id=?";
    // Two placeholders, filled in order with projectId and collectionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument being null binds NULL, which matches no item, so the sum is NULL and the
    // method returns null.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // An aggregate without GROUP BY returns exactly one row, so the else branch is taken only if
      // no row comes back at all.
      if(_cursor.moveToFirst()) {
        // SUM over no rows, or over rows whose sizes are all NULL, yields NULL, which becomes null
        // rather than 0. Callers must treat null as "nothing to count".
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // The sum is read from column 0, the only column the query selects.
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row in `collections` flagged is_hamburger_menu=1 in the given project, or
   * null when none matches or projectId is null. If several are flagged, which one is returned is
   * up to SQLite.
   */
  @Override
  public TWXCollection getHamburgerMenuCollection(final String projectId) {
    final String _sql = "SELECT * FROM collections WHERE is_hamburger_menu=1 AND project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name as in the other full-row reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      final TWXCollection _result;
      // An empty result skips the mapping and gives null below; only the first row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Same three-state rebuild of is_free as in getAll.
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // Builds the single result object with the same argument order as in getAll.
        _result = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
      } else {
        // No flagged collection for this project.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the collection with exactly this id, or null. Unlike find(), the id is compared as
   * given, with no lower-casing, so a difference in letter case finds nothing.
   */
  @Override
  public TWXCollection getById(final String id) {
    // The doubled space in the SQL has no effect on the query.
    final String _sql = "SELECT * FROM collections WHERE  id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so no row matches and null is returned.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      final TWXCollection _result;
      // Only the first row is mapped; an empty result gives null below.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Same three-state rebuild of is_free as in getAll.
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // Builds the single result object with the same argument order as in getAll.
        _result = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
      } else {
        // No row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first collection whose product_identifier equals the argument exactly, or null. A
   * null argument binds NULL and matches nothing, so rows with no product identifier cannot be
   * found this way.
   */
  @Override
  public TWXCollection findByProductIdentifier(final String productIdentifier) {
    final String _sql = "SELECT * FROM collections WHERE  product_identifier=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productIdentifier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name as in the other full-row reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      final TWXCollection _result;
      // If several collections share the identifier, which one is returned is up to SQLite, since
      // there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Same three-state rebuild of is_free as in getAll.
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // Builds the single result object with the same argument order as in getAll.
        _result = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
      } else {
        // No collection carries this product identifier.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an open cursor over three columns of the project's collections: id at index 0,
   * is_offline at 1 and is_free at 2. The caller owns the cursor and must close it. is_free may be
   * NULL, so read it with isNull before getInt.
   */
  @Override
  public Cursor getCursorAllByProjectId(final String id) {
    // Only these three columns are selected. Reading any other column from the returned cursor
    // fails, because it is not in the result.
    final String _sql = "SELECT id,is_offline,is_free FROM collections WHERE  project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs the query directly on the database and returns the cursor unread. The result is built
    // as the caller moves through the cursor, not inside this method.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Loads every collection of one project into a list. The list is empty, never null, when none
   * match or projectId is null. There is no ORDER BY, so callers that need sort_order must sort
   * the list themselves.
   */
  @Override
  public List<TWXCollection> getByProjectId(final String projectId) {
    final String _sql = "SELECT * FROM collections WHERE  project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once before the loop, as in getAll.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaidCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_collection_id");
      final int _cursorIndexOfPreviewCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_collection_id");
      final int _cursorIndexOfCollectionStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_style_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfIsMostRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_most_recent");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfRequiresEntitlements = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_entitlements");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_mode");
      final int _cursorIndexOfOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "open_collection_as");
      final int _cursorIndexOfPreviousOpenCollectionAs = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_open_collection_as");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfIsAtomic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_atomic");
      final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "published_on");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsHamburgerMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hamburger_menu");
      // Sized to the row count, so no resizing happens while rows are added.
      final List<TWXCollection> _result = new ArrayList<TWXCollection>(_cursor.getCount());
      // Each row is mapped into a new object; the loop ends after the last row.
      while (_cursor.moveToNext()) {
        final TWXCollection _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPaidCollectionId;
        if (_cursor.isNull(_cursorIndexOfPaidCollectionId)) {
          _tmpPaidCollectionId = null;
        } else {
          _tmpPaidCollectionId = _cursor.getString(_cursorIndexOfPaidCollectionId);
        }
        final String _tmpPreviewCollectionId;
        if (_cursor.isNull(_cursorIndexOfPreviewCollectionId)) {
          _tmpPreviewCollectionId = null;
        } else {
          _tmpPreviewCollectionId = _cursor.getString(_cursorIndexOfPreviewCollectionId);
        }
        final String _tmpCollectionStyleId;
        if (_cursor.isNull(_cursorIndexOfCollectionStyleId)) {
          _tmpCollectionStyleId = null;
        } else {
          _tmpCollectionStyleId = _cursor.getString(_cursorIndexOfCollectionStyleId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Same three-state rebuild of is_free as in getAll.
        final Boolean _tmpIsFree;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        }
        if (_tmp == null) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _tmp != 0;
        }
        final boolean _tmpIsMostRecent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostRecent);
        _tmpIsMostRecent = _tmp_1 != 0;
        final boolean _tmpIsRoot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRoot);
        _tmpIsRoot = _tmp_2 != 0;
        final boolean _tmpRequiresEntitlements;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresEntitlements);
        _tmpRequiresEntitlements = _tmp_3 != 0;
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
        final String _tmpSortMode;
        if (_cursor.isNull(_cursorIndexOfSortMode)) {
          _tmpSortMode = null;
        } else {
          _tmpSortMode = _cursor.getString(_cursorIndexOfSortMode);
        }
        final String _tmpOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfOpenCollectionAs)) {
          _tmpOpenCollectionAs = null;
        } else {
          _tmpOpenCollectionAs = _cursor.getString(_cursorIndexOfOpenCollectionAs);
        }
        final String _tmpPreviousOpenCollectionAs;
        if (_cursor.isNull(_cursorIndexOfPreviousOpenCollectionAs)) {
          _tmpPreviousOpenCollectionAs = null;
        } else {
          _tmpPreviousOpenCollectionAs = _cursor.getString(_cursorIndexOfPreviousOpenCollectionAs);
        }
        final long _tmpSortOrder;
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        final String _tmpPurchaseTitle;
        if (_cursor.isNull(_cursorIndexOfPurchaseTitle)) {
          _tmpPurchaseTitle = null;
        } else {
          _tmpPurchaseTitle = _cursor.getString(_cursorIndexOfPurchaseTitle);
        }
        final String _tmpPurchaseInfo;
        if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
          _tmpPurchaseInfo = null;
        } else {
          _tmpPurchaseInfo = _cursor.getString(_cursorIndexOfPurchaseInfo);
        }
        final boolean _tmpIsOffline;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_4 != 0;
        final boolean _tmpIsAtomic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAtomic);
        _tmpIsAtomic = _tmp_5 != 0;
        final Integer _tmpPublishedOn;
        if (_cursor.isNull(_cursorIndexOfPublishedOn)) {
          _tmpPublishedOn = null;
        } else {
          _tmpPublishedOn = _cursor.getInt(_cursorIndexOfPublishedOn);
        }
        final Integer _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getInt(_cursorIndexOfCreatedOn);
        }
        final boolean _tmpIsHamburgerMenu;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHamburgerMenu);
        _tmpIsHamburgerMenu = _tmp_6 != 0;
        // Builds each row's object with the same argument order as in getAll.
        _item = new TWXCollection(_tmpId,_tmpPaidCollectionId,_tmpPreviewCollectionId,_tmpCollectionStyleId,_tmpProjectId,_tmpName,_tmpTitle,_tmpIsFree,_tmpIsMostRecent,_tmpIsRoot,_tmpRequiresEntitlements,_tmpProductIdentifier,_tmpSortMode,_tmpOpenCollectionAs,_tmpPreviousOpenCollectionAs,_tmpSortOrder,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsOffline,_tmpIsAtomic,_tmpPublishedOn,_tmpCreatedOn,_tmpIsHamburgerMenu);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports whether a row with this id exists, without loading it. count(id)>0 yields 1 or 0; for
   * example, one matching row gives 1, which becomes true. A null argument matches nothing and
   * gives false.
   */
  @Override
  public boolean hasCollection(final String collectionId) {
    // count(id) skips NULL ids, so rows whose id is NULL are never counted even if they exist.
    final String _sql = "SELECT count(id)>0 FROM collections WHERE  id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The aggregate always produces one row, so the false branch only guards against a cursor
      // with no rows.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The single value sits in column 0. Any non-zero value means at least one row matched.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no Room type converters, because every column is stored as text or
   * an integer, and booleans are stored as 1 or 0 by hand.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
