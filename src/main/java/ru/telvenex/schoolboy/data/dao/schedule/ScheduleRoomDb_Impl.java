/*
 * Builds and opens the Room database that holds the schedule, collections and lesson tables at
 * schema version 6, and hands out one lazily created instance of each of its three DAOs.
 * createOpenHelper gives RoomOpenHelper a delegate that creates or drops the three tables and
 * forwards lifecycle events to any registered callbacks. On open, the same delegate compares each
 * table's actual columns with the expected ones. The invalidation tracker watches those three
 * tables, and clearAllTables empties them in a single transaction. The DAO getters use
 * double-checked locking on volatile fields, so concurrent callers share one instance of each DAO.
 */
package ru.telvenex.schoolboy.data.dao.schedule;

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
public final class ScheduleRoomDb_Impl extends ScheduleRoomDb {
  // The field is volatile so that a DAO assigned inside the synchronized block is seen fully built
  // by threads that read it without taking the lock.
  private volatile ScheduleDao _scheduleDao;

  private volatile CollectionsDao _collectionsDao;

  private volatile LessonDao _lessonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares this schema version with the version stored in the file to decide
    // whether a migration has to run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // periodStart is the primary key, so each period start has at most one schedule row;
        // date_update is this table's only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`access_token` TEXT NOT NULL, `periodStart` INTEGER NOT NULL, `beginPeriod` INTEGER NOT NULL, `endPeriod` INTEGER NOT NULL, `schedule` TEXT NOT NULL, `date_update` TEXT, PRIMARY KEY(`periodStart`))");
        // collectionsIds is the key here, and it is the column CollectionsDao_Impl replaces and
        // deletes by.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collections` (`access_token` TEXT NOT NULL, `collectionsIds` TEXT NOT NULL, `date_update` TEXT, `data` TEXT, `allMaterialsLink` TEXT, PRIMARY KEY(`collectionsIds`))");
        // The key is lessonId. The token column is named accessToken here, not access_token as in
        // the other two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`accessToken` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `date_update` TEXT, `period` TEXT NOT NULL, `classroom` TEXT, `subject` TEXT NOT NULL, `theme` TEXT, `absenceReasons` TEXT, `comment` TEXT, `teacher` TEXT NOT NULL, `homeworks` TEXT, `marks` TEXT, `materials` TEXT, `themeIds` TEXT, `beginPeriod` INTEGER NOT NULL, `endPeriod` INTEGER NOT NULL, PRIMARY KEY(`lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one row holding the schema's identity hash, and on later opens
        // RoomOpenHelper checks it against the first hash passed below. Any change to a CREATE
        // TABLE statement here needs a matching change to that hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c6f0b9e2d7a41f58e1c4b7d9a2f6e05')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; callbacks then hear of it through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `collections`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson`");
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
        // The database reference and the invalidation tracker are set up before the callbacks run,
        // so the callbacks can already query and observe this database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is described by its expected columns. For each column this gives the name,
        // SQL type, NOT NULL flag and primary-key position, which is 1 for the key column and 0
        // otherwise. The table read from the file must equal this description exactly. If an
        // entity gains a column without a migration, this method returns a failure that names the
        // entity and lists the expected and found layouts, and the open does not succeed.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(6);
        _columnsSchedule.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks periodStart as the only key column, matching PRIMARY KEY(`periodStart`)
        // in createAllTables.
        _columnsSchedule.put("periodStart", new TableInfo.Column("periodStart", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("beginPeriod", new TableInfo.Column("beginPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("endPeriod", new TableInfo.Column("endPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("schedule", new TableInfo.Column("schedule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
        // The first mismatch returns at once, so the tables after it are not checked in that run.
        if (!_infoSchedule.equals(_existingSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule(ru.telvenex.schoolboy.domain.schedule.ScheduleEntity).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsCollections = new HashMap<String, TableInfo.Column>(5);
        _columnsCollections.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("collectionsIds", new TableInfo.Column("collectionsIds", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("allMaterialsLink", new TableInfo.Column("allMaterialsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollections = new TableInfo("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections);
        final TableInfo _existingCollections = TableInfo.read(_db, "collections");
        if (!_infoCollections.equals(_existingCollections)) {
          return new RoomOpenHelper.ValidationResult(false, "collections(ru.telvenex.schoolboy.data.network.response.CollectionsRoomEntity).\n"
                  + " Expected:\n" + _infoCollections + "\n"
                  + " Found:\n" + _existingCollections);
        }
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(16);
        _columnsLesson.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("classroom", new TableInfo.Column("classroom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("absenceReasons", new TableInfo.Column("absenceReasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("teacher", new TableInfo.Column("teacher", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("homeworks", new TableInfo.Column("homeworks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("marks", new TableInfo.Column("marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("materials", new TableInfo.Column("materials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("themeIds", new TableInfo.Column("themeIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("beginPeriod", new TableInfo.Column("beginPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("endPeriod", new TableInfo.Column("endPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLesson = new TableInfo("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(_db, "lesson");
        if (!_infoLesson.equals(_existingLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson(ru.telvenex.schoolboy.data.network.response.LessonRoomEntity).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        // Reached only when all three tables match their descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c6f0b9e2d7a41f58e1c4b7d9a2f6e05", "8e1c4b7d9a2f6e053c6f0b9e2d7a41f5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The SQLite implementation comes from the factory in the configuration; the name and callback
    // are the ones set just above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these three tables notify observers; there are no shadow tables and no views to
    // map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "schedule","collections","lesson");
  }

  @Override
  public void clearAllTables() {
    // This is blocking work, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All three deletes share one transaction, so either every table is emptied or none is.
      _db.execSQL("DELETE FROM `schedule`");
      _db.execSQL("DELETE FROM `collections`");
      _db.execSQL("DELETE FROM `lesson`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes fail. A full WAL checkpoint moves logged pages into the main
      // file, and VACUUM then shrinks that file. VACUUM is skipped while an outer transaction is
      // still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectionsDao.class, CollectionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LessonDao.class, LessonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are used, and getAutoMigrations below returns an empty list to
    // match.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public ScheduleDao getSchedulesHandler() {
    // Once the DAO is built, this path returns it without locking. The second null check inside
    // the lock stops two threads that both saw null from building two instances.
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public CollectionsDao getCollectionsHandler() {
    // Uses the same double-checked pattern as getSchedulesHandler, over its own volatile field.
    if (_collectionsDao != null) {
      return _collectionsDao;
    } else {
      synchronized(this) {
        if(_collectionsDao == null) {
          _collectionsDao = new CollectionsDao_Impl(this);
        }
        return _collectionsDao;
      }
    }
  }

  @Override
  public LessonDao getLessonHandler() {
    // Uses the same double-checked pattern, guarded by the same lock on this database.
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }
}
