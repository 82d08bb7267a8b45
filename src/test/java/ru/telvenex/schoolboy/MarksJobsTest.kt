/*
 * Drives the performance tab of the running app under Robolectric against the stub server and
 * checks what it shows against values worked out from the server's store. The helpers build
 * expected values from the store: a term's marks, their weighted average and the current term.
 * They also find views by id, read the rows that lists have on screen, and poll until a condition
 * holds. Each test stores a session before launching the activity, moves by clicking and waiting
 * for the navigation destination, then compares shown texts, adapter items or store state with
 * those expected values. Content loads asynchronously, so reads sit inside waits rather than plain
 * asserts.
 */
package ru.telvenex.schoolboy

import android.app.NotificationManager
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.OAuthUrlData
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.stubserver.Store
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.performance.PerformanceTabFragment
import ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm.AcademicTermDialogFragment
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem
import ru.telvenex.schoolboy.ui.performance.mark.average.SubjectAverageMarksFragment
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.AverageMarkView
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.RatingPlaceView
import ru.telvenex.schoolboy.ui.performance.mark.finalmark.SubjectFinalMarksFragment
import ru.telvenex.schoolboy.ui.performance.mark.year.SubjectYearMarksFragment

/** The performance tab: term averages, year and final marks, a subject's marks and
 * calculator, ratings, the term system, mark notifications, the mark legend. */
