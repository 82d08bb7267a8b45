/*
 * Holds one nullable classroom marks result for the UI, compared by that field.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity

data class ClassRoomRatingBySubjectVO(val classroomMarksRatingBySubject: GetClassroomMarksEntity?)
