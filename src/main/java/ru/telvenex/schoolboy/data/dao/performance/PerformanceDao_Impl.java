/*
 * Caches a user's performance data (terms, marks, ratings, mark history and grading thresholds) in
 * nine SQLite tables through Room, and every table carries an accessToken column. The constructor
 * builds all the SQL objects once against one RoomDatabase: an upsert adapter and an entity-delete
 * adapter per table, plus two reusable bulk-delete statements per table. Insert and entity-delete
 * methods pass their argument to the matching adapter inside a transaction. Token and whole-table
 * deletes acquire a shared statement, bind it, run it in a transaction and then release it.
 * Readers bind their arguments to a pooled query and map each cursor row back into an entity,
 * returning a list, the first row or null.
 */
package ru.telvenex.schoolboy.data.dao.performance;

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

import ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity;
import ru.telvenex.schoolboy.data.network.response.GetAverageMarkEntity;
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubjectEntity;
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRoomEntity;
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListEntity;
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListEntity;
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryRoomEntity;
import ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity;
import ru.telvenex.schoolboy.data.network.response.SubjectPerformanceRoomEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PerformanceDao_Impl implements PerformanceDao {
  // The one database handle that every adapter and shared statement below is built on; every
  // transaction this class opens begins and ends on it, so calls from several methods share its
  // connection rules.
  private final RoomDatabase __db;

  // Each insertion adapter wraps one INSERT OR REPLACE statement for one table. A row that
  // collides with an existing row on a key or unique column replaces that row instead of raising a
  // constraint error. The adapter is created once and reused for every insert into its table.
  private final EntityInsertionAdapter<AcademicTermsEntity> __insertionAdapterOfAcademicTermsEntity;

  private final EntityInsertionAdapter<GetSubjectAverageMarkListEntity> __insertionAdapterOfGetSubjectAverageMarkListEntity;

  private final EntityInsertionAdapter<GetSubjectYearMarkListEntity> __insertionAdapterOfGetSubjectYearMarkListEntity;

  private final EntityInsertionAdapter<GetAverageMarkEntity> __insertionAdapterOfGetAverageMarkEntity;

  private final EntityInsertionAdapter<GetClassroomMarksRatingBySubjectEntity> __insertionAdapterOfGetClassroomMarksRatingBySubjectEntity;

  private final EntityInsertionAdapter<SubjectPerformanceRoomEntity> __insertionAdapterOfSubjectPerformanceRoomEntity;

  private final EntityInsertionAdapter<MarkChangeHistoryRoomEntity> __insertionAdapterOfMarkChangeHistoryRoomEntity;

  private final EntityInsertionAdapter<SettingsRuleRoomEntity> __insertionAdapterOfSettingsRuleRoomEntity;

  private final EntityInsertionAdapter<GetClassroomMarksRoomEntity> __insertionAdapterOfGetClassroomMarksRoomEntity;

  // Each deletion adapter removes rows by the columns in its WHERE clause, read from the entity
  // passed in. The entity's other fields are never bound, so any entity carrying the same key
  // values deletes the same rows.
  private final EntityDeletionOrUpdateAdapter<AcademicTermsEntity> __deletionAdapterOfAcademicTermsEntity;

  private final EntityDeletionOrUpdateAdapter<GetSubjectAverageMarkListEntity> __deletionAdapterOfGetSubjectAverageMarkListEntity;

  private final EntityDeletionOrUpdateAdapter<GetSubjectYearMarkListEntity> __deletionAdapterOfGetSubjectYearMarkListEntity;

  private final EntityDeletionOrUpdateAdapter<GetAverageMarkEntity> __deletionAdapterOfGetAverageMarkEntity;

  private final EntityDeletionOrUpdateAdapter<GetClassroomMarksRatingBySubjectEntity> __deletionAdapterOfGetClassroomMarksRatingBySubjectEntity;

  private final EntityDeletionOrUpdateAdapter<SubjectPerformanceRoomEntity> __deletionAdapterOfSubjectPerformanceRoomEntity;

  private final EntityDeletionOrUpdateAdapter<MarkChangeHistoryRoomEntity> __deletionAdapterOfMarkChangeHistoryRoomEntity;

  private final EntityDeletionOrUpdateAdapter<SettingsRuleRoomEntity> __deletionAdapterOfSettingsRuleRoomEntity;

  private final EntityDeletionOrUpdateAdapter<GetClassroomMarksRoomEntity> __deletionAdapterOfGetClassroomMarksRoomEntity;

  // The shared statements come in pairs per table: one variant deletes only the rows whose
  // accessToken equals a bound value, and the other clears the table for every token. Each
  // compiled statement is reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAcademicTermsByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAcademicTerms;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjectAverageMarksByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjectAverageMarks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjectYearMarksByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjectYearMarks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAverageMarksByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAverageMarks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarksRatingSubjectByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarksRatingSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjectPerformanceByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjectPerformance;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarkHistoriesByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarkHistories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSettingsRuleByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSettingsRule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClassroomMarksByToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllClassroomMarks;

  // Only wires objects together: every adapter and statement keeps a reference to the same
  // database, and their SQL text is supplied through createQuery for use when a statement is first
  // acquired. Nothing is read or written while the constructor runs.
  public PerformanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAcademicTermsEntity = new EntityInsertionAdapter<AcademicTermsEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices below: date_update is 1, accessToken 2,
        // academicTerms 3 and termGroup 4. Adding or reordering a column means renumbering every
        // bind call in the same way, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `academic_terms` (`date_update`,`accessToken`,`academicTerms`,`termGroup`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AcademicTermsEntity value) {
        // Each string field becomes SQL NULL through bindNull when it is null, and bindString only
        // ever receives a non-null value. For example, an entity whose termGroup is null binds
        // text at indices 1 to 3 and NULL at index 4.
        if (value.getDateUpdate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getAcademicTerms() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcademicTerms());
        }
        if (value.getTermGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTermGroup());
        }
      }
    };
    this.__insertionAdapterOfGetSubjectAverageMarkListEntity = new EntityInsertionAdapter<GetSubjectAverageMarkListEntity>(__db) {
      @Override
      protected String createQuery() {
        // Five text columns, with academicTermId first. The stored row keeps the access token next
        // to the term id, so the readers can filter by token and the entity delete can match by
        // term id alone.
        return "INSERT OR REPLACE INTO `subject_average_marks` (`academicTermId`,`date_update`,`accessToken`,`averageMarks`,`userRating`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetSubjectAverageMarkListEntity value) {
        // Follows the same null-to-NULL pattern as the other adapters. A null academicTermId is
        // stored as NULL, and no later query that compares academicTermId with a bound value can
        // match that row, because a comparison with NULL is never true in SQL.
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        if (value.getAverageMarks() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAverageMarks());
        }
        if (value.getUserRating() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserRating());
        }
      }
    };
    this.__insertionAdapterOfGetSubjectYearMarkListEntity = new EntityInsertionAdapter<GetSubjectYearMarkListEntity>(__db) {
      @Override
      protected String createQuery() {
        // Four columns. Bind index 4 carries the whole subjectYearMarks string as one text value,
        // so the table stores a single text field per row for the year marks.
        return "INSERT OR REPLACE INTO `subject_year_marks` (`academicTermId`,`date_update`,`accessToken`,`subjectYearMarks`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetSubjectYearMarkListEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        if (value.getSubjectYearMarks() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectYearMarks());
        }
      }
    };
    this.__insertionAdapterOfGetAverageMarkEntity = new EntityInsertionAdapter<GetAverageMarkEntity>(__db) {
      @Override
      protected String createQuery() {
        // Nine columns in the order accessToken, academicTermId, subjectId, isHideRating,
        // markAverage, marksCount, marks, targets and date_update. Index 4 is an integer flag and
        // index 6 is an integer count; every other index is text.
        return "INSERT OR REPLACE INTO `average_marks` (`accessToken`,`academicTermId`,`subjectId`,`isHideRating`,`markAverage`,`marksCount`,`marks`,`targets`,`date_update`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetAverageMarkEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcademicTermId());
        }
        if (value.getSubjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubjectId());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. It is
        // never NULL, because the getter returns a primitive. The readers turn any nonzero value
        // back into true.
        final int _tmp;
        _tmp = value.isHideRating() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getMarkAverage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMarkAverage());
        }
        // marksCount is a boxed Integer. Null is stored as NULL rather than 0, so the readers can
        // tell "no count" from "zero marks"; a count of 12 unboxes and binds as the integer 12.
        if (value.getMarksCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMarksCount());
        }
        if (value.getMarks() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMarks());
        }
        if (value.getTargets() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargets());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateUpdate());
        }
      }
    };
    this.__insertionAdapterOfGetClassroomMarksRatingBySubjectEntity = new EntityInsertionAdapter<GetClassroomMarksRatingBySubjectEntity>(__db) {
      @Override
      protected String createQuery() {
        // Unlike the other tables keyed by a term and subject, this one holds both ids as
        // integers. The delete adapter, the list reader and getMarksRatingSubjectByIds all bind
        // and read them as int, not as text.
        return "INSERT OR REPLACE INTO `marks_rating_subject` (`academicTermId`,`subjectId`,`date_update`,`accessToken`,`classroomMarksRating`,`leaderboardPlaceText`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetClassroomMarksRatingBySubjectEntity value) {
        // Both ids come from primitive getters, so they are always bound with bindLong and have no
        // null branch. An entity built with ids 0 and 0 is stored with those values rather than
        // with NULL.
        stmt.bindLong(1, value.getAcademicTermId());
        stmt.bindLong(2, value.getSubjectId());
        if (value.getDateUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessToken());
        }
        if (value.getClassroomMarksRating() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassroomMarksRating());
        }
        if (value.getLeaderboardPlaceText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLeaderboardPlaceText());
        }
      }
    };
    this.__insertionAdapterOfSubjectPerformanceRoomEntity = new EntityInsertionAdapter<SubjectPerformanceRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Nine text columns; academicTermId and subjectId are strings here, unlike in
        // marks_rating_subject. The delete adapter and getSubjectPerformanceByIds match on these
        // two columns as text.
        return "INSERT OR REPLACE INTO `subject_performance` (`academicTermId`,`subjectId`,`date_update`,`accessToken`,`subject`,`marks`,`markAcademicTerm`,`markAverage`,`motivationText`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SubjectPerformanceRoomEntity value) {
        // Every field of this entity is an object reference, so each of the nine indices has its
        // own null check and any combination of fields can be stored as NULL.
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
        if (value.getSubjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectId());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessToken());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        if (value.getMarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMarks());
        }
        if (value.getMarkAcademicTerm() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMarkAcademicTerm());
        }
        if (value.getMarkAverage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMarkAverage());
        }
        if (value.getMotivationText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMotivationText());
        }
      }
    };
    this.__insertionAdapterOfMarkChangeHistoryRoomEntity = new EntityInsertionAdapter<MarkChangeHistoryRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Four columns, with markId as an integer at index 1. The delete adapter and
        // getMarkHistoryById locate a row by this id.
        return "INSERT OR REPLACE INTO `mark_history` (`markId`,`date_update`,`accessToken`,`history`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MarkChangeHistoryRoomEntity value) {
        // markId is a primitive long, so it is always bound as an integer and never as NULL. A
        // value above the int range, such as 3000000000, is stored whole because bindLong takes a
        // long.
        stmt.bindLong(1, value.getMarkId());
        if (value.getDateUpdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        if (value.getHistory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHistory());
        }
      }
    };
    this.__insertionAdapterOfSettingsRuleRoomEntity = new EntityInsertionAdapter<SettingsRuleRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Three numeric threshold columns follow the date and the token. Each is stored as a REAL
        // value, in the order markFiveFrom, markFourFrom, markThreeFrom.
        return "INSERT OR REPLACE INTO `settings_marks` (`date_update`,`accessToken`,`markFiveFrom`,`markFourFrom`,`markThreeFrom`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SettingsRuleRoomEntity value) {
        if (value.getDateUpdate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        // The thresholds are primitive doubles, so each is always bound and never NULL. For
        // example, thresholds of 4.5, 3.5 and 2.5 go to indices 3, 4 and 5 in that order, matching
        // the column list above.
        stmt.bindDouble(3, value.getMarkFiveFrom());
        stmt.bindDouble(4, value.getMarkFourFrom());
        stmt.bindDouble(5, value.getMarkThreeFrom());
      }
    };
    this.__insertionAdapterOfGetClassroomMarksRoomEntity = new EntityInsertionAdapter<GetClassroomMarksRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Has the same text layout as subject_average_marks, with a rating string and a
        // leaderboard text per term id.
        return "INSERT OR REPLACE INTO `classroom_marks` (`academicTermId`,`date_update`,`accessToken`,`classroomMarksRating`,`leaderboardPlaceText`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetClassroomMarksRoomEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
        if (value.getDateUpdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateUpdate());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        if (value.getClassroomMarksRating() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassroomMarksRating());
        }
        if (value.getLeaderboardPlaceText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeaderboardPlaceText());
        }
      }
    };
    this.__deletionAdapterOfAcademicTermsEntity = new EntityDeletionOrUpdateAdapter<AcademicTermsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on accessToken alone. Deleting one entity removes every academic_terms row
        // stored under that entity's token, whatever its terms or termGroup hold.
        return "DELETE FROM `academic_terms` WHERE `accessToken` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AcademicTermsEntity value) {
        // A null token binds NULL. Because `accessToken = NULL` is never true in SQL, the
        // statement then deletes no rows and raises no error.
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
      }
    };
    this.__deletionAdapterOfGetSubjectAverageMarkListEntity = new EntityDeletionOrUpdateAdapter<GetSubjectAverageMarkListEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on academicTermId only; the access token is not part of the condition. Rows with
        // that term id are removed under every token stored in the table.
        return "DELETE FROM `subject_average_marks` WHERE `academicTermId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetSubjectAverageMarkListEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
      }
    };
    this.__deletionAdapterOfGetSubjectYearMarkListEntity = new EntityDeletionOrUpdateAdapter<GetSubjectYearMarkListEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by academicTermId alone, like the average-marks list table, so the entity's
        // date, token and marks text play no part in which rows go.
        return "DELETE FROM `subject_year_marks` WHERE `academicTermId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetSubjectYearMarkListEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
      }
    };
    this.__deletionAdapterOfGetAverageMarkEntity = new EntityDeletionOrUpdateAdapter<GetAverageMarkEntity>(__db) {
      @Override
      protected String createQuery() {
        // Both ids must match: an entity with term "1" and subject "5" removes rows stored with
        // exactly that pair and no others. accessToken is not bound, so the match ignores which
        // token a row was saved under.
        return "DELETE FROM `average_marks` WHERE `academicTermId` = ? AND `subjectId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetAverageMarkEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
        if (value.getSubjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectId());
        }
      }
    };
    this.__deletionAdapterOfGetClassroomMarksRatingBySubjectEntity = new EntityDeletionOrUpdateAdapter<GetClassroomMarksRatingBySubjectEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `marks_rating_subject` WHERE `academicTermId` = ? AND `subjectId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetClassroomMarksRatingBySubjectEntity value) {
        // The int ids are bound directly with no null branch, so they must equal the stored
        // integers exactly.
        stmt.bindLong(1, value.getAcademicTermId());
        stmt.bindLong(2, value.getSubjectId());
      }
    };
    this.__deletionAdapterOfSubjectPerformanceRoomEntity = new EntityDeletionOrUpdateAdapter<SubjectPerformanceRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Uses the two text ids. If either id is null on the entity, NULL is bound and the
        // comparison with it is never true, so nothing is deleted.
        return "DELETE FROM `subject_performance` WHERE `academicTermId` = ? AND `subjectId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SubjectPerformanceRoomEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
        if (value.getSubjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectId());
        }
      }
    };
    this.__deletionAdapterOfMarkChangeHistoryRoomEntity = new EntityDeletionOrUpdateAdapter<MarkChangeHistoryRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only markId is bound. One entity delete removes every row with that id, whatever its
        // token or history.
        return "DELETE FROM `mark_history` WHERE `markId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MarkChangeHistoryRoomEntity value) {
        stmt.bindLong(1, value.getMarkId());
      }
    };
    this.__deletionAdapterOfSettingsRuleRoomEntity = new EntityDeletionOrUpdateAdapter<SettingsRuleRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on token, so the threshold row or rows saved under that token are removed, while
        // the thresholds themselves play no part in the match.
        return "DELETE FROM `settings_marks` WHERE `accessToken` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SettingsRuleRoomEntity value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
      }
    };
    this.__deletionAdapterOfGetClassroomMarksRoomEntity = new EntityDeletionOrUpdateAdapter<GetClassroomMarksRoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Removes classroom_marks rows by term id under any token, as the subject average and year
        // mark deletes do.
        return "DELETE FROM `classroom_marks` WHERE `academicTermId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GetClassroomMarksRoomEntity value) {
        if (value.getAcademicTermId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcademicTermId());
        }
      }
    };
    // This SQL has a single placeholder. The token is bound on each call in
    // deleteAllAcademicTermsByToken after the statement is acquired, and the binding is dropped
    // when the statement is released.
    this.__preparedStmtOfDeleteAllAcademicTermsByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM academic_terms WHERE accessToken = ?";
        return _query;
      }
    };
    // Has no WHERE clause: running it clears academic_terms for every stored token at once.
    this.__preparedStmtOfDeleteAllAcademicTerms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM academic_terms";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubjectAverageMarksByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_average_marks WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubjectAverageMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_average_marks";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubjectYearMarksByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_year_marks WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubjectYearMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_year_marks";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAverageMarksByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM average_marks WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAverageMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM average_marks";
        return _query;
      }
    };
    // Filters marks_rating_subject rows by their text accessToken column, even though this table's
    // ids are integers.
    this.__preparedStmtOfDeleteAllMarksRatingSubjectByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM marks_rating_subject WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMarksRatingSubject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM marks_rating_subject";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubjectPerformanceByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_performance WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubjectPerformance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_performance";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMarkHistoriesByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mark_history WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMarkHistories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mark_history";
        return _query;
      }
    };
    // Deletes the threshold rows stored for one token; the paired statement below clears them for
    // all tokens.
    this.__preparedStmtOfDeleteSettingsRuleByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM settings_marks WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSettingsRule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM settings_marks";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClassroomMarksByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classroom_marks WHERE accessToken = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllClassroomMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classroom_marks";
        return _query;
      }
    };
  }

  // Runs the upsert in its own transaction. If insert throws, setTransactionSuccessful is skipped
  // and endTransaction in the finally block rolls the write back. When an outer transaction is
  // already open, this one nests inside it and its work commits only when the outer one does.
  @Override
  public void insertAcademicTermsData(AcademicTermsEntity academicTerms) {
    // Room's guard for blocking calls: it throws if this method runs inside a suspending
    // transaction, where this blocking work could not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAcademicTermsEntity.insert(academicTerms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replace-on-conflict applies here too: storing a second entity that clashes with an existing
  // row on a key or unique column overwrites that row rather than adding a second one.
  @Override
  public void insertSubjectAverageMarksData(GetSubjectAverageMarkListEntity subjectAverageMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetSubjectAverageMarkListEntity.insert(subjectAverageMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubjectYearMarksData(GetSubjectYearMarkListEntity subjectYearMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetSubjectYearMarkListEntity.insert(subjectYearMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores all nine columns in one statement, so isHideRating, marksCount and the text fields of
  // the new entity replace every column of a clashing row; columns left null on the entity become
  // NULL in the table.
  @Override
  public void insertAverageMarksData(GetAverageMarkEntity averageMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetAverageMarkEntity.insert(averageMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The int ids of the entity are written as integers. A later lookup through
  // getMarksRatingSubjectByIds must pass the same integer values to find this row.
  @Override
  public void insertMarksRatingSubjectData(
      GetClassroomMarksRatingBySubjectEntity marksRatingSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetClassroomMarksRatingBySubjectEntity.insert(marksRatingSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubjectPerformanceData(SubjectPerformanceRoomEntity subjectPerformance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectPerformanceRoomEntity.insert(subjectPerformance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A history row with the same markId as an existing row replaces it only if markId is a key or
  // unique column of mark_history, which the insert statement itself leaves to the table
  // definition.
  @Override
  public void insertMarkHistoryData(MarkChangeHistoryRoomEntity markHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarkChangeHistoryRoomEntity.insert(markHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The three thresholds are always written, so saving settings replaces all three values of a
  // clashing row together; no threshold can be left as NULL through this method.
  @Override
  public void insertSettingsRuleData(SettingsRuleRoomEntity settingsRule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettingsRuleRoomEntity.insert(settingsRule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertClassroomMarksData(GetClassroomMarksRoomEntity classroomMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetClassroomMarksRoomEntity.insert(classroomMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the adapter's DELETE once for the entity and returns the number of rows removed,
  // which this method discards. Matching zero rows is therefore silent and is not an error.
  @Override
  public void deleteAcademicTerms(AcademicTermsEntity academicTerms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAcademicTermsEntity.handle(academicTerms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubjectAverageMarks(GetSubjectAverageMarkListEntity subjectAverageMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetSubjectAverageMarkListEntity.handle(subjectAverageMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubjectYearMarks(GetSubjectYearMarkListEntity subjectYearMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetSubjectYearMarkListEntity.handle(subjectYearMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every average_marks row whose academicTermId and subjectId equal the entity's. Passing
  // an entity with a null subjectId deletes nothing, because NULL is bound and never compares
  // equal.
  @Override
  public void deleteAverageMarks(GetAverageMarkEntity averageMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetAverageMarkEntity.handle(averageMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMarksRatingSubject(GetClassroomMarksRatingBySubjectEntity marksRatingSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetClassroomMarksRatingBySubjectEntity.handle(marksRatingSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubjectPerformance(SubjectPerformanceRoomEntity subjectPerformance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubjectPerformanceRoomEntity.handle(subjectPerformance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by markId alone, so an entity holding only the right id is enough to remove the stored
  // history.
  @Override
  public void deleteMarkHistory(MarkChangeHistoryRoomEntity markHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMarkChangeHistoryRoomEntity.handle(markHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSettingsRule(SettingsRuleRoomEntity settingsRule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSettingsRuleRoomEntity.handle(settingsRule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteClassroomMarks(GetClassroomMarksRoomEntity classroomMarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetClassroomMarksRoomEntity.handle(classroomMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // acquire hands out the cached compiled statement when it is free, otherwise a new one. The
  // token is bound before the transaction starts. The outer finally releases the statement even
  // when executeUpdateDelete or the transaction throws, so later calls can reuse it.
  @Override
  public void deleteAllAcademicTermsByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAcademicTermsByToken.acquire();
    int _argIndex = 1;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is ignored. A token with no rows deletes
        // nothing and completes normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAcademicTermsByToken.release(_stmt);
    }
  }

  // Needs no binding. Running it removes the terms of every token; for example, rows stored under
  // two different tokens are both gone afterwards.
  @Override
  public void deleteAllAcademicTerms() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAcademicTerms.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAcademicTerms.release(_stmt);
    }
  }

  // A null token binds NULL and deletes no rows, so calling this with null leaves the table
  // unchanged.
  @Override
  public void deleteAllSubjectAverageMarksByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjectAverageMarksByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllSubjectAverageMarksByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllSubjectAverageMarks() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjectAverageMarks.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSubjectAverageMarks.release(_stmt);
    }
  }

  @Override
  public void deleteAllSubjectYearMarksByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjectYearMarksByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllSubjectYearMarksByToken.release(_stmt);
    }
  }

  // Clears subject_year_marks for all tokens, inside one transaction, so either every row goes or,
  // if it fails, none do.
  @Override
  public void deleteAllSubjectYearMarks() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjectYearMarks.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSubjectYearMarks.release(_stmt);
    }
  }

  // Removes every average_marks row saved under the given token, across all term and subject
  // pairs.
  @Override
  public void deleteAllAverageMarksByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAverageMarksByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllAverageMarksByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllAverageMarks() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAverageMarks.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAverageMarks.release(_stmt);
    }
  }

  // The token filter applies to the text accessToken column, so rows of one user are removed while
  // other tokens' ratings stay.
  @Override
  public void deleteAllMarksRatingSubjectByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarksRatingSubjectByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllMarksRatingSubjectByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllMarksRatingSubject() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarksRatingSubject.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMarksRatingSubject.release(_stmt);
    }
  }

  @Override
  public void deleteAllSubjectPerformanceByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjectPerformanceByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllSubjectPerformanceByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllSubjectPerformance() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjectPerformance.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSubjectPerformance.release(_stmt);
    }
  }

  // Deletes the whole mark history for the given token, whatever the markId values are.
  @Override
  public void deleteAllMarkHistoriesByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarkHistoriesByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllMarkHistoriesByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllMarkHistories() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarkHistories.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMarkHistories.release(_stmt);
    }
  }

  // Removes the threshold rows for one token; getSettingsRule with that token then returns null.
  @Override
  public void deleteSettingsRuleByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettingsRuleByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteSettingsRuleByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllSettingsRule() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSettingsRule.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSettingsRule.release(_stmt);
    }
  }

  // Deletes classroom rating rows for the token across all term ids.
  @Override
  public void deleteClassroomMarksByToken(String accessToken) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassroomMarksByToken.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteClassroomMarksByToken.release(_stmt);
    }
  }

  // The last of the whole-table clears. Like the others, it always releases the shared statement
  // in the outer finally, even on failure.
  @Override
  public void deleteAllClassroomMarks() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllClassroomMarks.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllClassroomMarks.release(_stmt);
    }
  }

  // Borrows a pooled query sized for one argument, binds the token and reads inside a transaction.
  // Every matching row becomes one entity in the returned list; a token with no rows, or a null
  // token, gives an empty list rather than null.
  @Override
  public List<AcademicTermsEntity> getAllAcademicTerms(String accessToken) {
    final String _sql = "SELECT * FROM academic_terms WHERE accessToken = ?";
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
      // The false flag tells Room not to copy the cursor into memory before returning it, and the
      // null means there is no cancellation signal; the cursor is read and closed within this
      // method.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop. A missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException, so the table must keep these exact
        // column names.
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfAcademicTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTerms");
        final int _cursorIndexOfTermGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "termGroup");
        // The list is presized to the row count, so adding every row never triggers a resize; with
        // zero rows the loop body never runs.
        final List<AcademicTermsEntity> _result = new ArrayList<AcademicTermsEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AcademicTermsEntity _item;
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpAcademicTerms;
          if (_cursor.isNull(_cursorIndexOfAcademicTerms)) {
            _tmpAcademicTerms = null;
          } else {
            _tmpAcademicTerms = _cursor.getString(_cursorIndexOfAcademicTerms);
          }
          final String _tmpTermGroup;
          if (_cursor.isNull(_cursorIndexOfTermGroup)) {
            _tmpTermGroup = null;
          } else {
            _tmpTermGroup = _cursor.getString(_cursorIndexOfTermGroup);
          }
          // The four values are passed to the constructor in table column order: date, token,
          // terms and group. A stored NULL becomes a null field.
          _item = new AcademicTermsEntity(_tmpDateUpdate,_tmpAccessToken,_tmpAcademicTerms,_tmpTermGroup);
          _result.add(_item);
        }
        // The work here is read-only, so committing changes no data. It only lets endTransaction
        // finish without a rollback, whether this read runs alone or nested in a caller's
        // transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object returned to the pool even when mapping throws.
        // After release the statement must not be read again, since the pool may hand it to
        // another query.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns at most one entity. In SQLite `==` means the same as `=`, so both conditions are plain
  // equality tests on text.
  @Override
  public GetSubjectAverageMarkListEntity getSubjectAverageMarks(String accessToken,
      String academicTermId) {
    final String _sql = "SELECT * FROM subject_average_marks WHERE accessToken = ? AND academicTermId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    // Arguments are bound by position in the SQL, token first and term id second; swapping them
    // would search for the token in the term column.
    _argIndex = 2;
    if (academicTermId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, academicTermId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfAverageMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "averageMarks");
        final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
        final GetSubjectAverageMarkListEntity _result;
        // moveToFirst returns false on an empty result, and the method then returns null. If
        // several rows match, only the first is mapped; the SQL has no ORDER BY, so which row
        // comes first is up to SQLite.
        if(_cursor.moveToFirst()) {
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpAverageMarks;
          if (_cursor.isNull(_cursorIndexOfAverageMarks)) {
            _tmpAverageMarks = null;
          } else {
            _tmpAverageMarks = _cursor.getString(_cursorIndexOfAverageMarks);
          }
          final String _tmpUserRating;
          if (_cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
          }
          _result = new GetSubjectAverageMarkListEntity(_tmpAcademicTermId,_tmpDateUpdate,_tmpAccessToken,_tmpAverageMarks,_tmpUserRating);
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

  // Returns every term's average-mark record for the token, each row mapped to one entity in
  // cursor order.
  @Override
  public List<GetSubjectAverageMarkListEntity> getAllSubjectAverageMarks(String accessToken) {
    final String _sql = "SELECT * FROM subject_average_marks WHERE accessToken = ?";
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
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfAverageMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "averageMarks");
        final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
        final List<GetSubjectAverageMarkListEntity> _result = new ArrayList<GetSubjectAverageMarkListEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetSubjectAverageMarkListEntity _item;
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpAverageMarks;
          if (_cursor.isNull(_cursorIndexOfAverageMarks)) {
            _tmpAverageMarks = null;
          } else {
            _tmpAverageMarks = _cursor.getString(_cursorIndexOfAverageMarks);
          }
          final String _tmpUserRating;
          if (_cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
          }
          _item = new GetSubjectAverageMarkListEntity(_tmpAcademicTermId,_tmpDateUpdate,_tmpAccessToken,_tmpAverageMarks,_tmpUserRating);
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
  public GetSubjectYearMarkListEntity getSubjectYearMarks(String accessToken,
      String academicTermId) {
    // Token and term id must both match. A null in either one returns null. Only the first
    // matching row is returned.
    final String _sql = "SELECT * FROM subject_year_marks WHERE accessToken = ? AND academicTermId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    if (academicTermId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, academicTermId);
    }
    // Binding is finished before the transaction opens, so the transaction covers only the query
    // and the mapping.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfSubjectYearMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectYearMarks");
        final GetSubjectYearMarkListEntity _result;
        if(_cursor.moveToFirst()) {
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpSubjectYearMarks;
          if (_cursor.isNull(_cursorIndexOfSubjectYearMarks)) {
            _tmpSubjectYearMarks = null;
          } else {
            _tmpSubjectYearMarks = _cursor.getString(_cursorIndexOfSubjectYearMarks);
          }
          _result = new GetSubjectYearMarkListEntity(_tmpAcademicTermId,_tmpDateUpdate,_tmpAccessToken,_tmpSubjectYearMarks);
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

  // Lists every year-mark record of the token, one entity per stored row; an unknown token yields
  // an empty list.
  @Override
  public List<GetSubjectYearMarkListEntity> getAllSubjectYearMarks(String accessToken) {
    final String _sql = "SELECT * FROM subject_year_marks WHERE accessToken = ?";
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
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfSubjectYearMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectYearMarks");
        final List<GetSubjectYearMarkListEntity> _result = new ArrayList<GetSubjectYearMarkListEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetSubjectYearMarkListEntity _item;
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpSubjectYearMarks;
          if (_cursor.isNull(_cursorIndexOfSubjectYearMarks)) {
            _tmpSubjectYearMarks = null;
          } else {
            _tmpSubjectYearMarks = _cursor.getString(_cursorIndexOfSubjectYearMarks);
          }
          _item = new GetSubjectYearMarkListEntity(_tmpAcademicTermId,_tmpDateUpdate,_tmpAccessToken,_tmpSubjectYearMarks);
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

  // Maps nine columns per row, including a boolean flag and a nullable count. The result holds one
  // entity per row under the token, across all terms and subjects.
  @Override
  public List<GetAverageMarkEntity> getAllAverageMarks(String accessToken) {
    final String _sql = "SELECT * FROM average_marks WHERE accessToken = ?";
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
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
        final int _cursorIndexOfIsHideRating = CursorUtil.getColumnIndexOrThrow(_cursor, "isHideRating");
        final int _cursorIndexOfMarkAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "markAverage");
        final int _cursorIndexOfMarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "marksCount");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final List<GetAverageMarkEntity> _result = new ArrayList<GetAverageMarkEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetAverageMarkEntity _item;
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpSubjectId;
          if (_cursor.isNull(_cursorIndexOfSubjectId)) {
            _tmpSubjectId = null;
          } else {
            _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
          }
          final boolean _tmpIsHideRating;
          final int _tmp;
          // The flag is read with no null check: 0 gives false and any nonzero value gives true,
          // so a stored 2 would also read as true.
          _tmp = _cursor.getInt(_cursorIndexOfIsHideRating);
          _tmpIsHideRating = _tmp != 0;
          final String _tmpMarkAverage;
          if (_cursor.isNull(_cursorIndexOfMarkAverage)) {
            _tmpMarkAverage = null;
          } else {
            _tmpMarkAverage = _cursor.getString(_cursorIndexOfMarkAverage);
          }
          final Integer _tmpMarksCount;
          // The NULL check keeps a missing count as null instead of letting it turn into 0,
          // mirroring the null branch in the insert adapter.
          if (_cursor.isNull(_cursorIndexOfMarksCount)) {
            _tmpMarksCount = null;
          } else {
            _tmpMarksCount = _cursor.getInt(_cursorIndexOfMarksCount);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpTargets;
          if (_cursor.isNull(_cursorIndexOfTargets)) {
            _tmpTargets = null;
          } else {
            _tmpTargets = _cursor.getString(_cursorIndexOfTargets);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _item = new GetAverageMarkEntity(_tmpAccessToken,_tmpAcademicTermId,_tmpSubjectId,_tmpIsHideRating,_tmpMarkAverage,_tmpMarksCount,_tmpMarks,_tmpTargets,_tmpDateUpdate);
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

  // Looks up one average-mark record by token, term and subject, all three compared as text. A
  // null in any argument binds NULL and the method returns null.
  @Override
  public GetAverageMarkEntity getAverageMarksById(String accessToken, String academicTermId,
      String subjectId) {
    final String _sql = "SELECT * FROM average_marks WHERE accessToken = ? AND academicTermId == ? AND subjectId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    if (academicTermId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, academicTermId);
    }
    // The third placeholder takes subjectId. The binding order token, term, subject must follow
    // the order of the conditions in the SQL.
    _argIndex = 3;
    if (subjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
        final int _cursorIndexOfIsHideRating = CursorUtil.getColumnIndexOrThrow(_cursor, "isHideRating");
        final int _cursorIndexOfMarkAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "markAverage");
        final int _cursorIndexOfMarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "marksCount");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final GetAverageMarkEntity _result;
        if(_cursor.moveToFirst()) {
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpSubjectId;
          if (_cursor.isNull(_cursorIndexOfSubjectId)) {
            _tmpSubjectId = null;
          } else {
            _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
          }
          final boolean _tmpIsHideRating;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHideRating);
          _tmpIsHideRating = _tmp != 0;
          final String _tmpMarkAverage;
          if (_cursor.isNull(_cursorIndexOfMarkAverage)) {
            _tmpMarkAverage = null;
          } else {
            _tmpMarkAverage = _cursor.getString(_cursorIndexOfMarkAverage);
          }
          final Integer _tmpMarksCount;
          if (_cursor.isNull(_cursorIndexOfMarksCount)) {
            _tmpMarksCount = null;
          } else {
            _tmpMarksCount = _cursor.getInt(_cursorIndexOfMarksCount);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpTargets;
          if (_cursor.isNull(_cursorIndexOfTargets)) {
            _tmpTargets = null;
          } else {
            _tmpTargets = _cursor.getString(_cursorIndexOfTargets);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          _result = new GetAverageMarkEntity(_tmpAccessToken,_tmpAcademicTermId,_tmpSubjectId,_tmpIsHideRating,_tmpMarkAverage,_tmpMarksCount,_tmpMarks,_tmpTargets,_tmpDateUpdate);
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

  // Lists all subject rating rows of the token. In this table the term and subject ids are
  // integers, read as int.
  @Override
  public List<GetClassroomMarksRatingBySubjectEntity> getAllMarksRatingSubject(String accessToken) {
    final String _sql = "SELECT * FROM marks_rating_subject WHERE accessToken = ?";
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
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfClassroomMarksRating = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomMarksRating");
        final int _cursorIndexOfLeaderboardPlaceText = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardPlaceText");
        final List<GetClassroomMarksRatingBySubjectEntity> _result = new ArrayList<GetClassroomMarksRatingBySubjectEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetClassroomMarksRatingBySubjectEntity _item;
          final int _tmpAcademicTermId;
          // The ids are read as primitive ints with no null check, matching the insert adapter,
          // which always binds them as integers.
          _tmpAcademicTermId = _cursor.getInt(_cursorIndexOfAcademicTermId);
          final int _tmpSubjectId;
          _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpClassroomMarksRating;
          if (_cursor.isNull(_cursorIndexOfClassroomMarksRating)) {
            _tmpClassroomMarksRating = null;
          } else {
            _tmpClassroomMarksRating = _cursor.getString(_cursorIndexOfClassroomMarksRating);
          }
          final String _tmpLeaderboardPlaceText;
          if (_cursor.isNull(_cursorIndexOfLeaderboardPlaceText)) {
            _tmpLeaderboardPlaceText = null;
          } else {
            _tmpLeaderboardPlaceText = _cursor.getString(_cursorIndexOfLeaderboardPlaceText);
          }
          _item = new GetClassroomMarksRatingBySubjectEntity(_tmpAcademicTermId,_tmpSubjectId,_tmpDateUpdate,_tmpAccessToken,_tmpClassroomMarksRating,_tmpLeaderboardPlaceText);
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

  // The ids are bound as integers. For example, academicTermId 7 and subjectId 3 match a row
  // stored with the integers 7 and 3 under the same token. Returns the first match or null.
  @Override
  public GetClassroomMarksRatingBySubjectEntity getMarksRatingSubjectByIds(String accessToken,
      int academicTermId, int subjectId) {
    final String _sql = "SELECT * FROM marks_rating_subject WHERE accessToken = ? AND academicTermId = ? AND subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, academicTermId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfClassroomMarksRating = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomMarksRating");
        final int _cursorIndexOfLeaderboardPlaceText = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardPlaceText");
        final GetClassroomMarksRatingBySubjectEntity _result;
        if(_cursor.moveToFirst()) {
          final int _tmpAcademicTermId;
          _tmpAcademicTermId = _cursor.getInt(_cursorIndexOfAcademicTermId);
          final int _tmpSubjectId;
          _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpClassroomMarksRating;
          if (_cursor.isNull(_cursorIndexOfClassroomMarksRating)) {
            _tmpClassroomMarksRating = null;
          } else {
            _tmpClassroomMarksRating = _cursor.getString(_cursorIndexOfClassroomMarksRating);
          }
          final String _tmpLeaderboardPlaceText;
          if (_cursor.isNull(_cursorIndexOfLeaderboardPlaceText)) {
            _tmpLeaderboardPlaceText = null;
          } else {
            _tmpLeaderboardPlaceText = _cursor.getString(_cursorIndexOfLeaderboardPlaceText);
          }
          _result = new GetClassroomMarksRatingBySubjectEntity(_tmpAcademicTermId,_tmpSubjectId,_tmpDateUpdate,_tmpAccessToken,_tmpClassroomMarksRating,_tmpLeaderboardPlaceText);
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

  // Returns every per-subject performance record of the token. All nine columns are text, so each
  // is null-checked on its own.
  @Override
  public List<SubjectPerformanceRoomEntity> getAllSubjectPerformance(String accessToken) {
    final String _sql = "SELECT * FROM subject_performance WHERE accessToken = ?";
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
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfMarkAcademicTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "markAcademicTerm");
        final int _cursorIndexOfMarkAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "markAverage");
        final int _cursorIndexOfMotivationText = CursorUtil.getColumnIndexOrThrow(_cursor, "motivationText");
        final List<SubjectPerformanceRoomEntity> _result = new ArrayList<SubjectPerformanceRoomEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SubjectPerformanceRoomEntity _item;
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpSubjectId;
          if (_cursor.isNull(_cursorIndexOfSubjectId)) {
            _tmpSubjectId = null;
          } else {
            _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpMarkAcademicTerm;
          if (_cursor.isNull(_cursorIndexOfMarkAcademicTerm)) {
            _tmpMarkAcademicTerm = null;
          } else {
            _tmpMarkAcademicTerm = _cursor.getString(_cursorIndexOfMarkAcademicTerm);
          }
          final String _tmpMarkAverage;
          if (_cursor.isNull(_cursorIndexOfMarkAverage)) {
            _tmpMarkAverage = null;
          } else {
            _tmpMarkAverage = _cursor.getString(_cursorIndexOfMarkAverage);
          }
          final String _tmpMotivationText;
          if (_cursor.isNull(_cursorIndexOfMotivationText)) {
            _tmpMotivationText = null;
          } else {
            _tmpMotivationText = _cursor.getString(_cursorIndexOfMotivationText);
          }
          _item = new SubjectPerformanceRoomEntity(_tmpAcademicTermId,_tmpSubjectId,_tmpDateUpdate,_tmpAccessToken,_tmpSubject,_tmpMarks,_tmpMarkAcademicTerm,_tmpMarkAverage,_tmpMotivationText);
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

  // Compares the term and subject ids as text. Passing "7" finds a row stored as the string "7"; a
  // null id binds NULL, matches nothing and yields null.
  @Override
  public SubjectPerformanceRoomEntity getSubjectPerformanceByIds(String accessToken,
      String academicTermId, String subjectId) {
    final String _sql = "SELECT * FROM subject_performance WHERE accessToken = ? AND academicTermId = ? AND subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    if (academicTermId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, academicTermId);
    }
    _argIndex = 3;
    if (subjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "marks");
        final int _cursorIndexOfMarkAcademicTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "markAcademicTerm");
        final int _cursorIndexOfMarkAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "markAverage");
        final int _cursorIndexOfMotivationText = CursorUtil.getColumnIndexOrThrow(_cursor, "motivationText");
        final SubjectPerformanceRoomEntity _result;
        if(_cursor.moveToFirst()) {
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpSubjectId;
          if (_cursor.isNull(_cursorIndexOfSubjectId)) {
            _tmpSubjectId = null;
          } else {
            _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          final String _tmpMarks;
          if (_cursor.isNull(_cursorIndexOfMarks)) {
            _tmpMarks = null;
          } else {
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
          }
          final String _tmpMarkAcademicTerm;
          if (_cursor.isNull(_cursorIndexOfMarkAcademicTerm)) {
            _tmpMarkAcademicTerm = null;
          } else {
            _tmpMarkAcademicTerm = _cursor.getString(_cursorIndexOfMarkAcademicTerm);
          }
          final String _tmpMarkAverage;
          if (_cursor.isNull(_cursorIndexOfMarkAverage)) {
            _tmpMarkAverage = null;
          } else {
            _tmpMarkAverage = _cursor.getString(_cursorIndexOfMarkAverage);
          }
          final String _tmpMotivationText;
          if (_cursor.isNull(_cursorIndexOfMotivationText)) {
            _tmpMotivationText = null;
          } else {
            _tmpMotivationText = _cursor.getString(_cursorIndexOfMotivationText);
          }
          _result = new SubjectPerformanceRoomEntity(_tmpAcademicTermId,_tmpSubjectId,_tmpDateUpdate,_tmpAccessToken,_tmpSubject,_tmpMarks,_tmpMarkAcademicTerm,_tmpMarkAverage,_tmpMotivationText);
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

  // Lists all mark history rows stored under the token, with each markId read as a long.
  @Override
  public List<MarkChangeHistoryRoomEntity> getAllMarkHistory(String accessToken) {
    final String _sql = "SELECT * FROM mark_history WHERE accessToken = ?";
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
        final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "markId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
        final List<MarkChangeHistoryRoomEntity> _result = new ArrayList<MarkChangeHistoryRoomEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MarkChangeHistoryRoomEntity _item;
          final long _tmpMarkId;
          // markId is read straight as a long, since it is always stored as an integer by the
          // insert adapter.
          _tmpMarkId = _cursor.getLong(_cursorIndexOfMarkId);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpHistory;
          if (_cursor.isNull(_cursorIndexOfHistory)) {
            _tmpHistory = null;
          } else {
            _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
          }
          _item = new MarkChangeHistoryRoomEntity(_tmpMarkId,_tmpDateUpdate,_tmpAccessToken,_tmpHistory);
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

  // The long markId is bound as an integer beside the token, and both must match. With no such row
  // the method returns null.
  @Override
  public MarkChangeHistoryRoomEntity getMarkHistoryById(String accessToken, long markId) {
    final String _sql = "SELECT * FROM mark_history WHERE accessToken = ? AND markId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, markId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "markId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
        final MarkChangeHistoryRoomEntity _result;
        if(_cursor.moveToFirst()) {
          final long _tmpMarkId;
          _tmpMarkId = _cursor.getLong(_cursorIndexOfMarkId);
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpHistory;
          if (_cursor.isNull(_cursorIndexOfHistory)) {
            _tmpHistory = null;
          } else {
            _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
          }
          _result = new MarkChangeHistoryRoomEntity(_tmpMarkId,_tmpDateUpdate,_tmpAccessToken,_tmpHistory);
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

  // Returns the threshold row saved under the token, or null when there is none. If more than one
  // row matches, only the first is mapped.
  @Override
  public SettingsRuleRoomEntity getSettingsRule(String accessToken) {
    final String _sql = "SELECT * FROM settings_marks WHERE accessToken = ?";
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
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfMarkFiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "markFiveFrom");
        final int _cursorIndexOfMarkFourFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "markFourFrom");
        final int _cursorIndexOfMarkThreeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "markThreeFrom");
        final SettingsRuleRoomEntity _result;
        if(_cursor.moveToFirst()) {
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final double _tmpMarkFiveFrom;
          // The thresholds are read as primitive doubles without a null check, in the same order
          // the insert adapter wrote them: five, four, then three.
          _tmpMarkFiveFrom = _cursor.getDouble(_cursorIndexOfMarkFiveFrom);
          final double _tmpMarkFourFrom;
          _tmpMarkFourFrom = _cursor.getDouble(_cursorIndexOfMarkFourFrom);
          final double _tmpMarkThreeFrom;
          _tmpMarkThreeFrom = _cursor.getDouble(_cursorIndexOfMarkThreeFrom);
          _result = new SettingsRuleRoomEntity(_tmpDateUpdate,_tmpAccessToken,_tmpMarkFiveFrom,_tmpMarkFourFrom,_tmpMarkThreeFrom);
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

  // Lists every classroom rating row of the token, one entity per term row, or an empty list when
  // none is stored.
  @Override
  public List<GetClassroomMarksRoomEntity> getAllClassroomMarks(String accessToken) {
    final String _sql = "SELECT * FROM classroom_marks WHERE accessToken = ?";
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
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfClassroomMarksRating = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomMarksRating");
        final int _cursorIndexOfLeaderboardPlaceText = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardPlaceText");
        final List<GetClassroomMarksRoomEntity> _result = new ArrayList<GetClassroomMarksRoomEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GetClassroomMarksRoomEntity _item;
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpClassroomMarksRating;
          if (_cursor.isNull(_cursorIndexOfClassroomMarksRating)) {
            _tmpClassroomMarksRating = null;
          } else {
            _tmpClassroomMarksRating = _cursor.getString(_cursorIndexOfClassroomMarksRating);
          }
          final String _tmpLeaderboardPlaceText;
          if (_cursor.isNull(_cursorIndexOfLeaderboardPlaceText)) {
            _tmpLeaderboardPlaceText = null;
          } else {
            _tmpLeaderboardPlaceText = _cursor.getString(_cursorIndexOfLeaderboardPlaceText);
          }
          _item = new GetClassroomMarksRoomEntity(_tmpAcademicTermId,_tmpDateUpdate,_tmpAccessToken,_tmpClassroomMarksRating,_tmpLeaderboardPlaceText);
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

  // Fetches one classroom rating row by token and term id, both as text, returning null when no
  // row matches.
  @Override
  public GetClassroomMarksRoomEntity getClassroomMarksByAcademicTermId(String accessToken,
      String academicTermId) {
    final String _sql = "SELECT * FROM classroom_marks WHERE accessToken = ? AND academicTermId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    if (academicTermId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, academicTermId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAcademicTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicTermId");
        final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfClassroomMarksRating = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomMarksRating");
        final int _cursorIndexOfLeaderboardPlaceText = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardPlaceText");
        final GetClassroomMarksRoomEntity _result;
        // Only the first row is mapped, and it feeds the constructor in column order: term id,
        // date, token, rating, leaderboard text.
        if(_cursor.moveToFirst()) {
          final String _tmpAcademicTermId;
          if (_cursor.isNull(_cursorIndexOfAcademicTermId)) {
            _tmpAcademicTermId = null;
          } else {
            _tmpAcademicTermId = _cursor.getString(_cursorIndexOfAcademicTermId);
          }
          final String _tmpDateUpdate;
          if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
            _tmpDateUpdate = null;
          } else {
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpClassroomMarksRating;
          if (_cursor.isNull(_cursorIndexOfClassroomMarksRating)) {
            _tmpClassroomMarksRating = null;
          } else {
            _tmpClassroomMarksRating = _cursor.getString(_cursorIndexOfClassroomMarksRating);
          }
          final String _tmpLeaderboardPlaceText;
          if (_cursor.isNull(_cursorIndexOfLeaderboardPlaceText)) {
            _tmpLeaderboardPlaceText = null;
          } else {
            _tmpLeaderboardPlaceText = _cursor.getString(_cursorIndexOfLeaderboardPlaceText);
          }
          _result = new GetClassroomMarksRoomEntity(_tmpAcademicTermId,_tmpDateUpdate,_tmpAccessToken,_tmpClassroomMarksRating,_tmpLeaderboardPlaceText);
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

  // The empty list means this DAO needs no type converters: every field maps straight to a SQLite
  // TEXT, INTEGER or REAL value in the binds and reads above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
