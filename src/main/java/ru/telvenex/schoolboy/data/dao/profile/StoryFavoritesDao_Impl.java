/*
 * Caches pages of favourite stories in the `stories_favorites` table, one row per access token,
 * category, limit and offset, each holding the feed text and an update time. The constructor
 * prepares three statements that are reused by every call: an insert-or-replace, a delete keyed on
 * those four columns, and a delete of all rows. Each lookup binds its filters into a pooled
 * RoomSQLiteQuery and reads at most one row inside a transaction. It maps that row's six columns
 * back into a StoryFavoritesEntity, or returns null when nothing matches. Every method runs
 * synchronously and blocks the calling thread until the database answers.
 */
package ru.telvenex.schoolboy.data.dao.profile;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.telvenex.schoolboy.data.network.response.StoryFavoritesEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryFavoritesDao_Impl implements StoryFavoritesDao {
  // Every statement, adapter and transaction below runs against this one database.
  private final RoomDatabase __db;

  // Because the statement is INSERT OR REPLACE, a row that clashes with a stored key replaces it
  // instead of failing the insert.
  private final EntityInsertionAdapter<StoryFavoritesEntity> __insertionAdapterOfStoryFavoritesEntity;

  // Removes rows by the same four columns that getExtraStoriesFavorites filters on, so a page
  // found there can be dropped here.
  private final EntityDeletionOrUpdateAdapter<StoryFavoritesEntity> __deletionAdapterOfStoryFavoritesEntity;

  // Compiled once and lent out by acquire and release in deleteAll, so repeated clears reuse one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StoryFavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryFavoritesEntity = new EntityInsertionAdapter<StoryFavoritesEntity>(__db) {
      @Override
      protected String createQuery() {
        // The six placeholders follow this column order, and bind fills positions 1 to 6 in the
        // same order. If one list is reordered without the other, values land in the wrong
        // columns; getLimit goes to limitData and getOffset to offsetData.
        return "INSERT OR REPLACE INTO `stories_favorites` (`categoryId`,`limitData`,`offsetData`,`access_token`,`feed`,`date_update`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StoryFavoritesEntity value) {
        // Positions are 1-based. The int getters are widened to long for bindLong.
        stmt.bindLong(1, value.getCategoryId());
        stmt.bindLong(2, value.getLimit());
        stmt.bindLong(3, value.getOffset());
        // A null string is bound as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getAccessToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessToken());
        }
        if (value.getFeed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeed());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateUpdate());
        }
      }
    };
    this.__deletionAdapterOfStoryFavoritesEntity = new EntityDeletionOrUpdateAdapter<StoryFavoritesEntity>(__db) {
      @Override
      protected String createQuery() {
        // The token is placeholder 1 here, while the insert puts it at 4. The bind below follows
        // this WHERE order.
        return "DELETE FROM `stories_favorites` WHERE `access_token` = ? AND `categoryId` = ? AND `limitData` = ? AND `offsetData` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StoryFavoritesEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        stmt.bindLong(2, value.getCategoryId());
        stmt.bindLong(3, value.getLimit());
        stmt.bindLong(4, value.getOffset());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause, so it clears the pages of every token, not just the
        // current one.
        final String _query = "DELETE FROM stories_favorites";
        return _query;
      }
    };
  }

  @Override
  public StoryFavoritesEntity getAllStoriesFavorites(final String accessToken) {
    final String _sql = "SELECT * FROM stories_favorites WHERE access_token = ? LIMIT 1";
    // Takes a pooled query sized for one argument. The release in the inner finally hands it back
    // to the pool, so it must not be touched after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // `access_token = NULL` is never true in SQL, so a null token finds no row and the method
    // returns null.
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction. setTransactionSuccessful commits it before the return, and
    // the outer finally ends it even when mapping the row throws.
    __db.beginTransaction();
    try {
      // The false and null arguments ask for no cursor copy and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indices are looked up by name, so `SELECT *` works whatever the table's column order. A
        // missing column throws IllegalArgumentException here.
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limitData");
        final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetData");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "feed");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final StoryFavoritesEntity _result;
        // On an empty cursor moveToFirst is false and the result is null. LIMIT 1 already caps the
        // cursor at one row.
        if(_cursor.moveToFirst()) {
          final int _tmpCategoryId;
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          final int _tmpLimit;
          _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
          final int _tmpOffset;
          _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
          final String _tmpAccessToken;
          // The isNull checks keep SQL NULL as Java null instead of a value read by getString.
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpFeed;
          if (_cursor.isNull(_cursorIndexOfFeed)) {
            _tmpFeed = null;
          } else {
            _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          // Constructor arguments follow the order categoryId, limit, offset, accessToken, feed,
          // dateUpdate, which matches the insert's column order.
          _result = new StoryFavoritesEntity(_tmpCategoryId,_tmpLimit,_tmpOffset,_tmpAccessToken,_tmpFeed,_tmpDateUpdate);
        } else {
          _result = null;
        }
        // Success is marked even when the result is null, so an empty lookup still ends the
        // transaction normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StoryFavoritesEntity getExtraStoriesFavorites(final String accessToken, final int categoryId, final int limit, final int offset) {
    final String _sql = "SELECT * FROM stories_favorites WHERE access_token = ? and categoryId = ? and limitData = ? and offsetData = ? LIMIT 1";
    // Four arguments are bound in WHERE order, and _argIndex is set explicitly before each bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limitData");
        final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetData");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "feed");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final StoryFavoritesEntity _result;
        if(_cursor.moveToFirst()) {
          final int _tmpCategoryId;
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          final int _tmpLimit;
          _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
          final int _tmpOffset;
          _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpFeed;
          if (_cursor.isNull(_cursorIndexOfFeed)) {
            _tmpFeed = null;
          } else {
            _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _result = new StoryFavoritesEntity(_tmpCategoryId,_tmpLimit,_tmpOffset,_tmpAccessToken,_tmpFeed,_tmpDateUpdate);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StoryFavoritesEntity getInitialAllStoriesFavorites(final String accessToken, final int limit, final int offset) {
    final String _sql = "SELECT * FROM stories_favorites WHERE access_token = ? and limitData = ? and offsetData = ? LIMIT 1";
    // Three arguments are bound in WHERE order: token, limitData, offsetData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limitData");
        final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetData");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "feed");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final StoryFavoritesEntity _result;
        if(_cursor.moveToFirst()) {
          final int _tmpCategoryId;
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          final int _tmpLimit;
          _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
          final int _tmpOffset;
          _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpFeed;
          if (_cursor.isNull(_cursorIndexOfFeed)) {
            _tmpFeed = null;
          } else {
            _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _result = new StoryFavoritesEntity(_tmpCategoryId,_tmpLimit,_tmpOffset,_tmpAccessToken,_tmpFeed,_tmpDateUpdate);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewStoriesFavoritesData(final StoryFavoritesEntity storiesFavorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryFavoritesEntity.insert(storiesFavorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StoryFavoritesEntity storiesFavorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStoryFavoritesEntity.handle(storiesFavorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows that this returns is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getUpdateDb() {
    final String _sql = "SELECT date_update FROM stories_favorites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          // Index 0 works because the query selects only date_update.
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // The list is empty because every column is a plain int or String that needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
