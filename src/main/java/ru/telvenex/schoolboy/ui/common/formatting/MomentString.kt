/*
 * Turns java.time values into display strings for the UI using two groups of formatters. The
 * fixed-pattern formatters work at any time. The localized formatters are built by localize() from
 * Android string resources holding month and weekday names, and the methods using them throw
 * IllegalStateException until localize() has run. Those localized methods pick a formatter by
 * comparing the value's year with the current year, leaving the year out when they match.
 * createLocalizedFormatter assembles each localized formatter in order from PatternPart pieces,
 * and calling localize() again rebuilds all eight of them.
 */
package ru.telvenex.schoolboy.ui.common.formatting

import android.content.res.Resources
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale
import ru.telvenex.schoolboy.R

object MomentString {

    /**
     * ofPattern binds these formatters to the JVM default locale when the object is initialized,
     * so MMM and MMMM text follows that locale rather than the resource strings.
     */
    private val FORMATTER_DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
    private val FORMATTER_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val FORMATTER_TIME = DateTimeFormatter.ofPattern("HH:mm")
    private val FORMATTER_DAY = DateTimeFormatter.ofPattern("d")
    private val FORMATTER_MONTH = DateTimeFormatter.ofPattern("d MMM")
    private val FORMATTER_DAY_AND_MONTH = DateTimeFormatter.ofPattern("dd.MM")
    private val FORMATTER_DAY_MONTH_TIME = DateTimeFormatter.ofPattern("d MMMM HH:mm")

    /**
     * These eight are assigned only in localize(); reading one earlier would throw
     * UninitializedPropertyAccessException, which checkLocalized turns into a clearer
     * IllegalStateException.
     */
    private lateinit var dateFormatter: DateTimeFormatter
    private lateinit var dateWithYearFormatter: DateTimeFormatter
    private lateinit var dateWithWeekdayFormatter: DateTimeFormatter
    private lateinit var dateWithYearAndWeekdayFormatter: DateTimeFormatter
    private lateinit var dateWithYearAndWeekdayUpperCaseFormatter: DateTimeFormatter
    private lateinit var monthFormatter: DateTimeFormatter
    private lateinit var monthWithYearFormatter: DateTimeFormatter
    private lateinit var weekdayFormatter: DateTimeFormatter

    /**
     * Set only after every lateinit formatter above has been assigned, so a true value means all
     * of them are readable.
     */
    private var isLocalized = false

    /**
     * Each name map is read once here and shared by several formatters. In-date month names follow
     * a day number, while standalone names appear alone or before a year. With dateFormatter, day
     * 5 prints "5 " followed by the in-date name for that month.
     */
    fun localize(resources: Resources) {
        val standaloneMonthsMap = standaloneMonthsMap(resources)
        val inDateMonthsMap = inDateMonthsMap(resources)
        val weekdaysMap = weekdaysMap(resources)
        val weekdaysUpperCaseMap = weekdaysUpperCaseMap(resources)

        dateFormatter = createLocalizedFormatter(PatternPart.Usual("d "), PatternPart.Month(inDateMonthsMap))
        dateWithYearFormatter = createLocalizedFormatter(PatternPart.Usual("d "), PatternPart.Month(inDateMonthsMap), PatternPart.Usual(" yyyy"))
        dateWithWeekdayFormatter = createLocalizedFormatter(PatternPart.Usual("d "), PatternPart.Month(inDateMonthsMap), PatternPart.Usual(", "), PatternPart.Weekday(weekdaysMap))
        weekdayFormatter = createLocalizedFormatter(PatternPart.Weekday(weekdaysMap))
        dateWithYearAndWeekdayFormatter = createLocalizedFormatter(PatternPart.Usual("d "), PatternPart.Month(inDateMonthsMap), PatternPart.Usual(" yyyy, "), PatternPart.Weekday(weekdaysMap))
        dateWithYearAndWeekdayUpperCaseFormatter = createLocalizedFormatter(PatternPart.Usual("d "), PatternPart.Month(inDateMonthsMap), PatternPart.Usual(" yyyy, "), PatternPart.Weekday(weekdaysUpperCaseMap))

        monthFormatter = createLocalizedFormatter(PatternPart.Month(standaloneMonthsMap))
        monthWithYearFormatter = createLocalizedFormatter(PatternPart.Month(standaloneMonthsMap), PatternPart.Usual(" yyyy"))

        isLocalized = true
    }

