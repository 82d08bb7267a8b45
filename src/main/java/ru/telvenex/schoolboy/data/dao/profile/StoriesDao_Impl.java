/*
 * Stores and loads rows of the stories table; each row is keyed by access_token and holds a feed
 * text, a hasFavorites flag and a date_update text. Three statements built in the constructor
 * serve the write methods: an upsert, a delete by token and a delete-all. The reads use one-off
 * SELECT queries. Every public method opens its own transaction on the shared RoomDatabase and
 * commits only when the body finishes without an exception; the finally blocks end the transaction
 * either way.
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

import ru.telvenex.schoolboy.domain.profile.GetStoryEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoriesDao_Impl implements StoriesDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so saving a GetStoryEntity for a token that already has a row
  // overwrites that row's feed, flag and date.
  private final EntityInsertionAdapter<GetStoryEntity> __insertionAdapterOfGetStoryEntity;

  private final EntityDeletionOrUpdateAdapter<GetStoryEntity> __deletionAdapterOfGetStoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetStoryEntity = new EntityInsertionAdapter<GetStoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `stories` (`access_token`,`feed`,`hasFavorites`,`date_update`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetStoryEntity value) {
        // A null token or feed binds NULL, which the stories table rejects because both columns
        // are NOT NULL.
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        if (value.getFeed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeed());
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        final int _tmp = value.getHasFavorites() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getDateUpdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateUpdate());
        }
      }
    };
    // Matches only on access_token, so any entity carrying the right token removes that row.
    this.__deletionAdapterOfGetStoryEntity = new EntityDeletionOrUpdateAdapter<GetStoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `stories` WHERE `access_token` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetStoryEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
      }
    };
    // A single DELETE with no WHERE clause, compiled once and shared by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stories";
        return _query;
      }
    };
  }

  @Override
  public List<GetStoryEntity> getStories(final String accessToken) {
    // access_token is the primary key, so this yields zero or one entity. A token with no row
    // gives an empty list.
    final String _sql = "SELECT * FROM stories WHERE access_token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "feed");
        final int _cursorIndexOfHasFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFavorites");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        // The capacity comes from the cursor's row count, which is known before the loop starts.
        final List<GetStoryEntity> _result = new ArrayList<GetStoryEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetStoryEntity _item;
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
          final boolean _tmpHasFavorites;
          final int _tmp;
          // The flag is read without a NULL check because the column is NOT NULL. Any nonzero
          // value becomes true, so 1 gives true and 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfHasFavorites);
          _tmpHasFavorites = _tmp != 0;
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new GetStoryEntity(_tmpAccessToken,_tmpFeed,_tmpHasFavorites,_tmpDateUpdate);
          _result.add(_item);
        }
        // Marked successful only after every row is mapped. An exception inside the loop leaves
        // the transaction to roll back in endTransaction.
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
  public void insertNewStoriesData(final GetStoryEntity stories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A NOT NULL violation thrown here skips setTransactionSuccessful, so nothing is written.
      __insertionAdapterOfGetStoryEntity.insert(stories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GetStoryEntity stories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetStoryEntity.handle(stories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE, runs it in its own transaction and gives it back in the outer
    // finally, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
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
    // Not filtered by token: returns the date_update of the first row the cursor yields, or null
    // for an empty table or a NULL value.
    final String _sql = "SELECT date_update FROM stories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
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

  // Returns an empty list, because the boolean column is handled by the inline 1/0 conversion
  // rather than by a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
