/*
 * Persists and queries rows of the schedule table, spreading each ScheduleEntity over six columns.
 * These are access_token, periodStart, the begin and end of its PeriodEntity (kept as beginPeriod
 * and endPeriod), a schedule text and date_update. The constructor prepares an upsert, a delete
 * keyed on periodStart and a delete-all. The three list queries filter by token, and the two
 * period queries also compare beginPeriod and endPeriod with bound timestamps. Each read rebuilds
 * a PeriodEntity from the two columns and passes it, with the other values, to the ScheduleEntity
 * constructor; every public method runs in its own transaction.
 */
package ru.telvenex.schoolboy.data.dao.schedule;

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

import ru.telvenex.schoolboy.domain.PeriodEntity;
import ru.telvenex.schoolboy.domain.schedule.ScheduleEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDao_Impl implements ScheduleDao {
  // Every statement and transaction in this class runs on this database. Its queries name the
  // schedule table, so that table must exist there.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so an entity that clashes with an existing row on a uniqueness
  // constraint of the schedule table replaces that row instead of failing.
  private final EntityInsertionAdapter<ScheduleEntity> __insertionAdapterOfScheduleEntity;

  private final EntityDeletionOrUpdateAdapter<ScheduleEntity> __deletionAdapterOfScheduleEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleEntity = new EntityInsertionAdapter<ScheduleEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `schedule` (`access_token`,`periodStart`,`beginPeriod`,`endPeriod`,`schedule`,`date_update`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        // periodStart is a primitive long and is bound directly, with no null branch.
        stmt.bindLong(2, value.getPeriodStart());
        // The embedded period is flattened into columns 3 and 4. getPeriodForStorage must return
        // non-null, because its getters are called without a check.
        final PeriodEntity _tmpPeriodForStorage = value.getPeriodForStorage();
        stmt.bindLong(3, _tmpPeriodForStorage.getBeginPeriod());
        stmt.bindLong(4, _tmpPeriodForStorage.getEndPeriod());
        if (value.getSchedule() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchedule());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateUpdate());
        }
      }
    };
    // Deletes by periodStart alone, so every row sharing the entity's periodStart is removed,
    // whatever its access_token.
    this.__deletionAdapterOfScheduleEntity = new EntityDeletionOrUpdateAdapter<ScheduleEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `schedule` WHERE `periodStart` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        stmt.bindLong(1, value.getPeriodStart());
      }
    };
    // A shared DELETE with no WHERE clause, which empties the table for all tokens.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule";
        return _query;
      }
    };
  }

  @Override
  public List<ScheduleEntity> getSchedules(final String accessToken) {
    // Returns every schedule row for the token, in no stated order. An unknown token gives an
    // empty list.
    final String _sql = "SELECT * FROM schedule WHERE access_token = ?";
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
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        // Sized by the row count, so the list does not grow while rows are added.
        final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScheduleEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final long _tmpPeriodStart;
          // Read with getLong and no NULL check, as the entity and PeriodEntity take primitive
          // longs.
          _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          // Rebuilds the embedded period from its two columns before the entity is created,
          // mirroring the flattening in the insert adapter.
          final PeriodEntity _tmpPeriodForStorage = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          final String _tmpSchedule;
          if (_cursor.isNull(_cursorIndexOfSchedule)) {
            _tmpSchedule = null;
          } else {
            _tmpSchedule = _cursor.getString(_cursorIndexOfSchedule);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new ScheduleEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodForStorage,_tmpSchedule,_tmpDateUpdate);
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
  public List<ScheduleEntity> getWeeklyScheduleByPeriod(final String accessToken, final long startTimestamp, final long endTimestamp) {
    // Keeps rows whose whole period lies inside the bound range: beginPeriod at or after
    // startTimestamp and endPeriod at or before endTimestamp. With start 100 and end 200, a row
    // 120–180 is returned, while 90–150 and 150–210 are not. CAST makes the comparisons and the
    // sort numeric even for values kept as text, and rows come back ordered by begin, then end.
    final String _sql = "SELECT * FROM schedule WHERE access_token = ? AND CAST(beginPeriod as INTEGER) >= ? AND CAST(endPeriod as INTEGER) <= ? ORDER BY CAST(beginPeriod as INTEGER) ASC, CAST(endPeriod as INTEGER) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    // Placeholder 2 takes startTimestamp and placeholder 3 takes endTimestamp, in the order they
    // appear in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScheduleEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final long _tmpPeriodStart;
          _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriodForStorage = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          final String _tmpSchedule;
          if (_cursor.isNull(_cursorIndexOfSchedule)) {
            _tmpSchedule = null;
          } else {
            _tmpSchedule = _cursor.getString(_cursorIndexOfSchedule);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new ScheduleEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodForStorage,_tmpSchedule,_tmpDateUpdate);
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
  public List<ScheduleEntity> getScheduleByPeriod(final String accessToken, final long startTimestamp, final long endTimestamp) {
    // Has four placeholders: startTimestamp fills the first, and endTimestamp fills the second and
    // third. A row is kept when beginPeriod lies within start..end and endPeriod is at most end.
    // With start 100 and end 200, 150–190 is returned, while 150–250 and 50–120 are not. Results
    // are sorted by begin, then end.
    final String _sql = "SELECT * FROM schedule WHERE access_token = ? AND CAST(beginPeriod as INTEGER) >= ? AND CAST(beginPeriod as INTEGER) <= ? AND CAST(endPeriod as INTEGER) <= ? ORDER BY CAST(beginPeriod as INTEGER) ASC, CAST(endPeriod as INTEGER) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 4;
    // Placeholder 4 is the endPeriod bound, and it too takes endTimestamp.
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScheduleEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final long _tmpPeriodStart;
          _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final PeriodEntity _tmpPeriodForStorage = new PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          final String _tmpSchedule;
          if (_cursor.isNull(_cursorIndexOfSchedule)) {
            _tmpSchedule = null;
          } else {
            _tmpSchedule = _cursor.getString(_cursorIndexOfSchedule);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new ScheduleEntity(_tmpAccessToken,_tmpPeriodStart,_tmpPeriodForStorage,_tmpSchedule,_tmpDateUpdate);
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
  public void insertNewScheduleData(final ScheduleEntity schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits only if the adapter returns normally; on an exception, endTransaction rolls the
      // insert back.
      __insertionAdapterOfScheduleEntity.insert(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScheduleEntity schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs DELETE ... WHERE periodStart = ? with this entity's periodStart. Finding no matching
      // row is not an error.
      __deletionAdapterOfScheduleEntity.handle(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement and hands it back in the outer finally, so a failed delete still
    // frees it for the next call.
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
    // Reads date_update from the first row returned, across all tokens. A null result covers both
    // an empty table and a NULL value in that row.
    final String _sql = "SELECT date_update FROM schedule";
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

  // Empty, because the PeriodEntity is mapped through its two long columns and not through a
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