    /**
     * Keys are Long because appendText(TemporalField, Map<Long, String>) requires them, and they
     * match MONTH_OF_YEAR values 1 to 12.
     */
    private fun standaloneMonthsMap(resources: Resources) = mapOf(
        1L to resources.getString(R.string.january_standalone),
        2L to resources.getString(R.string.february_standalone),
        3L to resources.getString(R.string.march_standalone),
        4L to resources.getString(R.string.april_standalone),
        5L to resources.getString(R.string.may_standalone),
        6L to resources.getString(R.string.june_standalone),
        7L to resources.getString(R.string.july_standalone),
        8L to resources.getString(R.string.august_standalone),
        9L to resources.getString(R.string.september_standalone),
        10L to resources.getString(R.string.october_standalone),
        11L to resources.getString(R.string.november_standalone),
        12L to resources.getString(R.string.december_standalone)
    )

    private fun inDateMonthsMap(resources: Resources) = mapOf(
        1L to resources.getString(R.string.january_in_date),
        2L to resources.getString(R.string.february_in_date),
        3L to resources.getString(R.string.march_in_date),
        4L to resources.getString(R.string.april_in_date),
        5L to resources.getString(R.string.may_in_date),
        6L to resources.getString(R.string.june_in_date),
        7L to resources.getString(R.string.july_in_date),
        8L to resources.getString(R.string.august_in_date),
        9L to resources.getString(R.string.september_in_date),
        10L to resources.getString(R.string.october_in_date),
        11L to resources.getString(R.string.november_in_date),
        12L to resources.getString(R.string.december_in_date)
    )

    /**
     * Keys follow ISO DAY_OF_WEEK, where 1 is Monday and 7 is Sunday, and the names are
     * lower-cased with the default locale.
     */
    private fun weekdaysMap(resources: Resources) = mapOf(
        1L to resources.getString(R.string.monday_short).toLowerCase(Locale.getDefault()),
        2L to resources.getString(R.string.tuesday_short).toLowerCase(Locale.getDefault()),
        3L to resources.getString(R.string.wednesday_short).toLowerCase(Locale.getDefault()),
        4L to resources.getString(R.string.thursday_short).toLowerCase(Locale.getDefault()),
        5L to resources.getString(R.string.friday_short).toLowerCase(Locale.getDefault()),
        6L to resources.getString(R.string.saturday_short).toLowerCase(Locale.getDefault()),
        7L to resources.getString(R.string.sunday_short).toLowerCase(Locale.getDefault())
    )

    /**
     * The same short names upper-cased, used only by dateWithYearAndWeekdayUpperCaseFormatter.
     */
    private fun weekdaysUpperCaseMap(resources: Resources) = mapOf(
        1L to resources.getString(R.string.monday_short).toUpperCase(Locale.getDefault()),
        2L to resources.getString(R.string.tuesday_short).toUpperCase(Locale.getDefault()),
        3L to resources.getString(R.string.wednesday_short).toUpperCase(Locale.getDefault()),
        4L to resources.getString(R.string.thursday_short).toUpperCase(Locale.getDefault()),
        5L to resources.getString(R.string.friday_short).toUpperCase(Locale.getDefault()),
        6L to resources.getString(R.string.saturday_short).toUpperCase(Locale.getDefault()),
        7L to resources.getString(R.string.sunday_short).toUpperCase(Locale.getDefault())
    )

    /**
     * Parts are appended in the given order, so the argument order is the output order. The
     * resulting formatter uses the builder's default locale.
     */
    private fun createLocalizedFormatter(vararg parts: MomentString.PatternPart): DateTimeFormatter {
        val builder = DateTimeFormatterBuilder()
        for (part in parts) {
            when {
                // Text in Usual goes through appendPattern, so letters such as d and yyyy act as
                // pattern letters and any literal word would need quoting. A blank or
                // whitespace-only part is dropped entirely.
                part is PatternPart.Usual && !part.string.isBlank() -> builder.appendPattern(part.string)
                // Month and weekday text comes from the supplied map instead of locale data, keyed
                // by the field's numeric value.
                part is PatternPart.Month -> builder.appendText(ChronoField.MONTH_OF_YEAR, part.map)
                part is PatternPart.Weekday -> builder.appendText(ChronoField.DAY_OF_WEEK, part.map)
            }
        }
        return builder.toFormatter()
    }

    private fun checkLocalized() {
        if (!isLocalized) {
            throw IllegalStateException("Please call localize() before formatting")
        }
    }

    /**
     * In the current year this prints day and in-date month; in any other year " yyyy" is
     * appended.
     */
    fun date(moment: LocalDate): String {
        checkLocalized()
        return chooseFormatterByYear(moment.year, dateFormatter, dateWithYearFormatter).format(moment)
    }

    fun dateRequiredWithYear(moment: LocalDate): String {
        checkLocalized()
        // Both formatter arguments are the same upper-case one, so the year and weekday are always
        // printed whatever the year.
        return chooseFormatterByYear(moment.year, dateWithYearAndWeekdayUpperCaseFormatter, dateWithYearAndWeekdayUpperCaseFormatter).format(moment)
    }

    fun date(moment: LocalDateTime): String {
        return date(moment.toLocalDate())
    }

