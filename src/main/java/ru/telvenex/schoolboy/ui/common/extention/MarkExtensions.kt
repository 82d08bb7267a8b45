/*
 * Turns performance marks into the strings, drawables and colours that show them. Term marks and
 * lesson marks map straight from their enum values, while an average is first put into a band by
 * the private `band` against three thresholds the caller passes in. The four average functions
 * then pick a dot, a background, an icon or a colour for that band. A band of null, from an
 * average that is no number, gives null from each of them.
 */
package ru.telvenex.schoolboy.ui.common.extention

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.performance.MarkAcademicTermValue
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.domain.performance.MarkDisplayValues
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue
import ru.telvenex.schoolboy.domain.performance.MarkProgress
import ru.telvenex.schoolboy.domain.performance.getMarkNumber

/**
 * The band of an average against the user's thresholds: below [three] it is a two, from [three] a
 * three, from [four] a four and from [five] a five. An average that is no number has no band.
 */
private enum class AverageBand { BAD, AVERAGE, GOOD, EXCELLENT }

/**
 * The thresholds are not checked against each other; whichever is tested first wins.
 */
private fun MarkAverage.band(three: Double, four: Double, five: Double): AverageBand? {
    // A decimal comma is read as a point, so "4,5" parses as 4.5. Text such as a dash or an empty
    // string gives no number and so no band.
    val average = value.replace(',', '.').toDoubleOrNull() ?: return null
    // Tested from the highest band down, so the first match wins. With thresholds 2.5, 3.5 and
    // 4.5, an average of 3.6 fails the five and passes the four, so it is GOOD. Exactly 4.5 is
    // EXCELLENT, because every bound is inclusive.
    return when {
        average >= five -> AverageBand.EXCELLENT
        average >= four -> AverageBand.GOOD
        average >= three -> AverageBand.AVERAGE
        else -> AverageBand.BAD
    }
}

/**
 * The pass, exemption and not-certified values take the code symbol of their display value; graded
 * values and the dash use their own short strings. The `when` has no else, so a new enum value
 * will not compile until it is mapped here.
 */
@StringRes
fun MarkAcademicTermValue.getMarkShortDisplayValueResId(): Int = when (this) {
    MarkAcademicTermValue.SUCCESS -> MarkDisplayValues.Pass.codeSymbol
    MarkAcademicTermValue.FAILURE -> MarkDisplayValues.NoPass.codeSymbol
    MarkAcademicTermValue.FREED -> MarkDisplayValues.Exemption.codeSymbol
    MarkAcademicTermValue.NOT_CERTIFIED -> MarkDisplayValues.NotCertified.codeSymbol
    MarkAcademicTermValue.NOT_CERTIFIED_ILL -> MarkDisplayValues.NotCertifiedDueToIllness.codeSymbol
    MarkAcademicTermValue.NOT_CERTIFIED_MISSED -> MarkDisplayValues.NotCertifiedByPass.codeSymbol
    MarkAcademicTermValue.BAD -> R.string.performance_mark_bad_short
    MarkAcademicTermValue.AVERAGE -> R.string.performance_mark_average_short
    MarkAcademicTermValue.GOOD -> R.string.performance_mark_good_short
    MarkAcademicTermValue.EXCELLENT -> R.string.performance_mark_excellent_short
    MarkAcademicTermValue.DASH -> R.string.performance_mark_dash_short
}

/**
 * The coloured dot of a graded term mark; the other values have none.
 */
@DrawableRes
fun MarkAcademicTermValue.getMarkIndicatorResId(): Int? = when (this) {
    // Same colour order as the average dot: green, yellow, orange, pink from best to worst.
    MarkAcademicTermValue.EXCELLENT -> R.drawable.green_bg_round_without_stroke
    MarkAcademicTermValue.GOOD -> R.drawable.yellow_bg_round_without_stroke
    MarkAcademicTermValue.AVERAGE -> R.drawable.orange_bg_round_without_stroke
    MarkAcademicTermValue.BAD -> R.drawable.pink_bg_round_without_stroke
    else -> null
}

/**
 * The coloured dot of an average, by its band.
 */
@DrawableRes
fun MarkAverage.getMarkResIdIndicator(three: Double, four: Double, five: Double): Int? =
    when (band(three, four, five)) {
        // The same drawables as the term-mark dot, so a term mark and an average of one band look
        // alike.
        AverageBand.EXCELLENT -> R.drawable.green_bg_round_without_stroke
        AverageBand.GOOD -> R.drawable.yellow_bg_round_without_stroke
        AverageBand.AVERAGE -> R.drawable.orange_bg_round_without_stroke
        AverageBand.BAD -> R.drawable.pink_bg_round_without_stroke
        null -> null
    }

/**
 * The rounded background for the same band, in the same four colours.
 */
@DrawableRes
fun getMarkBackroundResId(markAverage: MarkAverage, three: Double, four: Double, five: Double): Int? =
    when (markAverage.band(three, four, five)) {
        AverageBand.EXCELLENT -> R.drawable.bg_green_rounded
        AverageBand.GOOD -> R.drawable.bg_yellow_rounded
        AverageBand.AVERAGE -> R.drawable.bg_orange_rounded
        AverageBand.BAD -> R.drawable.bg_pink_rounded
        null -> null
    }

/**
 * The motivation icon; like the functions beside it, it gives null for an average that cannot be
 * parsed.
 */
@DrawableRes
fun getMarkIconResId(markAverage: MarkAverage, three: Double, four: Double, five: Double): Int? =
    when (markAverage.band(three, four, five)) {
        AverageBand.EXCELLENT -> R.drawable.ic_mark_motivation_excellent
        AverageBand.GOOD -> R.drawable.ic_mark_motivation_good
        AverageBand.AVERAGE -> R.drawable.ic_mark_motivation_average
        AverageBand.BAD -> R.drawable.ic_mark_motivation_bad
        null -> null
    }

/**
 * A colour resource, not a colour value; the caller still has to resolve it.
 */
@ColorRes
fun getMarkMotivationResId(markAverage: MarkAverage, three: Double, four: Double, five: Double): Int? =
    when (markAverage.band(three, four, five)) {
        AverageBand.EXCELLENT -> R.color.green
        AverageBand.GOOD -> R.color.yellow
        AverageBand.AVERAGE -> R.color.orange
        AverageBand.BAD -> R.color.pink
        null -> null
    }

/**
 * The arrow of a rising or falling average; a stable one has none.
 */
@DrawableRes
fun MarkProgress.getIconResId(): Int? = when (this) {
    MarkProgress.UP -> R.drawable.ic_mark_progress_up
    MarkProgress.DOWN -> R.drawable.ic_mark_progress_down
    MarkProgress.STABLE -> null
}

/**
 * The grade as shown on a mark, "1" to "5"; a dash shows as one.
 */
fun MarkLessonValue.getMarkText(): String =
    if (this == MarkLessonValue.DASH) "–" else getMarkNumber().toString()
