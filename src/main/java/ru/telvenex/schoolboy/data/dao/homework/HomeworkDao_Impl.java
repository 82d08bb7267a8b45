/*
 * A Room DAO that stores and reads GetHomeworkListEntity rows in the homeworks table. The
 * constructor builds the insertion adapter, the deletion adapter and two reusable delete
 * statements once, all tied to the same database. Each write runs inside a transaction, as does
 * each query. A transaction is marked successful only after its work completes, so an exception
 * leads endTransaction to roll back. Queries are filtered by access token, and every column is
 * read into a new entity with a nested PeriodEntity that holds beginPeriod and endPeriod.
 */
package ru.telvenex.schoolboy.data.dao.homework;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import ru.telvenex.schoolboy.data.network.response.GetHomeworkListEntity;
import ru.telvenex.schoolboy.domain.PeriodEntity;

public final class HomeworkDao_Impl implements HomeworkDao {
  /**
   * This is the database shared by all adapters and statements. Every method opens and closes its
   * own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GetHomeworkListEntity> __insertionAdapterOfGetHomeworkListEntity;

  private final EntityDeletionOrUpdateAdapter<GetHomeworkListEntity> __deletionAdapterOfGetHomeworkListEntity;

  /**
   * This statement is compiled once and reused. Each use must acquire it and then release it in a
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeworkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 to 6 follow the column order in the INSERT below: accessToken, periodStart,
    // date_update, homeworkList, beginPeriod, endPeriod. Null strings are bound as SQL NULL.
    this.__insertionAdapterOfGetHomeworkListEntity = new EntityInsertionAdapter<GetHomeworkListEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final GetHomeworkListEntity value) {
        if (value.getAccessToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAccessToken());
        }
        statement.bindLong(2, value.getPeriodStart());
        if (value.getDateUpdate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDateUpdate());
        }
        if (value.getHomeworkList() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHomeworkList());
        }
        // The period is read without a null check, so an entity whose getPeriodForStorage returns
        // null makes this bind throw a NullPointerException.
        final PeriodEntity _tmpPeriod = value.getPeriodForStorage();
        statement.bindLong(5, _tmpPeriod.getBeginPeriod());
        statement.bindLong(6, _tmpPeriod.getEndPeriod());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an insert that hits a uniqueness or key conflict replaces the existing
        // row instead of failing.
        return "INSERT OR REPLACE INTO `homeworks` (`accessToken`,`periodStart`,`date_update`,`homeworkList`,`beginPeriod`,`endPeriod`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfGetHomeworkListEntity = new EntityDeletionOrUpdateAdapter<GetHomeworkListEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final GetHomeworkListEntity value) {
        // Only periodStart is bound. The delete therefore removes every row with that periodStart,
        // whatever its accessToken.
        statement.bindLong(1, value.getPeriodStart());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `homeworks` WHERE `periodStart` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllByToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The token is bound by each caller at index 1.
        final String _query = "DELETE FROM homeworks WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM homeworks";
        return _query;
      }
    };
  }

  @Override
  public void insertHomeworksData(final GetHomeworkListEntity item) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetHomeworkListEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeworks(final GetHomeworkListEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetHomeworkListEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHomeworksByToken(final String token) {
    __db.assertNotSuspendingTransaction();
    // The token is bound before the transaction opens. The outer finally returns the shared
    // statement even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByToken.acquire();
    int _argIndex = 1;
    if (token == null) {
      // In SQL, `accessToken = NULL` is never true, so a null token deletes no rows.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllHomeworks() {
    __db.assertNotSuspendingTransaction();
    // There are no parameters to bind. Every row in the table is removed, whatever its token.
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
  public List<GetHomeworkListEntity> getAllHomeworks(final String token) {
    // A null token matches no row under `=`, so it yields an empty list.
    final String _sql = "SELECT * FROM homeworks WHERE accessToken = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once per query. A missing column throws instead
        // of reading the wrong field.
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfHomeworkList = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkList");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        // The list is presized to the row count. When no row matches, the result is an empty list,
        // never null.
        final List<GetHomeworkListEntity> _result = new ArrayList<GetHomeworkListEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GetHomeworkListEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final long _tmpPeriodStart;
          // Period values are read with getLong without an isNull check, so a NULL stored there is
          // read as 0.
          _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpHomeworkList;
          if (_cursor.isNull(_cursorIndexOfHomeworkList)) {
            _tmpHomeworkList = null;
          } else {
            _tmpHomeworkList = _cursor.getString(_cursorIndexOfHomeworkList);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriod = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _item = new GetHomeworkListEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriod,_tmpDateUpdate,_tmpHomeworkList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released even when mapping throws. The outer
        // finally then ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GetHomeworkListEntity getHomeworksByPeriod(final String token, final long beginPeriod,
      final long endPeriod) {
    // This selects rows whose stored period lies inside the requested range. With a request of
    // 100..200, a row spanning 120..180 matches, but one spanning 90..150 does not.
    final String _sql = "SELECT * FROM homeworks WHERE accessToken = ? AND beginPeriod >= ? AND endPeriod <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, beginPeriod);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endPeriod);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfHomeworkList = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkList");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final GetHomeworkListEntity _result;
        // Only the first row is mapped, and the result is null when nothing matches. The result is
        // not ordered, so with several matches which one is first is not fixed.
        if (_cursor.moveToFirst()) {
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final long _tmpPeriodStart;
          _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpHomeworkList;
          if (_cursor.isNull(_cursorIndexOfHomeworkList)) {
            _tmpHomeworkList = null;
          } else {
            _tmpHomeworkList = _cursor.getString(_cursorIndexOfHomeworkList);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriod = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _result = new GetHomeworkListEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriod,_tmpDateUpdate,_tmpHomeworkList);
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
  public GetHomeworkListEntity getHomeworksForUpdatingByPeriod(final String accessToken,
      final long beginPeriod, final long endPeriod) {
    // This is the reverse of getHomeworksByPeriod: the stored period must cover the requested
    // range. BETWEEN is inclusive at both ends. A stored 100..200 matches a request of 120..180 or
    // of 100..200, but not one of 90..150, because 90 falls below 100.
    final String _sql = "SELECT * FROM homeworks WHERE accessToken = ? AND ? BETWEEN beginPeriod AND endPeriod AND ? BETWEEN beginPeriod AND endPeriod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, beginPeriod);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endPeriod);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfHomeworkList = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworkList");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final GetHomeworkListEntity _result;
        // The result is null when no stored period covers both bounds.
        if (_cursor.moveToFirst()) {
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final long _tmpPeriodStart;
          _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpHomeworkList;
          if (_cursor.isNull(_cursorIndexOfHomeworkList)) {
            _tmpHomeworkList = null;
          } else {
            _tmpHomeworkList = _cursor.getString(_cursorIndexOfHomeworkList);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriod = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _result = new GetHomeworkListEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriod,_tmpDateUpdate,_tmpHomeworkList);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO declares no type converters, so every column maps directly to a String or long.
    return Collections.emptyList();
  }
}
