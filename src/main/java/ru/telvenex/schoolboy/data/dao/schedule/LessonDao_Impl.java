/*
 * Stores and reads rows of the SQLite `lesson` table through Room, turning each row into a
 * LessonRoomEntity and back. Writes copy entity fields onto numbered parameters in the same order
 * as the INSERT column list. Reads find each column's index by name once, then rebuild entities
 * row by row, joining `beginPeriod` and `endPeriod` into one PeriodEntity. Every public operation
 * first checks it is not inside a suspending transaction, then runs inside a database transaction
 * that is ended in a finally block. The reusable statements are built once in the constructor and
 * must be acquired and released around each use.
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

import ru.telvenex.schoolboy.data.network.response.LessonRoomEntity;
import ru.telvenex.schoolboy.domain.PeriodEntity;

/**
 * Holds one RoomDatabase and four reusable statement helpers, all created in the constructor
 * against that same database, so every method works on one connection pool and one transaction
 * context.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDao_Impl implements LessonDao {
  // Database every method runs against; beginTransaction and endTransaction calls on it must stay
  // paired, which each method guarantees with finally blocks.
  private final RoomDatabase __db;

  // Inserts a whole entity with INSERT OR REPLACE, so a new row that clashes with an existing one
  // on a unique or primary key constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<LessonRoomEntity> __insertionAdapterOfLessonRoomEntity;

  // Deletes by `lessonId` alone; the access token is not part of the match, so any row with that
  // lesson id is removed whatever its token.
  private final EntityDeletionOrUpdateAdapter<LessonRoomEntity> __deletionAdapterOfLessonRoomEntity;

  // Token-scoped delete statement, compiled lazily and shared between calls; callers must acquire
  // it, bind the token, run it and release it so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLessonsByToken;

  // Unconditional delete statement, shared in the same acquire and release pattern as the
  // token-scoped one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements; no SQL runs until one of the DAO methods is called.
  public LessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonRoomEntity = new EntityInsertionAdapter<LessonRoomEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, LessonRoomEntity value) {
        // Each nullable String field is bound either as SQL NULL or as its text, and the position
        // number must match the column's place in the INSERT list below: position 1 is
        // `accessToken`, position 2 `lessonId` and so on up to 14 for `themeIds`.
        if (value.getAccessToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAccessToken());
        }
        if (value.getLessonId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLessonId());
        }
        if (value.getDateUpdate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDateUpdate());
        }
        if (value.getPeriod() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPeriod());
        }
        if (value.getClassroom() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getClassroom());
        }
        if (value.getSubject() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSubject());
        }
        if (value.getTheme() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTheme());
        }
        if (value.getAbsenceReasons() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAbsenceReasons());
        }
        if (value.getComment() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getComment());
        }
        if (value.getTeacher() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTeacher());
        }
        if (value.getHomeworks() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getHomeworks());
        }
        if (value.getMarks() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getMarks());
        }
        if (value.getMaterials() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getMaterials());
        }
        if (value.getThemeIds() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getThemeIds());
        }
        // The period object is used without a null check, so getPeriodForStorage must return a
        // value; its begin and end numbers fill the last two columns, positions 15 and 16.
        final ru.telvenex.schoolboy.domain.PeriodEntity _tmpPeriodForStorage = value.getPeriodForStorage();
        statement.bindLong(15, _tmpPeriodForStorage.getBeginPeriod());
        statement.bindLong(16, _tmpPeriodForStorage.getEndPeriod());
      }

      @Override
      protected String createQuery() {
        // Sixteen columns and sixteen placeholders; the period is kept twice, once as the text in
        // `period` and once as the numeric bounds `beginPeriod` and `endPeriod`, which the range
        // query further down compares against.
        return "INSERT OR REPLACE INTO `lesson` (`accessToken`,`lessonId`,`date_update`,`period`,`classroom`,`subject`,`theme`,`absenceReasons`,`comment`,`teacher`,`homeworks`,`marks`,`materials`,`themeIds`,`beginPeriod`,`endPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfLessonRoomEntity = new EntityDeletionOrUpdateAdapter<LessonRoomEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, LessonRoomEntity value) {
        // Only the key column is bound; if the lesson id is null the statement becomes `lessonId =
        // NULL`, which in SQL matches no row, so nothing is deleted.
        if (value.getLessonId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLessonId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `lesson` WHERE `lessonId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllLessonsByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null token is bound as NULL and `accessToken = NULL` matches nothing, so such a call
        // deletes no rows.
        final String _query = "DELETE FROM lesson WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: removes the lessons of every access token at once.
        final String _query = "DELETE FROM lesson";
        return _query;
      }
    };
  }

  @Override
  public void insertNewLessonData(final LessonRoomEntity lesson) {
    // Room rejects this blocking call if a suspending transaction is active; the insert then runs
    // in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only when the insert returns normally; if it throws,
      // endTransaction in the finally block closes the transaction without committing.
      __insertionAdapterOfLessonRoomEntity.insert(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LessonRoomEntity lesson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned by handle is not used, so callers cannot tell whether
      // the lesson existed.
      __deletionAdapterOfLessonRoomEntity.handle(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLessonsByToken(final String accessToken) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from the helper and given back in the outer finally, even when
    // the delete throws, so the helper is never left holding a used statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLessonsByToken.acquire();
    int _argIndex = 1;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs the bound delete; the returned count of removed rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLessonsByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release order as the token-scoped delete, without any parameter to
    // bind.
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
  public List<LessonRoomEntity> getAllLessons(final String accessToken) {
    // A null token binds NULL, matches no row, and yields an empty list.
    final String _sql = "SELECT * FROM lesson WHERE accessToken = ?";
    // Query object taken from Room's shared pool sized for one argument; it goes back to the pool
    // in the inner finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction that is marked successful only after every row has been
    // mapped; an exception while mapping ends it without success.
    __db.beginTransaction();
    try {
      // No cancellation signal is passed, so the query runs to completion once started.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indices are looked up by name once, before the loop, and each lookup throws if
        // the column is missing; note that the `dateUpdate` value lives in the column named
        // `date_update`.
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfClassroom = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
        final int _cursorIndexOfAbsenceReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "absenceReasons");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
        final int _cursorIndexOfHomeworks = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworks");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "materials");
        final int _cursorIndexOfThemeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "themeIds");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        // The list is sized from the row count; with no matching rows the loop never runs and an
        // empty list, not null, is returned.
        final List<LessonRoomEntity> _result = new ArrayList<LessonRoomEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LessonRoomEntity _item;
          final String _tmpAccessToken;
          // Every text column follows the same rule: SQL NULL becomes a Java null, anything else
          // is read with getString.
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpLessonId;
          if (_cursor.isNull(_cursorIndexOfLessonId)) {
            _tmpLessonId = null;
          } else {
            _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final String _tmpClassroom;
          if (_cursor.isNull(_cursorIndexOfClassroom)) {
            _tmpClassroom = null;
          } else {
            _tmpClassroom = _cursor.getString(_cursorIndexOfClassroom);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          final String _tmpTheme;
          if (_cursor.isNull(_cursorIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
          }
          final String _tmpAbsenceReasons;
          if (_cursor.isNull(_cursorIndexOfAbsenceReasons)) {
            _tmpAbsenceReasons = null;
          } else {
            _tmpAbsenceReasons = _cursor.getString(_cursorIndexOfAbsenceReasons);
          }
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          final String _tmpTeacher;
          if (_cursor.isNull(_cursorIndexOfTeacher)) {
            _tmpTeacher = null;
          } else {
            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
          }
          final String _tmpHomeworks;
          if (_cursor.isNull(_cursorIndexOfHomeworks)) {
            _tmpHomeworks = null;
          } else {
            _tmpHomeworks = _cursor.getString(_cursorIndexOfHomeworks);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpMaterials;
          if (_cursor.isNull(_cursorIndexOfMaterials)) {
            _tmpMaterials = null;
          } else {
            _tmpMaterials = _cursor.getString(_cursorIndexOfMaterials);
          }
          final String _tmpThemeIds;
          if (_cursor.isNull(_cursorIndexOfThemeIds)) {
            _tmpThemeIds = null;
          } else {
            _tmpThemeIds = _cursor.getString(_cursorIndexOfThemeIds);
          }
          // The period bounds are read as primitive longs with no null branch, unlike the text
          // columns.
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          // The two bounds are joined back into one PeriodEntity, which goes in as the fourth
          // constructor argument; the constructor order differs from the column order, so adding a
          // column means updating both the index lookups and this call.
          final ru.telvenex.schoolboy.domain.PeriodEntity _tmpPeriodForStorage = new ru.telvenex.schoolboy.domain.PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _item = new LessonRoomEntity(_tmpAccessToken,_tmpLessonId,_tmpDateUpdate,_tmpPeriodForStorage,_tmpPeriod,_tmpClassroom,_tmpSubject,_tmpTheme,_tmpAbsenceReasons,_tmpComment,_tmpTeacher,_tmpHomeworks,_tmpMarks,_tmpMaterials,_tmpThemeIds);
          _result.add(_item);
        }
        // Marked successful only after the whole list is built, so the finally block's
        // endTransaction commits the read.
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
  public LessonRoomEntity getLessonById(final String accessToken, final String lessonId) {
    // Both conditions must hold; SQLite treats `==` the same as `=`, so a null token or a null
    // lesson id matches nothing and the method returns null.
    final String _sql = "SELECT * FROM lesson WHERE accessToken = ? AND lessonId == ?";
    // Two parameters are declared here, matching the two placeholders; binding positions 1 and 2
    // below must follow the placeholder order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfClassroom = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
        final int _cursorIndexOfAbsenceReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "absenceReasons");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
        final int _cursorIndexOfHomeworks = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworks");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "materials");
        final int _cursorIndexOfThemeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "themeIds");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final LessonRoomEntity _result;
        // Only the first row is mapped; if several rows match, the rest are ignored, and with no
        // match the result is null.
        if(_cursor.moveToFirst()) {
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpLessonId;
          if (_cursor.isNull(_cursorIndexOfLessonId)) {
            _tmpLessonId = null;
          } else {
            _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final String _tmpClassroom;
          if (_cursor.isNull(_cursorIndexOfClassroom)) {
            _tmpClassroom = null;
          } else {
            _tmpClassroom = _cursor.getString(_cursorIndexOfClassroom);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          final String _tmpTheme;
          if (_cursor.isNull(_cursorIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
          }
          final String _tmpAbsenceReasons;
          if (_cursor.isNull(_cursorIndexOfAbsenceReasons)) {
            _tmpAbsenceReasons = null;
          } else {
            _tmpAbsenceReasons = _cursor.getString(_cursorIndexOfAbsenceReasons);
          }
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          final String _tmpTeacher;
          if (_cursor.isNull(_cursorIndexOfTeacher)) {
            _tmpTeacher = null;
          } else {
            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
          }
          final String _tmpHomeworks;
          if (_cursor.isNull(_cursorIndexOfHomeworks)) {
            _tmpHomeworks = null;
          } else {
            _tmpHomeworks = _cursor.getString(_cursorIndexOfHomeworks);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpMaterials;
          if (_cursor.isNull(_cursorIndexOfMaterials)) {
            _tmpMaterials = null;
          } else {
            _tmpMaterials = _cursor.getString(_cursorIndexOfMaterials);
          }
          final String _tmpThemeIds;
          if (_cursor.isNull(_cursorIndexOfThemeIds)) {
            _tmpThemeIds = null;
          } else {
            _tmpThemeIds = _cursor.getString(_cursorIndexOfThemeIds);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final ru.telvenex.schoolboy.domain.PeriodEntity _tmpPeriodForStorage = new ru.telvenex.schoolboy.domain.PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _result = new LessonRoomEntity(_tmpAccessToken,_tmpLessonId,_tmpDateUpdate,_tmpPeriodForStorage,_tmpPeriod,_tmpClassroom,_tmpSubject,_tmpTheme,_tmpAbsenceReasons,_tmpComment,_tmpTeacher,_tmpHomeworks,_tmpMarks,_tmpMaterials,_tmpThemeIds);
        } else {
          _result = null;
        }
        // Commits the read whether or not a row was found, so a null result is a normal outcome,
        // not an error.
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
  public LessonRoomEntity getLessonByPeriod(final String accessToken, final long startTimestamp,
      final long endTimestamp) {
    // BETWEEN is inclusive, so both timestamps must lie inside the stored range: with beginPeriod
    // 1000 and endPeriod 2000, start 1200 and end 1800 match, start 1000 and end 2000 match, but
    // start 900 fails. With no ORDER BY, if several lessons cover the interval, which one comes
    // first is not defined.
    final String _sql = "SELECT * FROM lesson WHERE accessToken = ? AND ? BETWEEN beginPeriod AND endPeriod AND ? BETWEEN beginPeriod AND endPeriod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    // The timestamps are compared directly with the stored PeriodEntity bounds, so callers must
    // pass them in the same units those bounds were written in.
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfClassroom = CursorUtil.getColumnIndexOrThrow(_cursor, "classroom");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
        final int _cursorIndexOfAbsenceReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "absenceReasons");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
        final int _cursorIndexOfHomeworks = CursorUtil.getColumnIndexOrThrow(_cursor, "homeworks");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "materials");
        final int _cursorIndexOfThemeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "themeIds");
        final int _cursorIndexOfBeginPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "beginPeriod");
        final int _cursorIndexOfEndPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "endPeriod");
        final LessonRoomEntity _result;
        // As with the lookup by id, only the first matching row is turned into an entity and no
        // match gives null.
        if(_cursor.moveToFirst()) {
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpLessonId;
          if (_cursor.isNull(_cursorIndexOfLessonId)) {
            _tmpLessonId = null;
          } else {
            _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          final String _tmpClassroom;
          if (_cursor.isNull(_cursorIndexOfClassroom)) {
            _tmpClassroom = null;
          } else {
            _tmpClassroom = _cursor.getString(_cursorIndexOfClassroom);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          final String _tmpTheme;
          if (_cursor.isNull(_cursorIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
          }
          final String _tmpAbsenceReasons;
          if (_cursor.isNull(_cursorIndexOfAbsenceReasons)) {
            _tmpAbsenceReasons = null;
          } else {
            _tmpAbsenceReasons = _cursor.getString(_cursorIndexOfAbsenceReasons);
          }
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          final String _tmpTeacher;
          if (_cursor.isNull(_cursorIndexOfTeacher)) {
            _tmpTeacher = null;
          } else {
            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
          }
          final String _tmpHomeworks;
          if (_cursor.isNull(_cursorIndexOfHomeworks)) {
            _tmpHomeworks = null;
          } else {
            _tmpHomeworks = _cursor.getString(_cursorIndexOfHomeworks);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpMaterials;
          if (_cursor.isNull(_cursorIndexOfMaterials)) {
            _tmpMaterials = null;
          } else {
            _tmpMaterials = _cursor.getString(_cursorIndexOfMaterials);
          }
          final String _tmpThemeIds;
          if (_cursor.isNull(_cursorIndexOfThemeIds)) {
            _tmpThemeIds = null;
          } else {
            _tmpThemeIds = _cursor.getString(_cursorIndexOfThemeIds);
          }
          final long _tmpBeginPeriod;
          _tmpBeginPeriod = _cursor.getLong(_cursorIndexOfBeginPeriod);
          final long _tmpEndPeriod;
          _tmpEndPeriod = _cursor.getLong(_cursorIndexOfEndPeriod);
          final ru.telvenex.schoolboy.domain.PeriodEntity _tmpPeriodForStorage = new ru.telvenex.schoolboy.domain.PeriodEntity(_tmpBeginPeriod,_tmpEndPeriod);
          _result = new LessonRoomEntity(_tmpAccessToken,_tmpLessonId,_tmpDateUpdate,_tmpPeriodForStorage,_tmpPeriod,_tmpClassroom,_tmpSubject,_tmpTheme,_tmpAbsenceReasons,_tmpComment,_tmpTeacher,_tmpHomeworks,_tmpMarks,_tmpMaterials,_tmpThemeIds);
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
  public String getUpdateDb() {
    // No WHERE clause and no ORDER BY: the value comes from whichever row the database returns
    // first, across all access tokens.
    final String _sql = "SELECT date_update FROM lesson";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // An empty table and a row whose `date_update` is NULL both give null, so callers cannot
        // tell these two cases apart.
        if(_cursor.moveToFirst()) {
          // Index 0 is used directly because the query selects exactly one column.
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

  // Returns an empty list because no type converter classes are used here: every column is read
  // and written as either a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
