/*
 * Caches collection records in the SQLite table `collections` through Room, one row per
 * collectionsIds value, with the access token, update date, data and all-materials link stored as
 * text. Read methods look up cursor columns by name and build CollectionsRoomEntity objects from
 * them. Writes go through three paths: an insertion adapter that replaces any row with the same
 * key, a deletion adapter keyed on collectionsIds, and two shared DELETE statements. Each
 * overriding method first asserts that no suspending transaction is open and then does its work
 * inside a database transaction. That transaction is ended in a finally block, so a failure rolls
 * it back instead of committing part of the work.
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

import ru.telvenex.schoolboy.data.network.response.CollectionsRoomEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionsDao_Impl implements CollectionsDao {
  // The one database that every adapter and shared statement below is built against, and whose
  // transactions every method opens and closes.
  private final RoomDatabase __db;

  // Binds all five entity fields to an INSERT OR REPLACE, so a row whose collectionsIds already
  // exists is replaced whole, access token included.
  private final EntityInsertionAdapter<CollectionsRoomEntity> __insertionAdapterOfCollectionsRoomEntity;

  // Only collectionsIds is bound, so the row with that key is removed whatever access token it
  // carries.
  private final EntityDeletionOrUpdateAdapter<CollectionsRoomEntity> __deletionAdapterOfCollectionsRoomEntity;

  // Shared statements are compiled once and reused; each use must acquire and then release them,
  // which deleteAll and deleteAllCollectionsByToken do in their outer finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCollectionsByToken;

  public CollectionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectionsRoomEntity = new EntityInsertionAdapter<CollectionsRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: access_token is 1,
        // collectionsIds 2, and so on up to allMaterialsLink at 5.
        return "INSERT OR REPLACE INTO `collections` (`access_token`,`collectionsIds`,`date_update`,`data`,`allMaterialsLink`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CollectionsRoomEntity value) {
        // Each nullable field gets an explicit bindNull branch, so a null value reaches the table
        // as SQL NULL.
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        // There is no null branch here because collectionsIds is the NOT NULL primary key of the
        // table.
        stmt.bindString(2, value.getCollectionIds());
        if (value.getDateUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateUpdate());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        if (value.getAllMaterialsLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAllMaterialsLink());
        }
      }
    };
    this.__deletionAdapterOfCollectionsRoomEntity = new EntityDeletionOrUpdateAdapter<CollectionsRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `collections` WHERE `collectionsIds` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CollectionsRoomEntity value) {
        stmt.bindString(1, value.getCollectionIds());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collections";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCollectionsByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collections WHERE access_token = ?";
        return _query;
      }
    };
  }

  @Override
  public List<CollectionsRoomEntity> getCollections(final String accessToken) {
    // Returns every row for the token. SQL `=` never matches NULL, so a null token yields an empty
    // list rather than rows without a token, and the NOT NULL column cannot hold such rows anyway.
    final String _sql = "SELECT * FROM collections WHERE access_token = ?";
    // The statement comes from Room's pool with room for one argument, and the inner finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    // Fails at once if a suspending transaction is open, because this blocking read must not run
    // inside one.
    __db.assertNotSuspendingTransaction();
    // Wrapping the read in a transaction makes every row come from one consistent state of the
    // table.
    __db.beginTransaction();
    try {
      // The cursor is read directly, without first being copied into memory, and no cancellation
      // signal is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name, so SELECT * works whatever the column order in the file; a
        // missing column throws instead of returning wrong data.
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfCollectionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionsIds");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfAllMaterialsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "allMaterialsLink");
        final List<CollectionsRoomEntity> _result = new ArrayList<CollectionsRoomEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CollectionsRoomEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpCollectionIds;
          // This column is read without an isNull check because it is NOT NULL.
          _tmpCollectionIds = _cursor.getString(_cursorIndexOfCollectionIds);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final String _tmpAllMaterialsLink;
          if (_cursor.isNull(_cursorIndexOfAllMaterialsLink)) {
            _tmpAllMaterialsLink = null;
          } else {
            _tmpAllMaterialsLink = _cursor.getString(_cursorIndexOfAllMaterialsLink);
          }
          _item = new CollectionsRoomEntity(_tmpAccessToken,_tmpCollectionIds,_tmpDateUpdate,_tmpData,_tmpAllMaterialsLink);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is read; an exception before
        // this point leaves it unmarked, and the outer finally then rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released even when reading throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CollectionsRoomEntity getCollectionsByIds(final String accessToken, final String collectionsIds) {
    // Matches on the key and the token together. LIMIT 1 is a formality here, since collectionsIds
    // is the primary key and at most one row can match.
    final String _sql = "SELECT * FROM collections WHERE collectionsIds = ? and access_token = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound in placeholder order, collectionsIds first and then accessToken, which
    // is the reverse of the parameter order.
    int _argIndex = 1;
    if (collectionsIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionsIds);
    }
    _argIndex = 2;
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
        final int _cursorIndexOfCollectionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionsIds");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfAllMaterialsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "allMaterialsLink");
        final CollectionsRoomEntity _result;
        // No matching row, whether from an unknown id, another token's row or a null argument,
        // gives null rather than an exception.
        if(_cursor.moveToFirst()) {
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpCollectionIds;
          _tmpCollectionIds = _cursor.getString(_cursorIndexOfCollectionIds);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final String _tmpAllMaterialsLink;
          if (_cursor.isNull(_cursorIndexOfAllMaterialsLink)) {
            _tmpAllMaterialsLink = null;
          } else {
            _tmpAllMaterialsLink = _cursor.getString(_cursorIndexOfAllMaterialsLink);
          }
          _result = new CollectionsRoomEntity(_tmpAccessToken,_tmpCollectionIds,_tmpDateUpdate,_tmpData,_tmpAllMaterialsLink);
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
  public void insertNewCollectionsData(final CollectionsRoomEntity collections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE works by primary key. For example, inserting ids "a" for token T2 over
      // an existing row "a" of token T1 leaves one row "a", now owned by T2.
      __insertionAdapterOfCollectionsRoomEntity.insert(collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CollectionsRoomEntity collections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the key-based DELETE for this entity; an entity with no matching row changes nothing.
      __deletionAdapterOfCollectionsRoomEntity.handle(collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, and the outer finally releases it
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes the rows of every token, not just one.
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
  public void deleteAllCollectionsByToken(final String accessToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCollectionsByToken.acquire();
    int _argIndex = 1;
    // A null token binds NULL, and `access_token = NULL` matches no row, so
    // deleteAllCollectionsByToken(null) deletes nothing.
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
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
      __preparedStmtOfDeleteAllCollectionsByToken.release(_stmt);
    }
  }

  @Override
  public String getUpdateDb() {
    // Selects date_update across all rows, with no token filter and no ORDER BY. When several rows
    // exist, the value returned is whichever row SQLite yields first.
    final String _sql = "SELECT date_update FROM collections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // An empty table, or a NULL date in the first row, both give null.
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

  // Returns an empty list because no type converters are needed: every column maps to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
