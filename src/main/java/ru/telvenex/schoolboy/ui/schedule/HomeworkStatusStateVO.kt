package ru.telvenex.schoolboy.ui.schedule

/**
 * The homework row of the day schedule: how far the day's homework has got, with the texts that
 * [HomeworkStatusView] shows for it.
 */
sealed class HomeworkStatusStateVO {
    /**
     * Every state has a title. Only Completed, More and NoMore carry a description. InProgress
     * with 2 of 5 fills the bar to 40%.
     */
    abstract val name: String

    /** The day has homework and none of it is done. */
    data class NotStarted(override val name: String) : HomeworkStatusStateVO()

    /** Part of the day's homework is done: [completed] of [total] tasks. */
    data class InProgress(
        override val name: String,
        val completed: Int,
        val total: Int,
    ) : HomeworkStatusStateVO()

    /** All of the day's homework is done. */
    data class Completed(override val name: String, val description: String) : HomeworkStatusStateVO()

    /** The day has no homework but later days have some still to do. */
    data class More(override val name: String, val description: String) : HomeworkStatusStateVO()

    /** No homework is left to do. */
    data class NoMore(override val name: String, val description: String) : HomeworkStatusStateVO()

    /** The progress could not be loaded. */
    data class NoInformation(override val name: String) : HomeworkStatusStateVO()
}
