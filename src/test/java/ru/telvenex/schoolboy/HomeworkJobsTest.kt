/*
 * Robolectric tests that drive the app's homework screens against a stub server and check both the
 * UI and what the server's store holds afterwards. Each test stores the pupil's session, launches
 * the app and opens the homework tab. From there it clicks through to the archive, a homework's
 * materials or its theme collections, waiting on conditions with AppRun.waitUntil after each step.
 * Several tests change the store's seeded homework, themes, materials or collections inside
 * synchronized(store), before the screen that shows them has loaded. This lets each test compare
 * what the app displays with what the store holds. The Before and After methods set the remote
 * config values for each test and clear them again.
 */
package ru.telvenex.schoolboy

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.stubserver.Store
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.homework.HomeworkDateSeparatorVO
import ru.telvenex.schoolboy.ui.homework.homeworkMaterials.HomeworkAnswerItem

/** The homework tab, its archive, a homework's materials and answers, lesson collections. */
@RunWith(RobolectricTestRunner::class)
class HomeworkJobsTest : AppTest() {

    /**
     * Ids "4001" to "4012" of the seeded homework. Tests split them by lesson start time into open
     * homework and past homework.
     */
    private val seedIds = (4001..4012).map { it.toString() }

    /** What the remote config serves: the hide flags the homework lists wait for (the app resets its defaults after each fetch). */
    @org.junit.Before
    fun remoteValues() = FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("alternativeAuth" to
        """{"alternativeAuth":{"enabled":false},"excludedServices":[],"hideLessonMaterials":false,"hideHomeworkMaterials":false,"hideTeacherFiles":false,"hideStudentFiles":false}"""))

    /**
     * Clearing the values after each test stops one test's remote config from carrying over into
     * the next.
     */
    @org.junit.After
    fun clearRemoteValues() = FirebaseRemoteConfig.setRemoteValuesForRun(null)

    /** Launches with the pupil's session and opens the homework tab from the bottom navigation. */
    private fun openHomeworkTab(): AppActivity {
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.tabHomework)?.isShown == true })
        activity.findViewById<View>(R.id.tabHomework).performClick()
        // Returns only once navigation has reached the tab, so callers can look up the tab's views
        // straight away.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabHomework })
        return activity
    }

    /**
     * Keeps only the Homework entries, dropping date separators and any other items; a null item
     * list gives an empty list.
     */
    private fun homeworkIn(list: RecyclerView): List<Homework> =
        ((list.adapter as AbsDelegationAdapter<*>).items as List<*>?).orEmpty().filterIsInstance<Homework>()

    /** Scrolls [list] to the homework [id] and returns its row. */
    private fun rowOf(list: RecyclerView, id: String): View {
        val items = (list.adapter as AbsDelegationAdapter<*>).items as List<*>
        // An id that is not in the list gives -1, so the view holder lookup below finds nothing
        // and the !! fails the test.
        val position = items.indexOfFirst { it is Homework && it.id == id }
        list.scrollToPosition(position)
        // The result is not asserted here; a row that is never bound fails at the !! on the next
        // line instead.
        AppRun.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeworkTabListsByDateAndMarkingDoneIsKeptOnTheServer() {
        val activity = openHomeworkTab()
        assertTrue(AppRun.waitUntil { AppRun.showsTitle(activity, activity.getString(R.string.homework)) })
        val list = activity.findViewById<RecyclerView>(R.id.homeworkRecyclerView)
        assertTrue(AppRun.waitUntil { list.isShown && homeworkIn(list).isNotEmpty() })

        val shown = homeworkIn(list)
        val deadlines = shown.map { it.deadline!! }
        // The tab must list homework by ascending deadline, so the deadlines as shown must equal
        // their own sorted copy.
        assertEquals(deadlines.sorted(), deadlines)
        val pupil = server.store().user("pupil")
        // Picks homework the store does not yet count as completed, so the click below marks it
        // done rather than undoing it.
        val open = shown.first { pupil.homeworkCompleted[it.id] != true }
        val row = rowOf(list, open.id)
        assertEquals(server.store().homework(open.id).text, row.findViewById<TextView>(R.id.homeworkTextView).text.toString())
        val titles = (list.adapter as AbsDelegationAdapter<*>).items as List<*>
        // Expects one date separator per distinct deadline date; for example, five homework due on
        // three dates give three separators.
        assertEquals(deadlines.map { it.toLocalDate() }.distinct().size, titles.count { it is HomeworkDateSeparatorVO })

        row.findViewById<CheckBox>(R.id.homeworkCompletedCheckBox).performClick()
        // The store is checked first. The row is then looked up again, because the view found
        // earlier may have been rebound to another position.
        assertTrue(AppRun.waitUntil { pupil.homeworkCompleted[open.id] == true })
        assertTrue(AppRun.waitUntil { rowOf(list, open.id).findViewById<CheckBox>(R.id.homeworkCompletedCheckBox).isChecked })
        // The materials mark (its icon and label) stands on the rows of homework with materials only.
        for (hw in listOf(shown.first { it.materials.isNullOrEmpty() }, shown.first { !it.materials.isNullOrEmpty() }))
            // Each first call throws unless the seed holds at least one homework without materials
            // and one with materials.
            assertEquals(!hw.materials.isNullOrEmpty(), rowOf(list, hw.id).findViewById<View>(R.id.homeworkMaterialTextView).isShown)
        assertNotNull(rowOf(list, shown.first { !it.materials.isNullOrEmpty() }.id).findViewById<ImageView>(R.id.homeworkMaterialImageView).drawable)
    }

    @Test
    fun archiveShowsPastHomeworkFromTheTabsToolbar() {
        val activity = openHomeworkTab()
        val archiveTitle = activity.getString(R.string.homework_archive)
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        // The archive entry is found by its visible title anywhere inside the toolbar.
        assertTrue(AppRun.waitUntil { findText(toolbar, archiveTitle) != null })
        findText(toolbar, archiveTitle)!!.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.homeworkArchiveFragment })

        val now = LocalDateTime.now()
        // Past means the lesson began before the test's current time, and every homework the
        // archive shows must be one of these seeded ids.
        val past = seedIds.mapNotNull { server.store().homework(it) }.filter { it.lesson.begin.isBefore(now) }.map { it.id }
        val list = activity.findViewById<RecyclerView>(R.id.homeworkRecyclerView)
        assertTrue(AppRun.waitUntil { list.isShown && homeworkIn(list).isNotEmpty() })
        val shown = homeworkIn(list)
        assertTrue(shown.all { it.id in past })
        val deadlines = shown.map { it.deadline!! }
        // The archive orders homework newest deadline first, the reverse of the tab.
        assertEquals(deadlines.sortedDescending(), deadlines)
        assertEquals(server.store().homework(shown[0].id).text,
            rowOf(list, shown[0].id).findViewById<TextView>(R.id.homeworkTextView).text.toString())
    }

    /** Opens the homework tab and, from its list, the materials of the first homework [which] picks. */
    private fun openMaterials(which: (Homework) -> Boolean, beforeClick: (Homework) -> Unit = {}): Pair<AppActivity, Homework> {
        val activity = openHomeworkTab()
        val list = activity.findViewById<RecyclerView>(R.id.homeworkRecyclerView)
        // any(which) waits until a matching homework is listed, so first(which) on the next line
        // cannot fail.
        assertTrue(AppRun.waitUntil { list.isShown && homeworkIn(list).any(which) })
        val homework = homeworkIn(list).first(which)
        // beforeClick runs after the list has loaded but before the row is opened, so store edits
        // made there are seen only by the requests of the materials screen.
        beforeClick(homework)
        rowOf(list, homework.id).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.homeworkMaterialsFragment })
        return activity to homework
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun materialsShowFreshResultsAndAnAnswerFileIsAttachedAndDeletedOnTheServer() {
        val store = server.store()
        // The teacher checks the test after the list came: the materials screen asks for the results afresh.
        val (activity, homework) = openMaterials({ store.homework(it.id).lrsId != null }) {
            // The edit is made while holding the store's monitor, as every store edit in these
            // tests is.
            synchronized(store) { store.homework(it.id).results[0].asJsonObject.addProperty("points", 9) }
        }
        val result = store.homework(homework.id).results[0].asJsonObject
        // The expected label uses the app's own format string, so the test checks the values 9 and
        // total_points rather than the wording.
        val points = activity.getString(R.string.result_points, 9, result["total_points"].asInt)
        val toDo = activity.findViewById<View>(R.id.materialsForImplementationList)
        assertTrue(AppRun.waitUntil { findText(toDo, points)?.isShown == true })
        // A test only: the sections with nothing in them are not shown; those shown are named by their titles, each
        // right above its list, under the toolbar at the top.
        val titles = listOf(R.string.homework_exercise_title, R.string.homework_materials_for_implementation_title, R.string.homework_your_answer_title)
        // texts gathers the visible strings under the nav host, and all three section titles must
        // be among them.
        assertTrue(AppRun.texts(activity.findViewById(R.id.navHostFragment)).containsAll(titles.map(activity::getString)))
        assertFalse(listOf(R.id.themeTitleTextView, R.id.filesFromTeacherTitleTextView, R.id.studyMaterialsTitleTextView, R.id.studyMaterialsList)
            .any { activity.findViewById<View>(it).isShown })
        // The title's bottom may touch the list's top but must not pass below it.
        assertTrue(activity.findViewById<View>(R.id.materialsForImplementationTitleTextView).bottom <= toDo.top)
        // top is relative to the parent, so the toolbar must start at y = 0 of its container.
        assertEquals(0, activity.findViewById<View>(R.id.homeworkMaterialToolbar).top)

        val answers = activity.findViewById<RecyclerView>(R.id.materialsYourAnswerToList)
        // With no answer uploaded yet, the list holds a single row, and that row has to be laid
        // out before it can be clicked.
        assertTrue(AppRun.waitUntil { answers.isShown && answers.adapter!!.itemCount == 1 && answers.getChildAt(0) != null })
        answers.getChildAt(0).performClick()
        // Robolectric records the activity started for a result instead of launching it, and the
        // test then sends back a result of its own.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A real file in the app's files directory, whose file Uri stands in as the content the
        // user picked.
        val picked = File(RuntimeEnvironment.getApplication().filesDir, "picked/answer.txt")
            .apply { parentFile!!.mkdirs(); writeText("My answer") }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val pupil = store.user("pupil")
        // The upload is checked in the store: one answer kept for this homework, with the file's
        // name and bytes.
        assertTrue(AppRun.waitUntil { pupil.answers[homework.id].orEmpty().size == 1 })
        val kept = pupil.answers[homework.id]!![0]
        assertEquals("answer.txt", kept.title)
        assertEquals("My answer", String(store.files[kept.fileId]!!.data))
        // After the upload the list has two rows: the new answer first, showing its delete button,
        // and the add row after it.
        assertTrue(AppRun.waitUntil {
            answers.adapter!!.itemCount == 2 && answers.getChildAt(0)?.findViewById<View>(R.id.answerDeleteBtn)?.isShown == true
        })
        val row = answers.getChildAt(0)
        assertEquals("answer.txt", row.findViewById<TextView>(R.id.answerTitleTextView).text.toString())
        assertNotNull(row.findViewById<ImageView>(R.id.answerDeleteBtn).drawable)

        row.findViewById<View>(R.id.answerDeleteBtn).performClick()
        assertTrue(AppRun.waitUntil { pupil.answers[homework.id].isNullOrEmpty() })
        assertTrue(AppRun.waitUntil { answers.adapter!!.itemCount == 1 })
        // After the delete, only the add row is left and no HomeworkAnswerItem remains among the
        // adapter's items.
        assertFalse(((answers.adapter as AbsDelegationAdapter<*>).items as List<*>).any { it is HomeworkAnswerItem })
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun collectionsOfTheHomeworksThemesOpenFromItsMaterials() {
        val store = server.store()
        // Chooses homework where at least one of its ids names a collection held in the store.
        val (activity, homework) = openMaterials({ hw -> hw.ids.any { store.collection(it.toString()) != null } })
        val names = homework.ids.mapNotNull { store.collection(it.toString()) }
            .flatMap { it.getAsJsonArray("data") }
            .flatMap { it.asJsonObject.getAsJsonArray("materials") }
            .map { it.asJsonObject["name"].asString }
        // An empty names list would make the containsAll check below pass trivially, so the list
        // must have entries.
        assertTrue(names.isNotEmpty())

        val container = activity.findViewById<View>(R.id.collectionsMaterialContainer)
        assertTrue(AppRun.waitUntil { container.isShown })
        container.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.collectionsFragment })
        val root = activity.findViewById<View>(R.id.navHostFragment)
        assertTrue(AppRun.waitUntil { AppRun.texts(root).containsAll(names) })
        // Each page's back arrow leads back: to the materials, then to the homework tab.
        tapBackArrow(activity, R.id.lessonCollectionsToolbar)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.homeworkMaterialsFragment })
        tapBackArrow(activity, R.id.homeworkMaterialToolbar)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabHomework })
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun collectionsOfThemesThatStartLikeAnEarlierListAreTheirOwn() {
        val store = server.store()
        // The store's private subjects map is read by reflection. Its values are Gson JsonObjects
        // keyed by subject id.
        val subjects = Store::class.java.getDeclaredField("subjects").apply { isAccessible = true }.get(store) as Map<*, *>
        fun themes(hw: Store.Homework) = (subjects[hw.subjectId] as JsonObject).getAsJsonArray("themeIds")
        fun names(themes: JsonArray) = themes.mapNotNull { store.collection(it.asString) }.flatMap { it.getAsJsonArray("data") }
            .flatMap { it.asJsonObject.getAsJsonArray("materials") }.map { it.asJsonObject["name"].asString }
        val open = seedIds.mapNotNull { store.homework(it) }.filter { it.lesson.begin.isAfter(LocalDateTime.now()) }
        // two is an open homework whose subject has more than one theme, and every one of those
        // themes has a stored collection.
        val two = open.first { hw -> themes(hw).size() > 1 && themes(hw).all { store.collection(it.asString) != null } }
        // Another subject's homework has the first of those themes alone: its collections are opened first.
        val one = open.first { it.subjectId != two.subjectId }
        // Replaces one's themes with two's first theme, changing the live JsonArray in place. For
        // example, if two's themes are [A, B], one's become [A], which is a prefix of two's list.
        synchronized(store) { themes(one).run { while (size() > 0) remove(0); add(themes(two)[0]) } }
        val (activity, _) = openMaterials({ it.id == one.id })
        val root = activity.findViewById<View>(R.id.navHostFragment)
        // Opens the collections page from the materials screen, asserts each navigation step, and
        // reports whether every name shows.
        fun collectionsShow(names: List<String>): Boolean {
            assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.collectionsMaterialContainer)?.isShown == true })
            activity.findViewById<View>(R.id.collectionsMaterialContainer).performClick()
            assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.collectionsFragment })
            return AppRun.waitUntil { AppRun.texts(root).containsAll(names) }
        }
        // Opening one's collections first loads the themes [A], the same start that two's list [A,
        // B] has.
        assertTrue(collectionsShow(names(themes(one))))
        tapBackArrow(activity, R.id.lessonCollectionsToolbar)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.homeworkMaterialsFragment })
        tapBackArrow(activity, R.id.homeworkMaterialToolbar)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabHomework })
        val list = activity.findViewById<RecyclerView>(R.id.homeworkRecyclerView)
        // The tab is reached through the back arrows rather than by relaunching, so state from the
        // first visit is still in place.
        assertTrue(AppRun.waitUntil { homeworkIn(list).any { it.id == two.id } })
        rowOf(list, two.id).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.homeworkMaterialsFragment })
        // The second list's own collections show, those of its second theme too.
        assertTrue(collectionsShow(names(themes(two))))
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun onAPhoneTheAnswerRowAndTheLastCollectionsScrollIntoViewAndTakeATap() {
        val store = server.store()
        val now = LocalDateTime.now()
        // Every open homework gets four files in each section, and the one opened five materials in each group of its
        // collections: more than a phone shows.
        synchronized(store) {
            seedIds.mapNotNull { store.homework(it) }.filter { it.lesson.begin.isAfter(now) }.forEach { hw ->
                for ((i, group) in listOf("ATTACHMENT", "LEARN", "EXEC").withIndex()) repeat(4) { n ->
                    hw.materials.add(JsonObject().apply {
                        // Each open homework gets four files in each of three groups, with id =
                        // 7100 + 10 × i + n for group index i = 0..2 and file number n = 0..3.
                        // That gives ids 7100 to 7103, 7110 to 7113 and 7120 to 7123.
                        val id = 7100 + 10 * i + n
                        addProperty("id", id); addProperty("button_link", "https://api-server.example/files/materials/$id")
                        addProperty("title", "Файл $id"); addProperty("type_name", "Файл"); addProperty("button_name", "Открыть")
                        addProperty("group", group); addProperty("file_size", 1000)
                    })
                }
            }
        }
        // Chooses open homework whose ids name more than one stored collection.
        val (activity, _) = openMaterials({ hw -> hw.deadline!!.isAfter(now) && hw.ids.count { store.collection(it.toString()) != null } > 1 }) { hw ->
            synchronized(store) {
                hw.ids.mapNotNull { store.collection(it.toString()) }.flatMap { it.getAsJsonArray("data") }
                    .map { it.asJsonObject.getAsJsonArray("materials") }
                    .forEach { list -> repeat(4) { n -> list.add(list[0].deepCopy().asJsonObject.apply { addProperty("name", "Ещё $n") }) } }
            }
        }

        // The add-answer row under all the files can be scrolled to and tapped where it shows.
        val answers = activity.findViewById<RecyclerView>(R.id.materialsYourAnswerToList)
        // At first the list holds only the add-answer row, because no answer has been uploaded.
        assertTrue(AppRun.waitUntil { answers.adapter?.itemCount == 1 })
        val add = answers.findViewHolderForAdapterPosition(0)?.itemView
        assertNotNull("the add-answer row is laid out", add)
        // Unlike performClick, this tap goes through the window after the view has been scrolled
        // fully onto the screen.
        tapOnScreen(activity, add!!)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
        // The share button and the teacher's files carry their pictures.
        assertNotNull(activity.findViewById<ImageView>(R.id.btnShare).drawable)
        assertNotNull(activity.findViewById<RecyclerView>(R.id.filesFromTeacherList).getChildAt(0).findViewById<ImageView>(R.id.icFileImageView).drawable)

        // So can the last row of the collections.
        tapOnScreen(activity, activity.findViewById(R.id.collectionsMaterialContainer))
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.collectionsFragment })
        val lists = listOf(R.id.popularOnTopicCollectionsRecyclerView, R.id.scenarioCollectionsRecyclerView,
            R.id.checkYourselfTestsCollectionsRecyclerView, R.id.workbooksCollectionsRecyclerView, R.id.testsCollectionsRecyclerView,
            R.id.justVideoCollectionsRecyclerView, R.id.videoLessonCollectionsRecyclerView).map { activity.findViewById<RecyclerView>(it) }
        // The wait ensures some visible collection list has more than one row; the last row of the
        // first visible list is then tapped.
        assertTrue(AppRun.waitUntil { lists.any { it.isShown && it.adapter!!.itemCount > 1 } })
        val last = lists.first { it.isShown }.let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)?.itemView }
        assertNotNull("the last collection row is laid out", last)
        tapOnScreen(activity, last!!)
        // Tapping a collection row starts another activity, which Robolectric records instead of
        // launching.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(last.findViewById<ImageView>(R.id.starImageView).drawable)
    }

    @Test
    fun collectionsOfAThemeWithoutAnyShowTheEmptyBlocksTitle() {
        val store = server.store()
        // Chooses homework that has ids but none naming a stored collection, so the collections
        // page has nothing to list.
        val (activity, _) = openMaterials({ hw -> hw.ids.isNotEmpty() && hw.ids.none { store.collection(it.toString()) != null } })
        activity.findViewById<View>(R.id.collectionsMaterialContainer).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.collectionsFragment })
        val empty = activity.findViewById<View>(R.id.emptyCollectionsContentView)
        assertTrue(AppRun.waitUntil { empty.isShown })
        // The empty block must show exactly one text, its title.
        assertEquals(listOf(activity.getString(R.string.collections_empty_title)), AppRun.texts(empty))
    }

    /**
     * Scrolls [view] wholly onto the screen as Android does for a view that asks for it, and taps its middle
     * through the window, as a finger would.
     */
    private fun tapOnScreen(activity: AppActivity, view: View) {
        // Passing true as the immediate flag asks the parents to scroll at once, without
        // animating.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // The condition never holds, so this call serves only as a pause that lets the scroll
        // settle before the check.
        AppRun.waitUntil(300) { false }
        assertTrue("not on screen: $view", AppRun.wholeOnScreen(view))
        AppRun.tap(activity, view)
        // The same pause, this time giving the tap's effects time to run.
        AppRun.waitUntil(300) { false }
    }

    /** Taps the back arrow of the toolbar [id] (a toolbar shows it only when it has its icon). */
    private fun tapBackArrow(activity: AppActivity, id: Int) {
        // The back arrow is taken to be the toolbar's ImageButton child; first throws if the
        // toolbar has none.
        val toolbar = activity.findViewById<android.view.ViewGroup>(id)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
    }

    /**
     * Searches the tree depth-first and returns the first TextView, in child order, whose text
     * equals text exactly, or null if there is none.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text?.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
