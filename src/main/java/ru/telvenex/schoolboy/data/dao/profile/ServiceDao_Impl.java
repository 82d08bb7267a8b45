/*
 * Reads and writes rows of the services table through one RoomDatabase; each row holds an
 * access_token key, a services text and a date_update text. The constructor prepares three
 * statements once: an upsert, a delete by token and a delete-all. Each public method runs one of
 * these, or a one-off SELECT, inside its own transaction, which commits only if no exception
 * escapes the body. Reads map each cursor row to a new GetServiceEntity and keep NULL columns as
 * null fields.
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

import ru.telvenex.schoolboy.domain.profile.GetServiceEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  // The database that every statement, query and transaction in this DAO goes through.
  private final RoomDatabase __db;

  // Upsert: with INSERT OR REPLACE, inserting an entity whose access_token already exists replaces
  // that row instead of failing or adding a second one.
  private final EntityInsertionAdapter<GetServiceEntity> __insertionAdapterOfGetServiceEntity;

  private final EntityDeletionOrUpdateAdapter<GetServiceEntity> __deletionAdapterOfGetServiceEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetServiceEntity = new EntityInsertionAdapter<GetServiceEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `services` (`access_token`,`services`,`date_update`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetServiceEntity value) {
        // A null getter binds SQL NULL. For access_token and services, which the services table
        // declares NOT NULL, SQLite then rejects the row with a constraint error.
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        if (value.getServices() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServices());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateUpdate());
        }
      }
    };
    // Deletes by key only, so the other fields of the passed entity are ignored. A token that has
    // no row deletes nothing.
    this.__deletionAdapterOfGetServiceEntity = new EntityDeletionOrUpdateAdapter<GetServiceEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `services` WHERE `access_token` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetServiceEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
      }
    };
    // One compiled DELETE is reused across calls. deleteAll releases it after each use so the next
    // call can take it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM services";
        return _query;
      }
    };
  }

  @Override
  public List<GetServiceEntity> getServices(final String accessToken) {
    // access_token is the table's primary key, so the list holds at most one entity. It is empty,
    // not null, when the token has no row.
    final String _sql = "SELECT * FROM services WHERE access_token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so the rows come from one consistent view. The cursor is
    // closed and the query released before endTransaction runs.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        // The list is sized from the row count, so adding the rows never resizes it.
        final List<GetServiceEntity> _result = new ArrayList<GetServiceEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetServiceEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpServices;
          if (_cursor.isNull(_cursorIndexOfServices)) {
            _tmpServices = null;
          } else {
            _tmpServices = _cursor.getString(_cursorIndexOfServices);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new GetServiceEntity(_tmpAccessToken,_tmpServices,_tmpDateUpdate);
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
  public void insertNewServicesData(final GetServiceEntity services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only if the adapter returns normally; otherwise endTransaction rolls it
      // back.
      __insertionAdapterOfGetServiceEntity.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GetServiceEntity services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetServiceEntity.handle(services);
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
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement even when the delete throws, so it is never held
      // after this call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getUpdateDb() {
    // There is no WHERE clause: the result is date_update from whichever row the cursor returns
    // first. It is null both when the table is empty and when that row's value is NULL, and
    // callers cannot tell the two apart.
    final String _sql = "SELECT date_update FROM services";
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

  // No type converters are needed, since every column maps straight to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
