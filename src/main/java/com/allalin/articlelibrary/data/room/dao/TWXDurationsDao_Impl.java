/*
 * Carries out the durations query. It binds the project id, maps each row of the result into a
 * TWXDuration and returns them as a list. All five columns are read as nullable strings.
 */
package com.allalin.articlelibrary.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.allalin.articlelibrary.data.room.models.TWXDuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TWXDurationsDao on the `durations` table. Every method blocks and runs on the caller's
 * thread.
 */
public final class TWXDurationsDao_Impl implements TWXDurationsDao {
  /**
   * Used for the thread check and to run the query.
   */
  private final RoomDatabase __db;

  public TWXDurationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Reads the durations of one project. A project without any gives an empty list, never null.
   */
  @Override
  public List<TWXDuration> getByProjectId(final String projectId) {
    final String _sql = "SELECT * FROM durations WHERE project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId binds NULL, which matches no row, so the list comes back empty.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and throw if a column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "product_identifier");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      // Sized to the cursor's row count, so adding the rows never grows the list.
      final List<TWXDuration> _result = new ArrayList<TWXDuration>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in cursor order.
      while (_cursor.moveToNext()) {
        final TWXDuration _item;
        final String _tmpId;
        // id is NOT NULL in the table, but it is read with the same null check as the other
        // columns.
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
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        // The constructor order is id, project id, title, product identifier, summary, as in the
        // table.
        _item = new TWXDuration(_tmpId,_tmpProjectId,_tmpTitle,_tmpProductIdentifier,_tmpSummary);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
