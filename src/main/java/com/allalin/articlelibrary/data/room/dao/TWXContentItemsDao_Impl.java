/*
 * Carries out the content item DAO against SQLite. A reusable insertion adapter binds each
 * TWXContentItem to a ten-column INSERT OR REPLACE. getById binds one argument, reads the first
 * row by named columns and closes its resources. Nullable text and size columns are written and
 * read as SQL NULL, while is_free is kept as 0 or 1.
 */
package com.allalin.articlelibrary.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allalin.articlelibrary.data.room.models.TWXContentItem;

import java.util.Collections;
import java.util.List;

/**
 * Implements TWXContentItemsDao on the `content_items` table. Every method blocks and runs on the
 * caller's thread.
 */
public final class TWXContentItemsDao_Impl implements TWXContentItemsDao {
  /**
   * Used for the transaction and thread checks and to run queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. It writes all 10 columns of a TWXContentItem.
   */
  private final EntityInsertionAdapter<TWXContentItem> __insertionAdapterOfTWXContentItem;

  public TWXContentItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTWXContentItem = new EntityInsertionAdapter<TWXContentItem>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes below: id is 1 and is_free is 10.
        return "INSERT OR REPLACE INTO `content_items` (`id`,`project_id`,`collection_id`,`target_content_item_id`,`content_size`,`title`,`product_identifier`,`purchase_title`,`purchase_info`,`is_free`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TWXContentItem value) {
        // bindString does not accept null, so each nullable value is bound as NULL explicitly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getCollectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectionId());
        }
        if (value.getTargetContentItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetContentItemId());
        }
        if (value.getContentSize() == null) {
          stmt.bindNull(5);
        } else {
          // A non-null Long size is unboxed and stored as an integer.
          stmt.bindLong(5, value.getContentSize());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductIdentifier());
        }
        if (value.getPurchaseTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPurchaseTitle());
        }
        if (value.getPurchaseInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPurchaseInfo());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1, false becomes 0.
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
  }

  @Override
  public void insert(final TWXContentItem... items) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All items of one call share a transaction: insert(a, b) keeps neither row if writing b
    // throws, because endTransaction then rolls back without setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTWXContentItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one content item by exact id, or null when there is no row.
   */
  @Override
  public TWXContentItem getById(final String id) {
    final String _sql = "SELECT * FROM content_items WHERE id=?";
    // Pooled statement with one bind slot; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches in SQL, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once and throw if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfTargetContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_content_item_id");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfPurchaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_title");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_info");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final TWXContentItem _result;
      // Only the first row is read; id is the primary key, so there is at most one.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpCollectionId;
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _tmpCollectionId = null;
        } else {
          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        }
        final String _tmpTargetContentItemId;
        if (_cursor.isNull(_cursorIndexOfTargetContentItemId)) {
          _tmpTargetContentItemId = null;
        } else {
          _tmpTargetContentItemId = _cursor.getString(_cursorIndexOfTargetContentItemId);
        }
        final Long _tmpContentSize;
        // isNull is checked first because getLong cannot report NULL, so a missing size would
        // otherwise read as a number.
        if (_cursor.isNull(_cursorIndexOfContentSize)) {
          _tmpContentSize = null;
        } else {
          _tmpContentSize = _cursor.getLong(_cursorIndexOfContentSize);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getString(_cursorIndexOfProductIdentifier);
        }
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
        final boolean _tmpIsFree;
        final int _tmp;
        // is_free is NOT NULL, so it is read without a null check; any nonzero value counts as
        // true, for example 1 gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        _tmpIsFree = _tmp != 0;
        // Arguments follow the TWXContentItem constructor order, which is also the column order.
        _result = new TWXContentItem(_tmpId,_tmpProjectId,_tmpCollectionId,_tmpTargetContentItemId,_tmpContentSize,_tmpTitle,_tmpProductIdentifier,_tmpPurchaseTitle,_tmpPurchaseInfo,_tmpIsFree);
      } else {
        // No matching row gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters; TWXDatabase_Impl reads this list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
