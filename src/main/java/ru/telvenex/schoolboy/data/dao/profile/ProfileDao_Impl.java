/*
 * Stores and loads user profiles in the profile table through a RoomDatabase. Plain fields map one
 * to one onto TEXT columns. The study class, school and VK values pass through a Converters
 * instance, which turns them into strings on insert and back into objects on read; null stays null
 * in both directions. Every public method opens its own transaction on the shared database. Reads
 * map each returned row into a ProfileEntity, inserts replace conflicting rows, and deletes either
 * match on userId or clear the whole table.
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

import ru.telvenex.schoolboy.data.dao.Converters;
import ru.telvenex.schoolboy.data.network.response.VkIdResponse;
import ru.telvenex.schoolboy.domain.profile.ProfileEntity;
import ru.telvenex.schoolboy.domain.profile.School;
import ru.telvenex.schoolboy.domain.profile.StudyClassEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // One Converters per DAO, shared by the insert binding and both read methods.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insert, delete and delete-all statements once per DAO, so every later call reuses
  // them.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // The ten placeholders follow this column list, and bind below must keep the same order.
        // OR REPLACE makes a conflicting insert overwrite the stored row.
        return "INSERT OR REPLACE INTO `profile` (`userId`,`access_token`,`date_update`,`profilePhoto`,`firstName`,`lastName`,`middleName`,`studyClass`,`school`,`vk`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // Each string field is bound as NULL when absent, because bindString does not take null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateUpdate());
        }
        if (value.getProfilePhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhoto());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMiddleName());
        }
        // The converter returns null for a null study class, so a profile without one gets a NULL
        // studyClass column. The same holds for school and vk below.
        final String _tmp = __converters.fromStudyClass(value.getStudyClass());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = __converters.fromSchool(value.getSchool());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __converters.fromVk(value.getVk());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only userId is bound, so the delete matches on userId whatever the other fields hold. A
        // null userId binds NULL, and "= NULL" removes no row.
        return "DELETE FROM `profile` WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public List<ProfileEntity> getProfile() {
    // Reads every stored profile with no filter. Callers get an empty list, not null, when the
    // table is empty.
    final String _sql = "SELECT * FROM profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name, so the mapping does not depend on the column order in the
        // table. A missing column throws.
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
        final int _cursorIndexOfStudyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "studyClass");
        final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
        final int _cursorIndexOfVk = CursorUtil.getColumnIndexOrThrow(_cursor, "vk");
        final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProfileEntity _item;
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpProfilePhoto;
          if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
            _tmpProfilePhoto = null;
          } else {
            _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpMiddleName;
          if (_cursor.isNull(_cursorIndexOfMiddleName)) {
            _tmpMiddleName = null;
          } else {
            _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
          }
          // Each nested value is read as a raw string first and then decoded. A NULL column gives
          // a null object, because the converter returns null for null input without decoding.
          final StudyClassEntity _tmpStudyClass;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStudyClass)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStudyClass);
          }
          _tmpStudyClass = __converters.toStudyClass(_tmp);
          final School _tmpSchool;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSchool)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSchool);
          }
          _tmpSchool = __converters.toSchool(_tmp_1);
          final VkIdResponse _tmpVk;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVk)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfVk);
          }
          _tmpVk = __converters.toVk(_tmp_2);
          // Constructor arguments follow the entity's order: userId, access token, update date,
          // photo, the three name parts, then the three decoded objects.
          _item = new ProfileEntity(_tmpUserId,_tmpAccessToken,_tmpDateUpdate,_tmpProfilePhoto,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpStudyClass,_tmpSchool,_tmpVk);
          _result.add(_item);
        }
        // Marked successful only after all rows are mapped. If mapping throws, endTransaction
        // rolls the read transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the query object to Room's pool on every path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProfileEntity> getProfiles(final String accessToken) {
    // Same mapping as getProfile, limited to one access token. A null token binds NULL, which
    // matches no row, so the result is an empty list.
    final String _sql = "SELECT * FROM profile WHERE access_token = ?";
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
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
        final int _cursorIndexOfStudyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "studyClass");
        final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
        final int _cursorIndexOfVk = CursorUtil.getColumnIndexOrThrow(_cursor, "vk");
        // The ArrayList is sized to the cursor's row count up front.
        final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProfileEntity _item;
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpProfilePhoto;
          if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
            _tmpProfilePhoto = null;
          } else {
            _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpMiddleName;
          if (_cursor.isNull(_cursorIndexOfMiddleName)) {
            _tmpMiddleName = null;
          } else {
            _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
          }
          // Same decoding steps as in getProfile: raw string first, then the converter.
          final StudyClassEntity _tmpStudyClass;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStudyClass)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStudyClass);
          }
          _tmpStudyClass = __converters.toStudyClass(_tmp);
          final School _tmpSchool;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSchool)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSchool);
          }
          _tmpSchool = __converters.toSchool(_tmp_1);
          final VkIdResponse _tmpVk;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVk)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfVk);
          }
          _tmpVk = __converters.toVk(_tmp_2);
          _item = new ProfileEntity(_tmpUserId,_tmpAccessToken,_tmpDateUpdate,_tmpProfilePhoto,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpStudyClass,_tmpSchool,_tmpVk);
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
  public void insertNewProfileData(final ProfileEntity profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds through the insertion adapter's bind above, so the nested fields are
      // encoded to strings inside this transaction.
      __insertionAdapterOfProfileEntity.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfileEntity profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE by userId, and the surrounding transaction commits it as one step.
      __deletionAdapterOfProfileEntity.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // returns for reuse even if the delete throws.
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
    // There is no WHERE or ORDER BY, so the date comes from whichever row SQLite returns first.
    // The result is null when the table is empty or that value is null.
    final String _sql = "SELECT date_update FROM profile";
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
    // Reports no converter classes to be supplied from outside. The Converters this DAO uses is
    // created in its own field.
    return Collections.emptyList();
  }
}
