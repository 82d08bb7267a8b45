/*
 * Stores and reads homework progress rows in the SQLite table homeworks_progress through Room. The
 * constructor prepares an insert-or-replace adapter, a delete adapter keyed on periodStart, and
 * two reusable delete statements. Every DAO method except getRequiredConverters runs its single
 * statement inside a blocking transaction on the shared RoomDatabase. Writes flatten each entity's
 * PeriodEntity into the beginPeriod and endPeriod columns. Reads bind the access token, and
 * sometimes two timestamps, then walk the cursor and rebuild HomeworkProgressRoomEntity objects
 * from the columns.
 */
package ru.telvenex.schoolboy.data.dao.homework;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import ru.telvenex.schoolboy.data.network.response.HomeworkProgressRoomEntity;
import ru.telvenex.schoolboy.domain.PeriodEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkProgressDao_Impl implements HomeworkProgressDao {
  // Database that every adapter, shared statement and transaction in this class is bound to. Each
  // public method opens and closes its own transaction on it, so a caller can wrap several calls
  // in an outer transaction.
  private final RoomDatabase __db;

  // Writes one entity row. Because the SQL is INSERT OR REPLACE, a row that clashes on a unique or
  // primary key is overwritten instead of raising a constraint error.
  private final EntityInsertionAdapter<HomeworkProgressRoomEntity> __insertionAdapterOfHomeworkProgressRoomEntity;

  // Deletes by periodStart alone. Removing one entity therefore removes every row with the same
  // periodStart, whatever its accessToken.
  private final EntityDeletionOrUpdateAdapter<HomeworkProgressRoomEntity> __deletionAdapterOfHomeworkProgressRoomEntity;

  // A single compiled DELETE filtered by token, reused across calls. Each acquire must be paired
  // with a release so the cached statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomeworksProgressByToken;

  // A single compiled DELETE with no WHERE clause, shared the same way. It empties the table for
  // all tokens.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomeworksProgress;

  public HomeworkProgressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeworkProgressRoomEntity = new EntityInsertionAdapter<HomeworkProgressRoomEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order here fixes the bind indices used below: accessToken is 1 and
        // endPeriod is 9. Adding or reordering a column means changing both this list and the bind
        // calls.
        return "INSERT OR REPLACE INTO `homeworks_progress` (`accessToken`,`periodStart`,`date_update`,`total`,`completed`,`hasMore`,`period`,`beginPeriod`,`endPeriod`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkProgressRoomEntity entity) {
        // Nullable text fields are bound with bindNull when they are absent, so bindString only
        // ever receives a non-null value.
        if (entity.getAccessToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccessToken());
        }
        statement.bindLong(2, entity.getPeriodStart());
        if (entity.getDateUpdate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDateUpdate());
        }
        statement.bindLong(4, entity.getTotal());
        statement.bindLong(5, entity.getCompleted());
        // SQLite has no boolean type, so hasMore is stored as 1 or 0. The readers below treat any
        // nonzero value as true.
        final int _tmp = entity.getHasMore() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getPeriod() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPeriod());
        }
        // The period object is stored as two flat integer columns rather than through a type
        // converter. If getPeriodForStorage returns null, the calls below throw
        // NullPointerException and the insert is abandoned.
        final PeriodEntity _tmpPeriod = entity.getPeriodForStorage();
        statement.bindLong(8, _tmpPeriod.getBeginPeriod());
        statement.bindLong(9, _tmpPeriod.getEndPeriod());
      }
    };
    this.__deletionAdapterOfHomeworkProgressRoomEntity = new EntityDeletionOrUpdateAdapter<HomeworkProgressRoomEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `homeworks_progress` WHERE `periodStart` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HomeworkProgressRoomEntity entity) {
        // Only periodStart is bound, matching the single placeholder in the delete query above.
        statement.bindLong(1, entity.getPeriodStart());
      }
    };
    this.__preparedStmtOfDeleteAllHomeworksProgressByToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null token is bound as SQL NULL. In SQL, accessToken = NULL is never true, so passing
        // null deletes nothing.
        final String _query = "DELETE FROM homeworks_progress WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHomeworksProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM homeworks_progress";
        return _query;
      }
    };
  }

  @Override
  public void insertHomeworksProgressData(final HomeworkProgressRoomEntity homeworksProgress) {
    // Fails fast if the calling thread is inside a suspending Room transaction, where this
    // blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeworkProgressRoomEntity.insert(homeworksProgress);
      // Marks the transaction to commit. If insert throws, this line is skipped and endTransaction
      // in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeworksProgress(final HomeworkProgressRoomEntity homeworksProgress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and this method discards that count. Finding no
      // matching row is not an error.
      __deletionAdapterOfHomeworkProgressRoomEntity.handle(homeworksProgress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHomeworksProgressByToken(final String accessToken) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The outer finally returns it even when the delete
    // fails, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomeworksProgressByToken.acquire();
    int _argIndex = 1;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs inside its own transaction so the delete either completes fully or rolls back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releases the statement only after the transaction has ended. Omitting this would make
      // every later acquire build a fresh statement.
      __preparedStmtOfDeleteAllHomeworksProgressByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllHomeworksProgress() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomeworksProgress.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row for every token. A caller that wants to clear one user's rows should
        // use deleteAllHomeworksProgressByToken instead.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllHomeworksProgress.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<HomeworkProgressRoomEntity> getAllHomeworksProgress(final String accessToken) {
    final String _sql = "SELECT * FROM homeworks_progress WHERE accessToken = ?";
    // Borrows a pooled query object sized for one argument. The inner finally releases it back to
    // the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    __db.assertNotSuspendingTransaction();
    // Reading inside a transaction gives the cursor a consistent view while rows are copied out.
    // setTransactionSuccessful is reached only after the loop finishes.
    __db.beginTransaction();
    try {
      // Passing false means the cursor is not copied into memory first. Passing null means the
      // query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so the physical column order behind SELECT * does not
        // matter. A missing column throws instead of reading the wrong field.
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
        final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        // Capacity comes from the row count. If no row matches, the method returns an empty list,
        // never null.
        final List<HomeworkProgressRoomEntity> _result = new ArrayList<HomeworkProgressRoomEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final HomeworkProgressRoomEntity _item;
          final String _tmpAccessToken;
          // Nullable text columns are checked with isNull first, so SQL NULL becomes Java null
          // rather than a value from getString.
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
          final int _tmpTotal;
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
          final int _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
          final boolean _tmpHasMore;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasMore);
          // Decodes the flag written as 1 or 0. Stored values of 2 or -1 would also read as true.
          _tmpHasMore = _tmp != 0;
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriodEntity;
          // Rebuilds the period from the two flat columns, reversing the flattening done in bind.
          _tmpPeriodEntity = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          // The constructor order differs from the column order: the period object comes third,
          // after periodStart, and the raw period string comes last.
          _item = new HomeworkProgressRoomEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodEntity,_tmpDateUpdate,_tmpTotal,_tmpCompleted,_tmpHasMore,_tmpPeriod);
          _result.add(_item);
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
  @Nullable
  public HomeworkProgressRoomEntity getHomeworksProgressByPeriod(final String accessToken,
      final long startTimestamp, final long endTimestamp) {
    // BETWEEN is inclusive at both ends, and both timestamps must fall inside the same row's
    // range. Example: a row with beginPeriod 100 and endPeriod 200 matches start 120 and end 180,
    // and also 200 and 200, but not start 90.
    final String _sql = "SELECT * FROM homeworks_progress WHERE accessToken = ? AND ? BETWEEN beginPeriod AND endPeriod AND ? BETWEEN beginPeriod AND endPeriod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    // Argument indices follow the order of the placeholders: 1 is the token, 2 is startTimestamp,
    // 3 is endTimestamp.
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
        final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final HomeworkProgressRoomEntity _result;
        // Only the first matching row is read. The query has no ORDER BY, so if several stored
        // ranges cover both timestamps, SQLite's scan order decides which one comes back.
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
          final int _tmpTotal;
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
          final int _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
          final boolean _tmpHasMore;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasMore);
          _tmpHasMore = _tmp != 0;
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriodEntity;
          _tmpPeriodEntity = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _result = new HomeworkProgressRoomEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodEntity,_tmpDateUpdate,_tmpTotal,_tmpCompleted,_tmpHasMore,_tmpPeriod);
        } else {
          // Returns null when no stored range contains both timestamps, or when the token is null.
          _result = null;
        }
        // Even a read with no match commits cleanly, so endTransaction does not report a rollback.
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
  @NonNull
  public List<HomeworkProgressRoomEntity> getHomeworksProgressBeforePeriod(
      final String accessToken, final long startTimestamp, final long endTimestamp) {
    // Uses the same filter as getHomeworksProgressByPeriod, keeping only rows whose range contains
    // both timestamps. Unlike that method, it returns every match.
    final String _sql = "SELECT * FROM homeworks_progress WHERE accessToken = ? AND ? BETWEEN beginPeriod AND endPeriod AND ? BETWEEN beginPeriod AND endPeriod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
        final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        // The list is empty rather than null when nothing matches. Rows are added in cursor order,
        // and that order is not sorted.
        final List<HomeworkProgressRoomEntity> _result = new ArrayList<HomeworkProgressRoomEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final HomeworkProgressRoomEntity _item;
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
          final int _tmpTotal;
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
          final int _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
          final boolean _tmpHasMore;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasMore);
          _tmpHasMore = _tmp != 0;
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriodEntity;
          _tmpPeriodEntity = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _item = new HomeworkProgressRoomEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodEntity,_tmpDateUpdate,_tmpTotal,_tmpCompleted,_tmpHasMore,_tmpPeriod);
          _result.add(_item);
        }
        // Commits only after all rows have been copied, so the list reflects a single consistent
        // read.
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
  @Nullable
  public HomeworkProgressRoomEntity getHomeworksProgressForUpdatingByPeriod(
      final String accessToken, final long startTimestamp, final long endTimestamp) {
    // Uses the same filter and single-row result as getHomeworksProgressByPeriod. It differs only
    // by name, so the two return the same row for the same arguments.
    final String _sql = "SELECT * FROM homeworks_progress WHERE accessToken = ? AND ? BETWEEN beginPeriod AND endPeriod AND ? BETWEEN beginPeriod AND endPeriod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
        final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final HomeworkProgressRoomEntity _result;
        // When more than one row covers the range, rows after the first are ignored.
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
          final int _tmpTotal;
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
          final int _tmpCompleted;
          _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
          final boolean _tmpHasMore;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasMore);
          _tmpHasMore = _tmp != 0;
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriodEntity;
          _tmpPeriodEntity = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _result = new HomeworkProgressRoomEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodEntity,_tmpDateUpdate,_tmpTotal,_tmpCompleted,_tmpHasMore,_tmpPeriod);
        } else {
          // A null result means the caller has no stored row whose range covers both timestamps.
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
    // No type converters are needed because the only non-primitive field, the period, is split by
    // hand into two long columns.
    return Collections.emptyList();
  }
}