    /**
     * toLocalDate keeps the value's own zone, with no conversion to the system zone.
     */
    fun date(moment: ZonedDateTime): String {
        return date(moment.toLocalDate())
    }


    /**
     * LocalDate.now() reads the system clock and default zone on every call, so the same input can
     * format differently after the year changes.
     */
    private fun chooseFormatterByYear(momentYear: Int, currentYearFormatter: DateTimeFormatter, otherYearFormatter: DateTimeFormatter): DateTimeFormatter {
        return if (momentYear == LocalDate.now().year) currentYearFormatter else otherYearFormatter
    }

    fun dateWithWeekday(moment: LocalDate): String {
        checkLocalized()
        // Gives day, month and weekday in the current year, and inserts the year before the
        // weekday otherwise.
        return chooseFormatterByYear(moment.year, dateWithWeekdayFormatter, dateWithYearAndWeekdayFormatter).format(moment)
    }

    fun weekday(moment: LocalDateTime): String {
        checkLocalized()
        // Only the weekday name from the lower-case map, with no year logic.
        return weekdayFormatter.format(moment.toLocalDate())
    }

    fun dateWithWeekday(moment: LocalDateTime): String {
        checkLocalized()
        return dateWithWeekday(moment.toLocalDate())
    }

    fun month(moment: YearMonth): String {
        checkLocalized()
        // Uses standalone month names, appending the year only when it differs from the current
        // one.
        return chooseFormatterByYear(moment.year, monthFormatter, monthWithYearFormatter).format(moment)
    }

    /**
     * This and the fixed-pattern methods below don't depend on localize().
     */
    fun time(moment: LocalDateTime): String {
        return FORMATTER_TIME.format(moment)
    }

    fun dateTime(moment: LocalDateTime): String {
        return FORMATTER_DATE_TIME.format(moment)
    }

    fun dateTimeDayAndMonth(moment: LocalDateTime): String {
        return FORMATTER_DAY_AND_MONTH.format(moment)
    }

    fun dateSimple(moment: LocalDateTime): String {
        return FORMATTER_DATE.format(moment)
    }

    fun dateSimple(moment: LocalDate): String {
        return FORMATTER_DATE.format(moment)
    }

    /**
     * When both dates share year and month, the start shows only the day number, so the 3rd to the
     * 10th gives "3", the delimiter, then date(end). Otherwise the start is formatted in full by
     * date(). The end always goes through date(), so localize() is required either way.
     */
    fun datePeriod(startMoment: LocalDate, endMoment: LocalDate, delimiter: String): String {
        val start: String = if (YearMonth.from(startMoment) == YearMonth.from(endMoment))
            FORMATTER_DAY.format(startMoment)
        else
            date(startMoment)
        return start + delimiter + date(endMoment)
    }

    fun datePeriod(startMoment: LocalDateTime, endMoment: LocalDateTime, delimiter: String): String {
        return datePeriod(startMoment.toLocalDate(), endMoment.toLocalDate(), delimiter)
    }

    fun dayMonthPeriod(startMoment: LocalDateTime, endMoment: LocalDateTime, delimiter: String): String {
        return dayMonthPeriod(startMoment.toLocalDate(), endMoment.toLocalDate(), delimiter)
    }

    /**
     * Both ends use the fixed "d MMM" pattern and default-locale abbreviations, with no year
     * shown.
     */
    private fun dayMonthPeriod(startMoment: LocalDate, endMoment: LocalDate, delimiter: String): String {
        val formatter = FORMATTER_MONTH
        // Strips any period that the locale's abbreviated month text contains; the pattern itself
        // adds none.
        val start = formatter.format(startMoment).replace(".", "")
        val end = formatter.format(endMoment).replace(".", "")
        return start + delimiter + end
    }

    fun dayMonth(monthDate: LocalDate): String {
        // Same cleanup as dayMonthPeriod for a single date.
        return FORMATTER_MONTH.format(monthDate).replace(".", "")
    }

    fun timePeriod(startMoment: LocalDateTime, endMoment: LocalDateTime, delimiter: String): String {
        val formatter = FORMATTER_TIME
        // Only hours and minutes are shown, so a range that crosses midnight shows no date change.
        return formatter.format(startMoment) + delimiter + formatter.format(endMoment)
    }

    fun dayMonthTime(dayMonthTimeDate: LocalDateTime?): String? {
        // A null input yields null instead of throwing.
        return dayMonthTimeDate?.let { FORMATTER_DAY_MONTH_TIME.format(it) }
    }

    /**
     * The three kinds of pieces createLocalizedFormatter accepts: raw pattern text, or a month or
     * weekday field with its own name map.
     */
    sealed class PatternPart {

        data class Usual(val string: String) : PatternPart()

        data class Weekday(val map: Map<Long, String>) : PatternPart()

        data class Month(val map: Map<Long, String>) : PatternPart()
    }

}
