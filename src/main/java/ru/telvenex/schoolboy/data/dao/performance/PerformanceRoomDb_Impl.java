/*
 * Opens and maintains a SQLite cache of nine tables holding marks, averages, academic terms,
 * classroom ratings, mark history and grading thresholds. createOpenHelper hands RoomOpenHelper a
 * delegate that creates, drops and validates exactly these tables, and RoomDatabase calls it while
 * the database is being set up. The invalidation tracker, clearAllTables and dropAllTables name
 * the same nine tables, so adding a table means updating all four lists and the validation block.
 * onOpen stores the opened database and starts the tracker before user callbacks run. A single DAO
 * instance is created lazily and shared by every caller.
 */
package ru.telvenex.schoolboy.data.dao.performance;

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
public final class PerformanceRoomDb_Impl extends PerformanceRoomDb {
  // Holds the DAO singleton, which stays null until the first getPerformanceHandler call; volatile
  // makes a fully built instance visible to threads that skip the lock.
  private volatile PerformanceDao _performanceDao;

  // Wires the schema delegate and the two identity hashes into a RoomOpenHelper callback. It then
  // builds the platform helper from the configuration's context, name and factory, so the schema
  // code below only runs when that helper opens the database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. When the version stored on disk differs, RoomOpenHelper runs
    // the migrations supplied in the configuration, or, where destructive fallback is allowed,
    // calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the pair (academicTermId, subjectId) and does not include accessToken, so
        // there is one row per term-subject pair whatever token wrote it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `average_marks` (`accessToken` TEXT NOT NULL, `academicTermId` TEXT NOT NULL, `subjectId` TEXT NOT NULL, `isHideRating` INTEGER NOT NULL, `markAverage` TEXT, `marksCount` INTEGER, `marks` TEXT, `targets` TEXT, `date_update` TEXT, PRIMARY KEY(`academicTermId`, `subjectId`))");
        // Keyed by accessToken alone, so there is one term list per token.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `academic_terms` (`date_update` TEXT, `accessToken` TEXT NOT NULL, `academicTerms` TEXT NOT NULL, `termGroup` TEXT, PRIMARY KEY(`accessToken`))");
        // Keyed by academicTermId alone, so there is one averages row per term.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subject_average_marks` (`academicTermId` TEXT NOT NULL, `date_update` TEXT, `accessToken` TEXT NOT NULL, `averageMarks` TEXT NOT NULL, `userRating` TEXT, PRIMARY KEY(`academicTermId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subject_year_marks` (`academicTermId` TEXT NOT NULL, `date_update` TEXT, `accessToken` TEXT NOT NULL, `subjectYearMarks` TEXT NOT NULL, PRIMARY KEY(`academicTermId`))");
        // Unlike the other tables, both key columns here are INTEGER; onValidateSchema expects
        // INTEGER for them too, so changing the entity's id types requires changing both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `marks_rating_subject` (`academicTermId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `date_update` TEXT, `accessToken` TEXT NOT NULL, `classroomMarksRating` TEXT NOT NULL, `leaderboardPlaceText` TEXT, PRIMARY KEY(`academicTermId`, `subjectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subject_performance` (`academicTermId` TEXT NOT NULL, `subjectId` TEXT NOT NULL, `date_update` TEXT, `accessToken` TEXT NOT NULL, `subject` TEXT NOT NULL, `marks` TEXT, `markAcademicTerm` TEXT, `markAverage` TEXT, `motivationText` TEXT, PRIMARY KEY(`academicTermId`, `subjectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mark_history` (`markId` INTEGER NOT NULL, `date_update` TEXT, `accessToken` TEXT NOT NULL, `history` TEXT NOT NULL, PRIMARY KEY(`markId`))");
        // The three thresholds are NOT NULL REAL columns, one row per accessToken.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings_marks` (`date_update` TEXT, `accessToken` TEXT NOT NULL, `markFiveFrom` REAL NOT NULL, `markFourFrom` REAL NOT NULL, `markThreeFrom` REAL NOT NULL, PRIMARY KEY(`accessToken`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classroom_marks` (`academicTermId` TEXT NOT NULL, `date_update` TEXT, `accessToken` TEXT NOT NULL, `classroomMarksRating` TEXT NOT NULL, `leaderboardPlaceText` TEXT, PRIMARY KEY(`academicTermId`))");
        // Room reads this one-row table on open and compares identity_hash with the hash strings
        // passed to RoomOpenHelper below; a mismatch stops the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id, so the table never holds
        // more than this one hash row. The value must stay identical to the first hash string
        // passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7250ef20a56a935162b5033b364f593a')");
      }

      // Drops only the nine entity tables and leaves room_master_table in place, then tells every
      // registered callback that a destructive migration happened. Callbacks run in registration
      // order, after the tables are already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `average_marks`");
        _db.execSQL("DROP TABLE IF EXISTS `academic_terms`");
        _db.execSQL("DROP TABLE IF EXISTS `subject_average_marks`");
        _db.execSQL("DROP TABLE IF EXISTS `subject_year_marks`");
        _db.execSQL("DROP TABLE IF EXISTS `marks_rating_subject`");
        _db.execSQL("DROP TABLE IF EXISTS `subject_performance`");
        _db.execSQL("DROP TABLE IF EXISTS `mark_history`");
        _db.execSQL("DROP TABLE IF EXISTS `settings_marks`");
        _db.execSQL("DROP TABLE IF EXISTS `classroom_marks`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables already exist when this runs, because createAllTables comes first; this step only
      // forwards the event to user callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after a create or a migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before user callbacks, so code in those
        // callbacks that reaches the database through this class sees the opened instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before migration steps change tables. The
      // shadow-table map built in createInvalidationTracker is empty, so none of the tables here
      // are full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrating, because onPreMigrate removes only triggers that these
      // tables do not use.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo, reads the real one with
      // TableInfo.read and compares them. It returns at the first mismatch with a message naming
      // the table and its entity class plus both descriptions, and returns valid only when all
      // nine tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 9 equals the column count. In each Column, the boolean is NOT NULL and the
        // int is the column's position in the primary key, where 0 means not in the key. Here
        // academicTermId is 1 and subjectId is 2, matching PRIMARY KEY(`academicTermId`,
        // `subjectId`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsAverageMarks = new HashMap<String, TableInfo.Column>(9);
        _columnsAverageMarks.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("academicTermId", new TableInfo.Column("academicTermId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("subjectId", new TableInfo.Column("subjectId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("isHideRating", new TableInfo.Column("isHideRating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("markAverage", new TableInfo.Column("markAverage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("marksCount", new TableInfo.Column("marksCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("marks", new TableInfo.Column("marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("targets", new TableInfo.Column("targets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAverageMarks.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets because no table declares foreign keys or indices. An index added to an
        // entity must also appear here and in the CREATE statements, or validation fails on
        // equals.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAverageMarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAverageMarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAverageMarks = new TableInfo("average_marks", _columnsAverageMarks, _foreignKeysAverageMarks, _indicesAverageMarks);
        final TableInfo _existingAverageMarks = TableInfo.read(_db, "average_marks");
        // TableInfo.equals compares names, columns, keys and indices, so any difference in type,
        // nullability or key position makes the open fail with the message below.
        if (!_infoAverageMarks.equals(_existingAverageMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "average_marks(ru.telvenex.schoolboy.data.network.response.GetAverageMarkEntity).\n"
                  + " Expected:\n" + _infoAverageMarks + "\n"
                  + " Found:\n" + _existingAverageMarks);
        }
        // accessToken has key position 1 here, which agrees with PRIMARY KEY(`accessToken`) for
        // academic_terms.
        final HashMap<String, TableInfo.Column> _columnsAcademicTerms = new HashMap<String, TableInfo.Column>(4);
        _columnsAcademicTerms.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcademicTerms.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcademicTerms.put("academicTerms", new TableInfo.Column("academicTerms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcademicTerms.put("termGroup", new TableInfo.Column("termGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcademicTerms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcademicTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcademicTerms = new TableInfo("academic_terms", _columnsAcademicTerms, _foreignKeysAcademicTerms, _indicesAcademicTerms);
        final TableInfo _existingAcademicTerms = TableInfo.read(_db, "academic_terms");
        if (!_infoAcademicTerms.equals(_existingAcademicTerms)) {
          return new RoomOpenHelper.ValidationResult(false, "academic_terms(ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity).\n"
                  + " Expected:\n" + _infoAcademicTerms + "\n"
                  + " Found:\n" + _existingAcademicTerms);
        }
        // averageMarks is NOT NULL while userRating is nullable, matching the CREATE statement
        // column for column.
        final HashMap<String, TableInfo.Column> _columnsSubjectAverageMarks = new HashMap<String, TableInfo.Column>(5);
        _columnsSubjectAverageMarks.put("academicTermId", new TableInfo.Column("academicTermId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectAverageMarks.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectAverageMarks.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectAverageMarks.put("averageMarks", new TableInfo.Column("averageMarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectAverageMarks.put("userRating", new TableInfo.Column("userRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjectAverageMarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjectAverageMarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubjectAverageMarks = new TableInfo("subject_average_marks", _columnsSubjectAverageMarks, _foreignKeysSubjectAverageMarks, _indicesSubjectAverageMarks);
        final TableInfo _existingSubjectAverageMarks = TableInfo.read(_db, "subject_average_marks");
        if (!_infoSubjectAverageMarks.equals(_existingSubjectAverageMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "subject_average_marks(ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListEntity).\n"
                  + " Expected:\n" + _infoSubjectAverageMarks + "\n"
                  + " Found:\n" + _existingSubjectAverageMarks);
        }
        // Same layout as subject_average_marks: a single-column key on academicTermId and a
        // required payload column.
        final HashMap<String, TableInfo.Column> _columnsSubjectYearMarks = new HashMap<String, TableInfo.Column>(4);
        _columnsSubjectYearMarks.put("academicTermId", new TableInfo.Column("academicTermId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectYearMarks.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectYearMarks.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectYearMarks.put("subjectYearMarks", new TableInfo.Column("subjectYearMarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjectYearMarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjectYearMarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubjectYearMarks = new TableInfo("subject_year_marks", _columnsSubjectYearMarks, _foreignKeysSubjectYearMarks, _indicesSubjectYearMarks);
        final TableInfo _existingSubjectYearMarks = TableInfo.read(_db, "subject_year_marks");
        if (!_infoSubjectYearMarks.equals(_existingSubjectYearMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "subject_year_marks(ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListEntity).\n"
                  + " Expected:\n" + _infoSubjectYearMarks + "\n"
                  + " Found:\n" + _existingSubjectYearMarks);
        }
        // The key positions 1 and 2 pair with the INTEGER types, and both must agree with the
        // CREATE statement for marks_rating_subject.
        final HashMap<String, TableInfo.Column> _columnsMarksRatingSubject = new HashMap<String, TableInfo.Column>(6);
        _columnsMarksRatingSubject.put("academicTermId", new TableInfo.Column("academicTermId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarksRatingSubject.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarksRatingSubject.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarksRatingSubject.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarksRatingSubject.put("classroomMarksRating", new TableInfo.Column("classroomMarksRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarksRatingSubject.put("leaderboardPlaceText", new TableInfo.Column("leaderboardPlaceText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarksRatingSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarksRatingSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarksRatingSubject = new TableInfo("marks_rating_subject", _columnsMarksRatingSubject, _foreignKeysMarksRatingSubject, _indicesMarksRatingSubject);
        final TableInfo _existingMarksRatingSubject = TableInfo.read(_db, "marks_rating_subject");
        if (!_infoMarksRatingSubject.equals(_existingMarksRatingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "marks_rating_subject(ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubjectEntity).\n"
                  + " Expected:\n" + _infoMarksRatingSubject + "\n"
                  + " Found:\n" + _existingMarksRatingSubject);
        }
        // Nine columns with a composite key in the same order as average_marks; only subject among
        // the non-key payload columns is required.
        final HashMap<String, TableInfo.Column> _columnsSubjectPerformance = new HashMap<String, TableInfo.Column>(9);
        _columnsSubjectPerformance.put("academicTermId", new TableInfo.Column("academicTermId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("subjectId", new TableInfo.Column("subjectId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("marks", new TableInfo.Column("marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("markAcademicTerm", new TableInfo.Column("markAcademicTerm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("markAverage", new TableInfo.Column("markAverage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectPerformance.put("motivationText", new TableInfo.Column("motivationText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjectPerformance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjectPerformance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubjectPerformance = new TableInfo("subject_performance", _columnsSubjectPerformance, _foreignKeysSubjectPerformance, _indicesSubjectPerformance);
        final TableInfo _existingSubjectPerformance = TableInfo.read(_db, "subject_performance");
        if (!_infoSubjectPerformance.equals(_existingSubjectPerformance)) {
          return new RoomOpenHelper.ValidationResult(false, "subject_performance(ru.telvenex.schoolboy.data.network.response.SubjectPerformanceRoomEntity).\n"
                  + " Expected:\n" + _infoSubjectPerformance + "\n"
                  + " Found:\n" + _existingSubjectPerformance);
        }
        // markId is the only key column and is INTEGER, so there is one history row per mark.
        final HashMap<String, TableInfo.Column> _columnsMarkHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsMarkHistory.put("markId", new TableInfo.Column("markId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkHistory.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkHistory.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkHistory.put("history", new TableInfo.Column("history", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarkHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarkHistory = new TableInfo("mark_history", _columnsMarkHistory, _foreignKeysMarkHistory, _indicesMarkHistory);
        final TableInfo _existingMarkHistory = TableInfo.read(_db, "mark_history");
        if (!_infoMarkHistory.equals(_existingMarkHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "mark_history(ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryRoomEntity).\n"
                  + " Expected:\n" + _infoMarkHistory + "\n"
                  + " Found:\n" + _existingMarkHistory);
        }
        // The thresholds are checked as REAL and NOT NULL; a nullable or TEXT column on disk would
        // fail here.
        final HashMap<String, TableInfo.Column> _columnsSettingsMarks = new HashMap<String, TableInfo.Column>(5);
        _columnsSettingsMarks.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsMarks.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsMarks.put("markFiveFrom", new TableInfo.Column("markFiveFrom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsMarks.put("markFourFrom", new TableInfo.Column("markFourFrom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsMarks.put("markThreeFrom", new TableInfo.Column("markThreeFrom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsMarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsMarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsMarks = new TableInfo("settings_marks", _columnsSettingsMarks, _foreignKeysSettingsMarks, _indicesSettingsMarks);
        final TableInfo _existingSettingsMarks = TableInfo.read(_db, "settings_marks");
        if (!_infoSettingsMarks.equals(_existingSettingsMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_marks(ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity).\n"
                  + " Expected:\n" + _infoSettingsMarks + "\n"
                  + " Found:\n" + _existingSettingsMarks);
        }
        // Same columns as marks_rating_subject apart from subjectId, with academicTermId as TEXT
        // here rather than INTEGER.
        final HashMap<String, TableInfo.Column> _columnsClassroomMarks = new HashMap<String, TableInfo.Column>(5);
        _columnsClassroomMarks.put("academicTermId", new TableInfo.Column("academicTermId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomMarks.put("date_update", new TableInfo.Column("date_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomMarks.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomMarks.put("classroomMarksRating", new TableInfo.Column("classroomMarksRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomMarks.put("leaderboardPlaceText", new TableInfo.Column("leaderboardPlaceText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassroomMarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassroomMarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassroomMarks = new TableInfo("classroom_marks", _columnsClassroomMarks, _foreignKeysClassroomMarks, _indicesClassroomMarks);
        final TableInfo _existingClassroomMarks = TableInfo.read(_db, "classroom_marks");
        if (!_infoClassroomMarks.equals(_existingClassroomMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "classroom_marks(ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRoomEntity).\n"
                  + " Expected:\n" + _infoClassroomMarks + "\n"
                  + " Found:\n" + _existingClassroomMarks);
        }
        // Reached only when all nine comparisons above succeed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7250ef20a56a935162b5033b364f593a", "4c4cafa5bd7518071711e8ef0e549720");
    // The name comes from the configuration; SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides which SQLite implementation backs the helper; this
    // method only supplies the config and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No shadow tables and no views are tracked, so the nine table names listed are the full set
  // whose changes notify observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "average_marks","academic_terms","subject_average_marks","subject_year_marks","marks_rating_subject","subject_performance","mark_history","settings_marks","classroom_marks");
  }

  // Empties every table in one transaction, so if any DELETE throws, endTransaction rolls back all
  // of them.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `average_marks`");
      _db.execSQL("DELETE FROM `academic_terms`");
      _db.execSQL("DELETE FROM `subject_average_marks`");
      _db.execSQL("DELETE FROM `subject_year_marks`");
      _db.execSQL("DELETE FROM `marks_rating_subject`");
      _db.execSQL("DELETE FROM `subject_performance`");
      _db.execSQL("DELETE FROM `mark_history`");
      _db.execSQL("DELETE FROM `settings_marks`");
      _db.execSQL("DELETE FROM `classroom_marks`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after both success and failure, so the checkpoint and VACUUM below
      // are attempted either way.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main file before VACUUM compacts
      // it; the result cursor is not needed and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO class to the converter classes it needs, so Room can match them against the
  // converters supplied in the configuration.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PerformanceDao.class, PerformanceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty, because no auto-migration specs are declared.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list, so any schema version change relies on migrations supplied in the
  // configuration or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked locking: the unsynchronized read serves the common case, and the second check
  // inside the lock stops two threads that both saw null from creating two DAOs.
  @Override
  public PerformanceDao getPerformanceHandler() {
    if (_performanceDao != null) {
      return _performanceDao;
    } else {
      synchronized(this) {
        if(_performanceDao == null) {
          _performanceDao = new PerformanceDao_Impl(this);
        }
        // Returning from inside the lock gives a thread that lost the race the instance the
        // winning thread stored.
        return _performanceDao;
      }
    }
  }
}
