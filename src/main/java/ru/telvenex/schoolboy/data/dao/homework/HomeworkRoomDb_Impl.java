/*
 * Opens and describes the SQLite store behind HomeworkRoomDb, which holds two tables keyed by the
 * start of a period: one with the homework list text and one with progress counts.
 * createOpenHelper gives Room a delegate that creates, drops, validates and opens the schema at
 * version 4. The invalidation tracker watches both tables so observers learn of writes, and
 * clearAllTables empties them. Each of the two DAO getters builds its DAO once, on first use, and
 * hands out that same instance afterwards. Both DAOs share this database object.
 */
package ru.telvenex.schoolboy.data.dao.homework;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkRoomDb_Impl extends HomeworkRoomDb {
  // Created lazily by getHomeworkHandler. It is volatile so that a thread skipping the lock still
  // sees a fully published instance.
  private volatile HomeworkDao _homeworkDao;

  private volatile HomeworkProgressDao _homeworkProgressDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) sets the schema version. A stored database at another version goes through
    // Room's migration path, which may end in dropAllTables below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // periodStart alone is the primary key, so a second row for the same period start
        // conflicts with the first rather than sitting beside it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeworks` (`accessToken` TEXT NOT NULL, `periodStart` INTEGER NOT NULL, `date_update` TEXT, `homeworkList` TEXT NOT NULL, `beginPeriod` INTEGER NOT NULL, `endPeriod` INTEGER NOT NULL, PRIMARY KEY(`periodStart`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeworks_progress` (`accessToken` TEXT NOT NULL, `periodStart` INTEGER NOT NULL, `date_update` TEXT, `total` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, `period` TEXT NOT NULL, `beginPeriod` INTEGER NOT NULL, `endPeriod` INTEGER NOT NULL, PRIMARY KEY(`periodStart`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash passed to RoomOpenHelper at the end of
        // this delegate, because Room compares the two on open to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c0e8b7a2f1d4936a4e7b0c3d9f2e1a6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room discards the old schema. After the drop, each registered callback is
        // told, so it can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `homeworks`");
        _db.execSQL("DROP TABLE IF EXISTS `homeworks_progress`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is kept before the tracker is set up, because the tracker and later
        // queries work on mDatabase.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before a migration. Neither table here declares FTS, so this
        // only acts if such triggers exist in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of homeworks column by column. In each Column, true means NOT
        // NULL, and the 1 on periodStart is its position in the primary key (0 for non-key
        // columns).
        final HashMap<String, TableInfo.Column> _columnsHomeworks = new HashMap<String, TableInfo.Column>(6);
        _columnsHomeworks.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworks.put("periodStart", new TableInfo.Column("periodStart", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworks.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworks.put("homeworkList", new TableInfo.Column("homeworkList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworks.put("beginPeriod", new TableInfo.Column("beginPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworks.put("endPeriod", new TableInfo.Column("endPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeworks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeworks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeworks = new TableInfo("homeworks", _columnsHomeworks, _foreignKeysHomeworks, _indicesHomeworks);
        final TableInfo _existingHomeworks = TableInfo.read(_db, "homeworks");
        // Any difference from the live table fails validation: columns, types, nullability, keys
        // or indices. The message carries both shapes to show where they differ.
        if (!_infoHomeworks.equals(_existingHomeworks)) {
          return new RoomOpenHelper.ValidationResult(false, "homeworks(ru.telvenex.schoolboy.data.network.response.GetHomeworkListEntity).\n"
                  + " Expected:\n" + _infoHomeworks + "\n"
                  + " Found:\n" + _existingHomeworks);
        }
        // Runs the same check for homeworks_progress. hasMore is stored as INTEGER because SQLite
        // has no boolean type.
        final HashMap<String, TableInfo.Column> _columnsHomeworksProgress = new HashMap<String, TableInfo.Column>(9);
        _columnsHomeworksProgress.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("periodStart", new TableInfo.Column("periodStart", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("hasMore", new TableInfo.Column("hasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("beginPeriod", new TableInfo.Column("beginPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworksProgress.put("endPeriod", new TableInfo.Column("endPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeworksProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeworksProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeworksProgress = new TableInfo("homeworks_progress", _columnsHomeworksProgress, _foreignKeysHomeworksProgress, _indicesHomeworksProgress);
        final TableInfo _existingHomeworksProgress = TableInfo.read(_db, "homeworks_progress");
        if (!_infoHomeworksProgress.equals(_existingHomeworksProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "homeworks_progress(ru.telvenex.schoolboy.data.network.response.HomeworkProgressRoomEntity).\n"
                  + " Expected:\n" + _infoHomeworksProgress + "\n"
                  + " Found:\n" + _existingHomeworksProgress);
        }
        // Reached only when both tables match the expected shape exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c0e8b7a2f1d4936a4e7b0c3d9f2e1a6", "a4e7b0c3d9f2e1a65c0e8b7a2f1d4936");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker maps only the two plain tables
    // named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "homeworks","homeworks_progress");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `homeworks`");
      _db.execSQL("DELETE FROM `homeworks_progress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint and VACUUM see the committed deletes. The
      // checkpoint first writes the WAL back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomeworkDao.class, HomeworkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeworkProgressDao.class, HomeworkProgressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set of auto-migration specs is empty, and getAutoMigrations below returns an empty list,
    // so no automatic migration is offered from here.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public HomeworkDao getHomeworkHandler() {
    // Fast path without locking once the DAO exists.
    if (_homeworkDao != null) {
      return _homeworkDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both pass the first check still create
        // only one DAO.
        if(_homeworkDao == null) {
          _homeworkDao = new HomeworkDao_Impl(this);
        }
        return _homeworkDao;
      }
    }
  }

  @Override
  public HomeworkProgressDao getHomeworkProgressHandler() {
    // Uses the same double-checked creation as getHomeworkHandler, guarding _homeworkProgressDao.
    if (_homeworkProgressDao != null) {
      return _homeworkProgressDao;
    } else {
      synchronized(this) {
        if(_homeworkProgressDao == null) {
          _homeworkProgressDao = new HomeworkProgressDao_Impl(this);
        }
        return _homeworkProgressDao;
      }
    }
  }
}
