/*
 * Creates, opens, checks and clears a SQLite database with five tables (profile, stories,
 * services, achievements, stories_favorites), and hands out one DAO for each table.
 * createOpenHelper defines the tables at schema version 2 and, on open, compares an existing file
 * against the expected columns. onOpen stores the opened handle in mDatabase and starts the
 * invalidation tracker over the same five table names. Each DAO getter builds its implementation
 * lazily and only once, passing this database, so every DAO shares its connection and
 * transactions. clearAllTables empties all five tables in one transaction and then compacts the
 * file.
 */
package ru.telvenex.schoolboy.data.dao.profile;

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
public final class ProfileRoomDb_Impl extends ProfileRoomDb {
  // The DAO is built on first use. The field is volatile so that a thread skipping the
  // synchronized block in getProfile still sees a fully built object. The four fields below follow
  // the same rule for their own getters.
  private volatile ProfileDao _profileDao;

  private volatile StoriesDao _storiesDao;

  private volatile ServiceDao _serviceDao;

  private volatile AchievementDao _achievementDao;

  private volatile StoryFavoritesDao _storyFavoritesDao;

  // Wraps the schema delegate in a RoomOpenHelper, then asks the configured factory for the SQLite
  // open helper that calls that delegate on create, open, upgrade and downgrade.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. The first hash string passed after this delegate is the same string that
    // createAllTables writes into room_master_table. RoomOpenHelper compares the stored value with
    // it on open, so the two must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already holds the table without failing.
        // userId is the only key column, so a second row with the same userId conflicts instead of
        // being added.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`userId` TEXT NOT NULL, `access_token` TEXT NOT NULL, `date_update` TEXT, `profilePhoto` TEXT, `firstName` TEXT, `lastName` TEXT, `middleName` TEXT, `studyClass` TEXT, `school` TEXT, `vk` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`access_token` TEXT NOT NULL, `feed` TEXT NOT NULL, `hasFavorites` INTEGER NOT NULL, `date_update` TEXT, PRIMARY KEY(`access_token`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`access_token` TEXT NOT NULL, `services` TEXT NOT NULL, `date_update` TEXT, PRIMARY KEY(`access_token`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`access_token` TEXT NOT NULL, `achievements` TEXT NOT NULL, `date_update` TEXT, PRIMARY KEY(`access_token`))");
        // The key spans four columns, so one access_token may appear in many rows as long as
        // categoryId, limitData or offsetData differ. For example, (token, 3, 20, 0) and (token,
        // 3, 20, 20) are two rows, while repeating (token, 3, 20, 0) conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stories_favorites` (`categoryId` INTEGER NOT NULL, `limitData` INTEGER NOT NULL, `offsetData` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `feed` TEXT NOT NULL, `date_update` TEXT, PRIMARY KEY(`access_token`, `categoryId`, `limitData`, `offsetData`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps a single identity row, however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f6b1c0e9a2d4b7e8c5a1f0d2e4b6a98')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table except room_master_table. Only after that does it tell each registered
        // callback that a destructive migration happened, so callbacks see the database with its
        // data already gone.
        _db.execSQL("DROP TABLE IF EXISTS `profile`");
        _db.execSQL("DROP TABLE IF EXISTS `stories`");
        _db.execSQL("DROP TABLE IF EXISTS `services`");
        _db.execSQL("DROP TABLE IF EXISTS `achievements`");
        _db.execSQL("DROP TABLE IF EXISTS `stories_favorites`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file and forwards to each callback in list order.
        // mCallbacks may be null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle first, so code reached from the tracker setup and from the
        // callbacks finds this RoomDatabase already bound to it.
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
        // Removes FTS sync triggers before a migration runs. onPostMigrate below adds nothing
        // back, and the shadow table map in createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first table that differs stops the check and returns a failure whose
        // message lists both shapes; later tables are not examined.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(10);
        // The third argument marks the column NOT NULL. The fourth is the column's position in the
        // primary key, counted from 1, where 0 means the column is not part of the key.
        _columnsProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profilePhoto", new TableInfo.Column("profilePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("studyClass", new TableInfo.Column("studyClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("vk", new TableInfo.Column("vk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        // Reads the table's columns, foreign keys and indices as they are now, so a file with a
        // missing or retyped column makes the equals check below fail.
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(ru.telvenex.schoolboy.domain.profile.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsStories = new HashMap<String, TableInfo.Column>(4);
        _columnsStories.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("feed", new TableInfo.Column("feed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The boolean field is kept as INTEGER NOT NULL, and StoriesDao_Impl writes 1 or 0 here.
        _columnsStories.put("hasFavorites", new TableInfo.Column("hasFavorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStories = new TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        final TableInfo _existingStories = TableInfo.read(_db, "stories");
        if (!_infoStories.equals(_existingStories)) {
          return new RoomOpenHelper.ValidationResult(false, "stories(ru.telvenex.schoolboy.domain.profile.GetStoryEntity).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        final HashMap<String, TableInfo.Column> _columnsServices = new HashMap<String, TableInfo.Column>(3);
        _columnsServices.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("services", new TableInfo.Column("services", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServices = new TableInfo("services", _columnsServices, _foreignKeysServices, _indicesServices);
        final TableInfo _existingServices = TableInfo.read(_db, "services");
        if (!_infoServices.equals(_existingServices)) {
          return new RoomOpenHelper.ValidationResult(false, "services(ru.telvenex.schoolboy.domain.profile.GetServiceEntity).\n"
                  + " Expected:\n" + _infoServices + "\n"
                  + " Found:\n" + _existingServices);
        }
        final HashMap<String, TableInfo.Column> _columnsAchievements = new HashMap<String, TableInfo.Column>(3);
        _columnsAchievements.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievements.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievements.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievements = new TableInfo("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements);
        final TableInfo _existingAchievements = TableInfo.read(_db, "achievements");
        if (!_infoAchievements.equals(_existingAchievements)) {
          return new RoomOpenHelper.ValidationResult(false, "achievements(ru.telvenex.schoolboy.domain.profile.GetAchievementsEntity).\n"
                  + " Expected:\n" + _infoAchievements + "\n"
                  + " Found:\n" + _existingAchievements);
        }
        final HashMap<String, TableInfo.Column> _columnsStoriesFavorites = new HashMap<String, TableInfo.Column>(6);
        // Positions 1 to 4 follow the PRIMARY KEY clause in createAllTables: access_token is 1,
        // categoryId 2, limitData 3 and offsetData 4. A file whose key lists them in another order
        // fails validation.
        _columnsStoriesFavorites.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesFavorites.put("limitData", new TableInfo.Column("limitData", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesFavorites.put("offsetData", new TableInfo.Column("offsetData", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesFavorites.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesFavorites.put("feed", new TableInfo.Column("feed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesFavorites.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoriesFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoriesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoriesFavorites = new TableInfo("stories_favorites", _columnsStoriesFavorites, _foreignKeysStoriesFavorites, _indicesStoriesFavorites);
        final TableInfo _existingStoriesFavorites = TableInfo.read(_db, "stories_favorites");
        if (!_infoStoriesFavorites.equals(_existingStoriesFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "stories_favorites(ru.telvenex.schoolboy.data.network.response.StoryFavoritesEntity).\n"
                  + " Expected:\n" + _infoStoriesFavorites + "\n"
                  + " Found:\n" + _existingStoriesFavorites);
        }
        // Reached only when all five tables match; the null message means there is no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f6b1c0e9a2d4b7e8c5a1f0d2e4b6a98", "8c5a1f0d2e4b6a983f6b1c0e9a2d4b7e");
    // Reuses the context and file name from the RoomDatabase configuration. The callback is the
    // RoomOpenHelper built above, which is what runs the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite open helper is used; this method
    // only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here has an FTS shadow table and no view is declared, so
    // tracking covers exactly the five named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes through the DAOs to these tables mark them as changed for observers of those names. A
    // table left out of this list would not be tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","stories","services","achievements","stories_favorites");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, on an
      // exception, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `stories`");
      _db.execSQL("DELETE FROM `services`");
      _db.execSQL("DELETE FROM `achievements`");
      _db.execSQL("DELETE FROM `stories_favorites`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, rolling back unless setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM. The returned
      // cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped when this call ran
      // nested in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. The
    // implementations shown here return empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoriesDao.class, StoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceDao.class, ServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AchievementDao.class, AchievementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryFavoritesDao.class, StoryFavoritesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so no automatic migration steps are offered for version changes.
    return new ArrayList<Migration>();
  }

  @Override
  public ProfileDao getProfile() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
    // second null check inside the lock stops two racing threads from building two instances.
    // getStories, getServices, getAchievements and getStoriesFavorites repeat this for their own
    // fields.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          // The DAO receives this database, so its queries and transactions run on the same
          // connection and invalidation tracker.
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public StoriesDao getStories() {
    if (_storiesDao != null) {
      return _storiesDao;
    } else {
      synchronized(this) {
        if(_storiesDao == null) {
          _storiesDao = new StoriesDao_Impl(this);
        }
        return _storiesDao;
      }
    }
  }

  @Override
  public ServiceDao getServices() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  @Override
  public AchievementDao getAchievements() {
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  @Override
  public StoryFavoritesDao getStoriesFavorites() {
    if (_storyFavoritesDao != null) {
      return _storyFavoritesDao;
    } else {
      synchronized(this) {
        if(_storyFavoritesDao == null) {
          _storyFavoritesDao = new StoryFavoritesDao_Impl(this);
        }
        return _storyFavoritesDao;
      }
    }
  }
}
