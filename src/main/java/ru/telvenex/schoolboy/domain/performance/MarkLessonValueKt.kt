/*
 * Maps lesson marks to display values: a grade number from 1 to 5, with DASH as 0, and a colour
 * resource for a mark or a number. Both colour lookups give the same colour for each grade, use
 * pink for both 1 and 2, and return null where no colour applies.
 */
@file:JvmName("MarkLessonValueKt")

package ru.telvenex.schoolboy.domain.performance

import ru.telvenex.schoolboy.R

fun MarkLessonValue.getMarkNumber(): Int {
    return when (this) {
        MarkLessonValue.AWFUL -> 1
        MarkLessonValue.BAD -> 2
        MarkLessonValue.AVERAGE -> 3
        MarkLessonValue.GOOD -> 4
        MarkLessonValue.EXCELLENT -> 5
        MarkLessonValue.DASH -> 0
    }
}

fun MarkLessonValue.getBackgroundByMarkValue(): Int? {

    return when (this) {
        MarkLessonValue.EXCELLENT -> R.color.green
        MarkLessonValue.GOOD -> R.color.yellow
        MarkLessonValue.AVERAGE -> R.color.orange
        MarkLessonValue.BAD -> R.color.pink
        MarkLessonValue.AWFUL -> R.color.pink
        MarkLessonValue.DASH -> null                        // no background for a dash
    }
}

/**
 * The comparison is exact, so only whole grades from 1.0 to 5.0 get a colour. An average such as
 * 4.5 returns null.
 */
fun Double.getBackgroundByString(): Int? {
    return when {

        this == 5.0 -> R.color.green
        this == 4.0 -> R.color.yellow
        this == 3.0 -> R.color.orange
        this == 2.0 -> R.color.pink
        this == 1.0 -> R.color.pink
        else -> null
    }
}