@RunWith(RobolectricTestRunner::class)
class MarksJobsTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use goes through the server again and later
     * reads, such as termGroup after the dialog choice, are made afresh.
     */
    private val store get() = server.store()
    private val pupil get() = store.user("pupil")

    /**
     * Maps a mark's value to 1..5 by its place in the list, so "GOOD" is index 3 and gives 4; any
     * other value gives indexOf -1 plus 1, that is 0, which callers treat as ungraded.
     */
    private fun number(m: Store.Mark) = listOf("AWFUL", "BAD", "AVERAGE", "GOOD", "EXCELLENT").indexOf(m.value) + 1

    /** The pupil's marks of [subjectId] in the term, dashes included, as the server keeps them. */
    private fun marksIn(termId: String, subjectId: String): List<Store.Mark> {
        // The term's bounds are inclusive at both ends: a lesson on term.from or term.to counts,
        // because only dates strictly before or after are dropped.
        val term = store.term(termId)
        return store.marks(pupil.id).filter {
            it.lesson.subjectId == subjectId && !it.lesson.date.isBefore(term.from) && !it.lesson.date.isAfter(term.to)
        }
    }

    /** The weighted average of the graded marks, as the server writes it ("4.33"). */
    private fun average(marks: List<Store.Mark>): String {
        val graded = marks.filter { number(it) > 0 }
        // Zero-valued marks are dropped before both sums; for a 5 of weight 2 and a 3 of weight 1
        // this is (10 + 3) / 3 = 4.333…, formatted as "4.33". Locale.ROOT keeps the decimal point
        // a dot whatever the test machine's locale; with no graded marks both sums are 0 and 0.0 /
        // 0 is NaN, formatted as "NaN".
        return String.format(Locale.ROOT, "%.2f", graded.sumOf { number(it) * it.weight }.toDouble() / graded.sumOf { it.weight })
    }

    /**
     * Checks the terms "1" to "4" in that order and takes the first whose inclusive range holds
     * the store's today; first() throws NoSuchElementException if none does.
     */
    private fun currentTermId() = listOf("1", "2", "3", "4").first {
        val t = store.term(it)
        !store.today.isBefore(t.from) && !store.today.isAfter(t.to)
    }

    /**
     * Fragments of the nav host's child manager; the last one is taken below as the destination or
     * dialog just opened.
     */
    private fun navFragments(activity: AppActivity): List<Fragment> =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments

    /**
     * Depth-first search that includes the root; a match is returned without searching its own
     * children, and a null root or a non-group leaf gives an empty list.
     */
    private fun views(root: View?, id: Int): List<View> = when {
        root == null -> emptyList()
        root.id == id -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Matches that are not TextViews are dropped, so the result can be shorter than views(root,
     * id).
     */
    private fun text(root: View?, id: Int) = views(root, id).filterIsInstance<TextView>().map { it.text.toString() }

    /** The shown rows of the lists under [root], each as its texts. */
    private fun rows(root: View?): List<List<String>> = when (root) {
        // Only a RecyclerView's attached children become rows, one per child via AppRun.texts, so
        // rows scrolled off screen or not yet bound are absent; other groups are only searched for
        // nested lists.
        null -> emptyList()
        is RecyclerView -> (0 until root.childCount).map { AppRun.texts(root.getChildAt(it)) }
        is ViewGroup -> (0 until root.childCount).flatMap { rows(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A row matches when one of its texts equals title exactly; no match gives an empty list,
     * which compares unequal to any expected row.
     */
    private fun rowOf(root: View?, title: String) = rows(root).firstOrNull { title in it }.orEmpty()

    /** Starts signed in and opens the performance tab from the bottom navigation. */
    private fun openPerformance(): AppActivity {
        // The session is stored before launching, so the activity starts signed in as the store's
        // pupil.
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        // The tab is clicked only once shown, then the wait on the destination confirms the
        // navigation happened.
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.tabPerformance)?.isShown == true })
        activity.findViewById<View>(R.id.tabPerformance).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabPerformance })
        return activity
    }

    /**
     * first() throws if the performance tab fragment is not among the nav host's fragments.
     */
    private fun performanceTab(activity: AppActivity) = navFragments(activity).filterIsInstance<PerformanceTabFragment>().first()

    /** The shown page of the term [termId] in the performance tab. */
    private inline fun <reified T : Fragment> page(activity: AppActivity, termId: String): View? =
        performanceTab(activity).childFragmentManager.fragments.filterIsInstance<T>()
            .firstOrNull { it.arguments?.getString("arg_academic_term_id") == termId && it.view?.isShown == true }?.view

    /** The terms that the tab list shows, by title. */
    private fun termTabs(activity: AppActivity): List<String?> =
        ((activity.findViewById<RecyclerView>(R.id.academicTermTabListView).adapter as ListDelegationAdapter<*>).items as List<*>?)
            .orEmpty().map { (it as AcademicTerm).title }

    /** Scrolls the tab list to the term tab titled [title] and clicks it. */
    private fun openTermTab(activity: AppActivity, title: String) {
        // Only the tab list's subtree is searched, so a tabButton elsewhere cannot match.
        val tabs = activity.findViewById<RecyclerView>(R.id.academicTermTabListView)
        // A local function so each poll searches afresh, as the list recycles its item views while
        // scrolling.
        fun tab() = views(tabs, R.id.tabButton).firstOrNull { (it as TextView).text == title }
        // The condition is true once the button is bound; otherwise, if the adapter's items hold
        // the title, it scrolls to that index and still returns false so the next poll checks the
        // newly bound views.
        waitFor({ termTabs(activity) }) { tab() != null || false.also { if (title in termTabs(activity)) tabs.scrollToPosition(termTabs(activity).indexOf(title)) } }
        // waitFor returns only after tab() was non-null, and the search is repeated here to get
        // the view itself.
        tab()!!.performClick()
    }

    /** Waits for [done]; on a timeout fails with what [seen] shows. */
    private fun waitFor(seen: () -> Any?, done: () -> Boolean) {
        // seen is evaluated only on a timeout and only to build the failure message; the wait here
        // is 30 seconds.
        if (!AppRun.waitUntil(30_000, done)) throw AssertionError("not reached; seen: ${seen()}")
    }

    /**
     * Replaces the dot with a comma, so "4.33" becomes "4,33", the form compared against the list
     * rows.
     */
    private fun shown(average: String) = average.replace('.', ',')

    /** Whether the shown marks under [root] (mark_view, included as markView) each take room and stand on a background tinted with their value's colour. */
    private fun marksTinted(root: View?): Boolean {
        // Only shown marks are checked, and an empty set gives false so a screen without marks
        // cannot pass.
        val marks = views(root, R.id.markView).filter { it.isShown }
        return marks.isNotEmpty() && marks.all { AppRun.tintedAs(it, it.findViewById<TextView>(R.id.markTextView).text.toString()) }
    }

    @Test
    fun termAveragesPerSubject() {
        val activity = openPerformance()
        // The current term is the one the tab opens on, so its page is read without clicking a
        // tab.
        val current = currentTermId()
        val algebra = store.subjectTitle("1")
        // The expected text is computed from the store as the weighted average in comma form.
        val expected = shown(average(marksIn(current, "1")))
        waitFor({ rows(page<SubjectAverageMarksFragment>(activity, current)) to expected }) { expected in rowOf(page<SubjectAverageMarksFragment>(activity, current), algebra) }
        // A finished term shows the term marks: the first quarter's mark in algebra is a four.
        openTermTab(activity, store.term("1").title)
        // The finished term's row must be exactly the mark and the title in that order, with no
        // average text beside them.
        waitFor({ rows(page<SubjectAverageMarksFragment>(activity, "1")) }) { rowOf(page<SubjectAverageMarksFragment>(activity, "1"), algebra) == listOf("4", algebra) }
        // The term's average opens its statistics: the marks are listed, and neither the empty view (shown only
        // without marks) nor the list row's arrow (shown only in the list) is.
        views(page<SubjectAverageMarksFragment>(activity, "1"), R.id.subjectAverageMarkView).first { it is AverageMarkView }.performClick()
        // The destination check confirms the click navigated before the last fragment is taken as
        // the statistics screen.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.averageFragment })
        val statistics = navFragments(activity).last().requireView()
        // More than one attached child is needed before the checks, so the marks have loaded.
        waitFor({ rows(statistics) }) { statistics.findViewById<RecyclerView>(R.id.performanceRecyclerView).childCount > 1 }
        assertFalse(statistics.findViewById<View>(R.id.emptyContentScrollView).isShown)
        // The empty view's title holds the no-marks text even while hidden; only its visibility
        // tells it apart.
        assertEquals(activity.getString(R.string.performance_no_marks), statistics.findViewById<View>(R.id.emptyContentView).findViewById<TextView>(R.id.titleTextView).text.toString())
        assertFalse(statistics.findViewById<View>(R.id.arrowImageView).isShown)
    }

    @Test
    fun yearAndFinalMarks() {
        val activity = openPerformance()
        val algebra = store.subjectTitle("1")
        // Term "10" opens the year table and "11" below the final table; tabs are chosen by their
        // store titles.
        openTermTab(activity, store.term("10").title)
        // The year table: algebra got a four for the first quarter, nothing yet for the others or the year.
        waitFor({ rows(page<SubjectYearMarksFragment>(activity, "10")) }) {
            // The expected row lists every text of the algebra row in order, with a dash for each
            // column not yet graded.
            rowOf(page<SubjectYearMarksFragment>(activity, "10"), algebra) == listOf("4", "I", "–", "II", "–", "III", "–", "IV", "–", "Год", algebra)
        }
        openTermTab(activity, store.term("11").title)
        // The final table: algebra's exam is a four, with no year or final mark yet.
        waitFor({ rows(page<SubjectFinalMarksFragment>(activity, "11")) }) {
            rowOf(page<SubjectFinalMarksFragment>(activity, "11"), algebra) == listOf("–", "Год", "4", "Экз.", "–", "Итог", algebra)
        }
    }

    @Test
    fun subjectMarksRatingAndCalculator() {
        // The subject rating is offered to those signed in through the school accounts (KAUTH), as that sign-in leaves it.
        AppRun.storeSession(server, "pupil")
        // The authorization method is written to local storage before the activity launches, so it
        // is already set when the screens read it.
        AppRun.localStorage().oAuthUrlData = OAuthUrlData.OAuthUrlData().copy(authorizationMethodType = AuthorizationMethodType.KAUTH)
        val activity = openPerformance()
        val current = currentTermId()
        val algebra = store.subjectTitle("1")
        val marks = marksIn(current, "1")
        val avg = average(marks)
        // Waits for the list to show the comma form of the store's average in the algebra row.
        waitFor({ rows(page<SubjectAverageMarksFragment>(activity, current)) to avg }) { shown(avg) in rowOf(page<SubjectAverageMarksFragment>(activity, current), algebra) }
        views(page<SubjectAverageMarksFragment>(activity, current), R.id.subjectAverageMarkView)
            .first { algebra in AppRun.texts(it) }.performClick()
        // The subject page is then identified by both its destination and its title.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.subjectPerformanceFragment })
        assertTrue(AppRun.waitUntil { AppRun.showsTitle(activity, algebra) })
        // The subject page's average text is compared in comma form, like the list row.
        waitFor({ rows(activity.findViewById(R.id.performanceRecyclerView)) }) { shown(avg) in text(activity.findViewById(R.id.performanceRecyclerView), R.id.markValueTextView) }
        // The current term's goal row names the rounding rules it opens.
        assertEquals(listOf(activity.getString(R.string.ruleMark)), text(activity.findViewById(R.id.performanceRecyclerView), R.id.text))

        // The subject rating: the place shown on the subject's page opens the class table of the subject.
        assertTrue(AppRun.waitUntil { views(activity.findViewById(R.id.performanceRecyclerView), R.id.subjectAverageMarkView).any { it is RatingPlaceView && it.isShown } })
        // The place is read before clicking, so the rating screen can be checked to contain that
        // same place.
        val place = text(activity.findViewById(R.id.performanceRecyclerView), R.id.placeOnRating).first()
        views(activity.findViewById(R.id.performanceRecyclerView), R.id.subjectAverageMarkView).first { it is RatingPlaceView }.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.mainRatingListFragment })
        // contains rather than equality, since the place is only part of rateText.
        waitFor({ activity.findViewById<TextView>(R.id.rateText)?.text to place }) { activity.findViewById<TextView>(R.id.rateText)?.text?.contains(place) == true }
        // Going back must return to the subject page, where the calculator button is checked next.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.subjectPerformanceFragment })

        // The calculator: each added mark counts as one more mark in the shown average.
        assertTrue(AppRun.waitUntil(30_000) { activity.findViewById<View>(R.id.calc)?.isShown == true })
        // The subject's marks, at the end of its page, each stand on their value's colour; the commented one shows the comment's icon.
        val performance = activity.findViewById<RecyclerView>(R.id.performanceRecyclerView)
        // Each poll scrolls to the last adapter item, where the marks are bound, then requires
        // tinted marks and at least one shown comment icon with a drawable.
        assertTrue(AppRun.waitUntil { performance.scrollToPosition(performance.adapter!!.itemCount - 1); marksTinted(performance) && views(performance, R.id.commentImageView).any { it.isShown && (it as ImageView).drawable != null } })
        activity.findViewById<View>(R.id.calc).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.calculatorDialogFragment })
        val dialog = navFragments(activity).last().requireView()
        // The dialog shows the average with a dot, the store's own format, unlike the list's comma
        // form.
        assertEquals(avg, dialog.findViewById<TextView>(R.id.currentMarkAverage).text.toString())
        assertNotNull(dialog.findViewById<ImageView>(R.id.icon).drawable)
        assertEquals(listOf(activity.getString(R.string.label_calculator), "1", "2", "3", "4", "5"),
            listOf(R.id.calc_top, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five).map { dialog.findViewById<TextView>(it).text.toString() })
        // Expected new average after a 5: the shown average times the count of marks, plus 5, over
        // one more mark, rounded to two places; for 4.33 over 3 marks, (12.99 + 5) / 4 = 4.4975,
        // which rounds to 4.5. It is compared as Double.toString, so "4.5" and not "4.50".
        val afterFive = Math.round((avg.toDouble() * marks.size + 5) / (marks.size + 1) * 100) / 100.0
        dialog.findViewById<View>(R.id.five).performClick()
        waitFor({ dialog.findViewById<TextView>(R.id.newMarkAverage).text to afterFive }) { dialog.findViewById<TextView>(R.id.newMarkAverage).text.toString() == afterFive.toString() }
        // Builds on the rounded afterFive with one more mark; from 4.5 over 4 marks, (18 + 2) / 5
        // = 4.0, so the expected text is "4.0".
        val afterTwo = Math.round((afterFive * (marks.size + 1) + 2) / (marks.size + 2) * 100) / 100.0
        dialog.findViewById<View>(R.id.two).performClick()
        waitFor({ dialog.findViewById<TextView>(R.id.newMarkAverage).text to afterTwo }) { dialog.findViewById<TextView>(R.id.newMarkAverage).text.toString() == afterTwo.toString() }
    }

    @Test
    fun classRatingOfTheTerm() {
        val activity = openPerformance()
        val current = currentTermId()
        // Waits until the current term's page holds a rating place view, so the class rating has
        // loaded.
        waitFor({ rows(page<SubjectAverageMarksFragment>(activity, current)) }) { views(page<SubjectAverageMarksFragment>(activity, current), R.id.subjectAverageMarkView).any { it is RatingPlaceView } }
        val row = views(page<SubjectAverageMarksFragment>(activity, current), R.id.subjectAverageMarkView).first { it is RatingPlaceView }
        // single() requires exactly one place text in that row; a missing or repeated one fails
        // here.
        val place = text(row, R.id.placeOnRating).single()
        row.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.ratingListFragment })
        // The rating screen's heading must contain the place shown on the performance page.
        waitFor({ activity.findViewById<TextView>(R.id.rateText)?.text to place }) { activity.findViewById<TextView>(R.id.rateText)?.text?.contains(place) == true }
        // The table starts at the leader and holds the pupil's own place.
        waitFor({ rows(activity.findViewById(R.id.rate)) }) { text(activity.findViewById(R.id.rate), R.id.placeOnRating).firstOrNull() == "1" }
        // Read from the adapter's items, so places scrolled off screen count too.
        val places = (activity.findViewById<RecyclerView>(R.id.rate).adapter as ListDelegationAdapter<*>).items as List<*>
        // The pupil's own entry is the one flagged as the user account, and its place must equal
        // the text read before the click.
        assertTrue(places.filterIsInstance<ClassroomMarksRatingEntity>().any { it.isUserAccount == true && it.leaderboardPlace.toString() == place })
        // The row that stands for the hidden places shows its dots.
        val rate = activity.findViewById<RecyclerView>(R.id.rate)
        // Each poll scrolls to the first hidden-places item, then needs its dots shown with a
        // drawable.
        assertTrue(AppRun.waitUntil { rate.scrollToPosition(places.indexOfFirst { it is RecyclerItem.RateHiddenV0 }); views(rate, R.id.threeDots).any { it.isShown && (it as ImageView).drawable != null } })
        // The info button opens the sheet that says what the table is.
        activity.findViewById<View>(R.id.infoButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.rateTableDescriptionDialogFragment })
        // The last nav fragment is taken as the description sheet once the destination matches.
        val sheet = navFragments(activity).last().requireView()
        assertNotNull(sheet.findViewById<ImageView>(R.id.imagePreview).drawable)
        // Heading and subtitle are compared with the string resources, in the order rateText, then
        // subtitle.
        assertEquals(listOf(R.string.rating_of_class, R.string.rating_place_description).map(activity::getString),
            listOf(R.id.rateText, R.id.subtitle).map { sheet.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun classRatingHiddenInSettings() {
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        // Reaches the app settings through profile and the more-settings screen, waiting for each
        // view before clicking it.
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.tabProfile)?.isShown == true })
        activity.findViewById<View>(R.id.tabProfile).performClick()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.btnSettingsMore)?.isShown == true })
        activity.findViewById<View>(R.id.btnSettingsMore).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.settingsMoreFragment })
        activity.findViewById<View>(R.id.buttonSettingsApp).findViewById<View>(R.id.settingsMoreItem).performClick()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.enabledOptionSwitch)?.isShown == true })
        // One click on the switch turns on hiding, checked through the local storage flag rather
        // than the switch's state.
        activity.findViewById<View>(R.id.enabledOptionSwitch).performClick()
        assertTrue(AppRun.waitUntil { AppRun.localStorage().isHideRating() })

        // The performance tab is opened only after the flag is stored, so the page loads with the
        // rating hidden.
        activity.findViewById<View>(R.id.tabPerformance).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabPerformance })
        val current = currentTermId()
        val algebra = store.subjectTitle("1")
        // More than one text in the row means more than the title has loaded, so the following
        // check is made on a filled page.
        waitFor({ rows(page<SubjectAverageMarksFragment>(activity, current)) }) { rowOf(page<SubjectAverageMarksFragment>(activity, current), algebra).size > 1 }
        // With hiding on, no rating place view may appear on the term's page.
        assertFalse(views(page<SubjectAverageMarksFragment>(activity, current), R.id.subjectAverageMarkView).any { it is RatingPlaceView })
    }

    @Test
    fun termSystemChangeIsKeptAndTheTermsFollow() {
        val activity = openPerformance()
        // The button shows with the loaded terms (the tab's content starts hidden) and opens the dialog.
        assertTrue(AppRun.waitUntil(30_000) { activity.findViewById<View>(R.id.academicTermBtn)?.run { isShown && hasOnClickListeners() } == true })
        activity.findViewById<View>(R.id.academicTermBtn).performClick()
        val trimester = activity.getString(R.string.trimester)
        // The dialog fragment is looked up on each poll, since it appears only after the click is
        // handled.
        var dialog: View? = null
        assertTrue(AppRun.waitUntil {
            dialog = performanceTab(activity).childFragmentManager.fragments.filterIsInstance<AcademicTermDialogFragment>().firstOrNull()?.view
            // Waits for a dialog row whose only text is the trimester title.
            rows(dialog).any { it == listOf(trimester) }
        })
        // single() requires exactly one term list in the dialog.
        val list = views(dialog, R.id.academicTermsList).single() as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it) == listOf(trimester) }.performClick()
        // The choice is checked on the server, by the pupil's termGroup becoming "TRIMESTER".
        assertTrue(AppRun.waitUntil { pupil.termGroup == "TRIMESTER" })
        // After the change the tabs must be exactly these five terms, in this order, by their
        // store titles.
        val titles = listOf("5", "6", "7", "10", "11").map { store.term(it).title }
        waitFor({ termTabs(activity) }) { termTabs(activity) == titles }
        // The button then shows the chosen system's name.
        assertEquals(trimester, activity.findViewById<TextView>(R.id.academicTermBtn).text.toString())
    }

    @Test
    fun termSystemDialogOpenWhenTheAppIsPutAwayStillChangesTheTerms() {
        AppRun.storeSession(server, "pupil")
        val app = AppRun.launch()
        val activity = app.get()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.tabPerformance)?.isShown == true })
        activity.findViewById<View>(R.id.tabPerformance).performClick()
        // Same readiness wait as in the previous test before opening the dialog.
        assertTrue(AppRun.waitUntil(30_000) { activity.findViewById<View>(R.id.academicTermBtn)?.run { isShown && hasOnClickListeners() } == true })
        activity.findViewById<View>(R.id.academicTermBtn).performClick()
        // The dialog must be open before the activity is put away, so its state is part of what
        // gets saved.
        assertTrue(AppRun.waitUntil { performanceTab(activity).childFragmentManager.fragments.any { it is AcademicTermDialogFragment } })
        // Put away, the activity hands its saved state to the system in a Parcel; then it comes back.
        val saved = Bundle().also { app.pause().stop().saveInstanceState(it) }
        // Writing the Bundle into a Parcel throws if any saved value cannot be parcelled; the
        // Parcel is then recycled.
        Parcel.obtain().apply { writeBundle(saved) }.recycle()
        // Restart and resume bring back the same activity instance, so the dialog is looked up
        // again below.
        app.restart().resume()
        val trimester = activity.getString(R.string.trimester)
        var dialog: View? = null
        assertTrue(AppRun.waitUntil {
            dialog = performanceTab(activity).childFragmentManager.fragments.filterIsInstance<AcademicTermDialogFragment>().firstOrNull()?.view
            rows(dialog).any { it == listOf(trimester) }
        })
        val list = views(dialog, R.id.academicTermsList).single() as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it) == listOf(trimester) }.performClick()
        // The tabs must follow the chosen system exactly as in the previous test.
        val titles = listOf("5", "6", "7", "10", "11").map { store.term(it).title }
        waitFor({ termTabs(activity) }) { termTabs(activity) == titles }
    }

    @Test
    fun notificationsListIsPagedAndOpeningMarksThemViewed() {
        val activity = openPerformance()
        // Starts from a pupil with no viewed notifications, so any later entry comes from this
        // test.
        assertTrue(pupil.viewedNotifications.isEmpty())
        // With the app's notifications off, the list starts with a row that says so.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertTrue(AppRun.waitUntil(30_000) { activity.findViewById<View>(R.id.ringButton)?.isShown == true })
        assertNotNull(activity.findViewById<ImageView>(R.id.ringButton).drawable)
        activity.findViewById<View>(R.id.ringButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.notificationsListFragment })
        assertTrue(AppRun.waitUntil { AppRun.showsTitle(activity, activity.getString(R.string.notifications)) })
        // Expected order: graded marks created no later than now, newest first; the first is the
        // top notification.
        val notified = store.marks(pupil.id).filter { number(it) > 0 && !it.createdAt.isAfter(LocalDateTime.now()) }
            .sortedByDescending { it.createdAt }
        assertTrue(AppRun.waitUntil {
            // Waits for the first subject name to match the newest graded mark's subject.
            text(activity.findViewById(R.id.notificationsRecyclerView), R.id.subjectNameTextView).firstOrNull() ==
                store.subjectTitle(notified.first().lesson.subjectId)
        })
        val list = activity.findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        // The first child is the push-off row, whose only text is the disabled message.
        assertEquals(listOf(activity.getString(R.string.push_disabled_message)), AppRun.texts(list.getChildAt(0)))
        // The push-off row shows its warning sign; each notified mark stands on its value's colour.
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(R.id.importantImageView).drawable)
        // marksTinted over the whole list also requires at least one shown mark.
        assertTrue(marksTinted(list))
        // A small scroll is what triggers the viewed reports, checked next on the server.
        list.scrollBy(0, 40)
        assertTrue(AppRun.waitUntil { pupil.viewedNotifications.isNotEmpty() })
        // Scrolling to the end brings the next page of ten.
        waitFor({ list.adapter!!.itemCount to notified.size }) {
            // Each poll scrolls to the last item, so reaching the end can load the next page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            // Needs at least 20 items, or all notified marks if fewer; with 13 notified the bound
            // is 13.
            list.adapter!!.itemCount >= 20.coerceAtMost(notified.size)
        }
    }

    @Test
    fun scrollingTheNotificationsMarksThemViewedOneAfterAnother() {
        val activity = openPerformance()
        assertTrue(AppRun.waitUntil(30_000) { activity.findViewById<View>(R.id.ringButton)?.isShown == true })
        activity.findViewById<View>(R.id.ringButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.notificationsListFragment })
        val list = activity.findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        // Waits until at least one notification is bound before scrolling.
        assertTrue(AppRun.waitUntil { text(list, R.id.subjectNameTextView).isNotEmpty() })
        // Each scroll reports the first notification not yet viewed; three scrolls' worth reach the server.
        var step = 1
        assertTrue(AppRun.waitUntil {
            // The one-pixel scroll alternates in sign, so the list keeps near its start while each
            // poll still makes a scroll.
            list.scrollBy(0, step)
            step = -step
            // Passes once the server holds three or more viewed notifications.
            pupil.viewedNotifications.size >= 3
        })
    }

    @Test
    fun markLegendDialogDescribesTheMarks() {
        val activity = openPerformance()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.infoButton)?.isShown == true })
        activity.findViewById<View>(R.id.infoButton).performClick()
        // The destination wait comes before the last nav fragment is read as the legend.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.markDisplayValuesDescriptionDialogFragment })
        assertTrue(AppRun.waitUntil {
            // More than three non-blank descriptions must be shown; the fragment's view may be
            // null until created, giving no texts.
            text(navFragments(activity).lastOrNull()?.view, R.id.markDisplayValueDescription).count { it.isNotBlank() } > 3
        })
    }
}
