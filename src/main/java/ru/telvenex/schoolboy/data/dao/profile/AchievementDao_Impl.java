/*
 * Reads and writes the achievements table through a RoomDatabase. Each row carries an access
 * token, the achievements as one string and an update date. Every public method first checks it is
 * not inside a suspending transaction, then runs its statement in its own transaction on the
 * shared database. The prepared delete-all statement is reused through acquire and release.
 * Deletion of a single entity matches on access token, while an insert replaces any row it
 * conflicts with on a key.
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

import ru.telvenex.schoolboy.domain.profile.GetAchievementsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementDao_Impl implements AchievementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GetAchievementsEntity> __insertionAdapterOfGetAchievementsEntity;

  private final EntityDeletionOrUpdateAdapter<GetAchievementsEntity> __deletionAdapterOfGetAchievementsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AchievementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetAchievementsEntity = new EntityInsertionAdapter<GetAchievementsEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means an insert that conflicts with an existing row overwrites that row
        // instead of throwing.
        return "INSERT OR REPLACE INTO `achievements` (`access_token`,`achievements`,`date_update`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetAchievementsEntity value) {
        // Bind positions 1 to 3 follow the column order in the INSERT. Nulls are bound explicitly
        // because bindString does not accept null.
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        if (value.getAchievements() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAchievements());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateUpdate());
        }
      }
    };
    this.__deletionAdapterOfGetAchievementsEntity = new EntityDeletionOrUpdateAdapter<GetAchievementsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by access_token only; the other fields of the passed entity are ignored.
        return "DELETE FROM `achievements` WHERE `access_token` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetAchievementsEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM achievements";
        return _query;
      }
    };
  }

  @Override
  public List<GetAchievementsEntity> getAchievements(final String accessToken) {
    // A null token binds NULL, and "= NULL" matches no row in SQL, so a null argument yields an
    // empty list.
    final String _sql = "SELECT * FROM achievements WHERE access_token = ?";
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
        // Columns are looked up by name, so SELECT * maps correctly whatever order the table
        // stores them in. A missing column throws.
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        // The list is sized from the row count. An empty table yields an empty list, never null.
        final List<GetAchievementsEntity> _result = new ArrayList<GetAchievementsEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetAchievementsEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpAchievements;
          if (_cursor.isNull(_cursorIndexOfAchievements)) {
            _tmpAchievements = null;
          } else {
            _tmpAchievements = _cursor.getString(_cursorIndexOfAchievements);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new GetAchievementsEntity(_tmpAccessToken,_tmpAchievements,_tmpDateUpdate);
          _result.add(_item);
        }
        // The read transaction is marked successful only after every row is mapped. If mapping
        // throws, endTransaction rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object returned to Room's pool even when mapping
        // throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewAchievementsData(final GetAchievementsEntity achievements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetAchievementsEntity.insert(achievements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GetAchievementsEntity achievements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetAchievementsEntity.handle(achievements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse whatever the outcome.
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
    // There is no WHERE or ORDER BY, so the value comes from whichever row SQLite returns first.
    // The result is null when the table is empty or that row's date_update is null.
    final String _sql = "SELECT date_update FROM achievements";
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

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
