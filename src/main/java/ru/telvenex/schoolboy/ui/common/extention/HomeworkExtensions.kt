/*
 * Turns HomeworkProgress counts into a HomeworkStatusStateVO variant that carries localized text.
 * The branches are tried in order, and any count pair that fits none of them falls through to
 * NoInformation. Progress text for the Tatar locale formats the total through getTatarAffixNumber.
 */
package ru.telvenex.schoolboy.ui.common.extention

import android.content.Context

import androidx.annotation.StringRes

import com.yariksoffice.lingver.Lingver

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO.Completed
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO.InProgress
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO.More
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO.NoInformation
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO.NoMore
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusStateVO.NotStarted
import ru.telvenex.schoolboy.util.getTatarAffixNumber

/**
 * Example: total 5 and completed 0 gives NotStarted; total 5 and completed 2 gives InProgress;
 * total 5 and completed 5 gives Completed. Total 0 gives More or NoMore, depending on hasMore. A
 * negative count, or completed greater than total, gives NoInformation.
 */
fun HomeworkProgress.getHomeworkStatusStateVO(context: Context): HomeworkStatusStateVO =
    when {
        // The total is passed twice: once to pick the plural form and once to fill the
        // placeholder.
        this.total > 0 && this.completed == 0 -> {
            NotStarted(
                context.resources.getQuantityString(
                    R.plurals.homework_tasks_number,
                    total,
                    total
            ))
        }
        this.total > 0 && this.completed > 0 && this.completed < this.total -> {
            // The first placeholder gets the remaining count; for total 5 and completed 2 that is
            // 3 and 5. The raw completed and total values are also passed on.
            InProgress(
                getHomeworkProgressString(
                context,
                R.string.homework_in_progress_status_name,
                total - completed,
                total
                ),
                completed,
                total
            )
        }
        this.total > 0 && this.completed == this.total -> {
            Completed(
                context.getString(R.string.homework_completed_status_name),
                context.getString(R.string.homework_completed_status_description)
            )
        }
        this.total == 0 && this.hasMore -> {
            More(
                context.getString(R.string.has_more_homework_status_name),
                context.getString(R.string.has_more_homework_status_description)
            )
        }
        this.total == 0 && !this.hasMore -> {
            NoMore(
                context.getString(R.string.no_more_homework_status_name),
                context.getString(R.string.no_more_homework_status_description)
            )
        }
        else -> NoInformation(
            context.getString(R.string.common_something_went_wrong)
        )
    }

/**
 * The language of Lingver's current locale is compared with Language.TT.tag. Only in the Tatar
 * case is the second argument replaced by getTatarAffixNumber(total).
 */
private fun getHomeworkProgressString(context: Context, @StringRes resId: Int, completed: Int, total: Int) =
    if (Lingver.getInstance().getLocale().language != Language.TT.tag) {
        context.getString(resId, completed, total)
    } else {
        context.getString(resId, completed, getTatarAffixNumber(total))
    }
