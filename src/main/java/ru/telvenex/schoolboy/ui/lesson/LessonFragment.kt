/*
 * Shows one lesson as a vertical list of cards: date, absence, theme, collections, marks, comment
 * or teacher, materials, homework and a performance button. The view model's state LiveData drives
 * render, which toggles the loading, error and list views and, on data, rebuilds the whole item
 * list through prepareScreenItems. Clicks from the adapter delegates either call back into the
 * view model or navigate to other screens, passing arguments in bundles. After a homework is
 * opened, a fragment result listener refreshes the lesson when the answers screen reports a
 * change.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.GroupType
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.databinding.FragmentLessonBinding
import ru.telvenex.schoolboy.di.factory.viewModelsAssisted
import ru.telvenex.schoolboy.di.qualifier.LessonId
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.startWebViewActivity

/**
 * The lesson id must be supplied through newInstance or the navigation arguments under
 * ARG_LESSON_ID, since both the argument delegate and the view model depend on it.
 */
class LessonFragment : Fragment(R.layout.fragment_lesson) {

    private val binding by viewBinding(FragmentLessonBinding::bind)

    private val lessonId by argument<String>(ARG_LESSON_ID)

    /**
     * The view model is created in the two named scopes, and the lesson id is bound as a String
     * qualified by LessonId so the view model can receive it. Reading lessonId here requires the
     * arguments to be set already.
     */
    private val viewModel: LessonViewModel by viewModelsAssisted("APP_SCOPE", "LESSON_SCOPE") {
        bind(String::class.java)
            .withName(LessonId::class.java)
            .toInstance(lessonId)
    }

    /*
        Lesson Delegates
     */
    private val lessonAdapter = ListDelegationAdapter(
        lessonDateDelegate(),
        lessonInfoDelegate(),
        lessonCollectionsDelegate(::navigateToLessonCollections),
        lessonVisitStatusDelegate(),
        lessonBlockTitleDelegate(),
        lessonMarkDelegate(::navigateToDetailMark),
        lessonCommentDelegate(),
        lessonTeacherDelegate(),
        subjectPerformanceDelegate(::navigateOnSubjectPerformanceClick),
        lessonHomeworkPlaceholderDelegate(),
        lessonHomeworksDelegate(
            onHomeworkStatusChanged = { homework, status, answer ->
                viewModel.changeHomeworkStatus(homework, status, answer)
            },
            onClickHomework = ::navigateToHomeworkMaterials
        ),
        titleFilesOfTeacherDelegate(),
        filesOfTeacherDelegate { viewModel.openAttachmentFile(it) },
        titleStudyMaterialsDelegate(),
        studyMaterialsDelegate { materialLink, cookie ->
            requireContext().startWebViewActivity(materialLink, cookie = cookie)
        },
        titleMaterialsForImplementationDelegate(),
        materialsForImplementationDelegate { materialLink, cookie ->
            requireContext().startWebViewActivity(materialLink, cookie = cookie)
        }
    ).apply {
        // An empty starting list gives the adapter items to count before the first Data state
        // arrives.
        items = mutableListOf<RecyclerItem>()
    }

    /**
     * Passes the subject and academic term of the lesson to the performance screen.
     */
    private fun navigateOnSubjectPerformanceClick(actionParams: ShowPerformanceButton.ActionParams){
        findNavController().navigateSafe(
            R.id.lessonFragment,
            R.id.show_subject_performance_action,
            bundleOf(
                "ACADEMIC_TERM_ID_KEY" to actionParams.academicTermId,
                "SUBJECT_KEY" to actionParams.subject
            )
        )
    }

    /**
     * The whole LessonMark item is put in the bundle, so it must be storable by bundleOf.
     */
    private fun navigateToDetailMark(lessonMark: LessonMark) {
        findNavController().navigateSafe(
            R.id.lessonFragment,
            R.id.show_mark_detail_action,
            bundleOf(
                "arg_mark_lesson" to lessonMark
            )
        )
    }

    /**
     * The homework and the lesson's collections travel together so the materials screen can show
     * the theme next to the homework.
     */
    private fun navigateToHomeworkMaterials(
        homework: Homework,
        lessonCollections: LessonCollections
    ) {
        findNavController().navigateSafe(
            R.id.lessonFragment,
            R.id.show_homework_materials_action,
            bundleOf(
                "arg_homework" to homework,
                "arg_homework_theme" to lessonCollections
            )
        )

        // The answers listener is registered only once a homework has been opened, and again on
        // each later opening. Registering again for the same key replaces the earlier listener.
        handleHomeworkAnswersResult()
    }

    private fun navigateToLessonCollections(lessonCollections: LessonCollections) {
        findNavController().navigateSafe(
            R.id.lessonFragment,
            R.id.show_lesson_collections_action,
            bundleOf(
                "arg_collections" to lessonCollections
            )
        )
    }

    private fun handleHomeworkAnswersResult() {
        // Refreshes only when the answers screen reports a change. A bundle without the flag reads
        // as false and leaves the lesson as it is.
        setFragmentResultListener("HOMEWORK_ANSWERS_FRAGMENT_RESULT_KEY") { _, bundle ->
            val isChanged = bundle.getBoolean("HOMEWORK_ANSWERS_BUNDLE_KEY")
            if (isChanged) viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar and recycler are set up before observing, so the first render already finds
        // the adapter attached.
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        connectViewModel()
        binding.contentErrorView.setActionButtonOnClickListener {
            viewModel.refresh()
        }
    }

    private fun initToolbar() {
        binding.appToolbarBar.increaseHeightBySystemTopInset(binding.coordinator)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initRecycler() {
        binding.recyclerView.adapter = lessonAdapter
        binding.recyclerView.applySystemWindowInsetsToPadding(bottom = true)
    }

    private fun connectViewModel() {
        // Observing with viewLifecycleOwner stops render from touching the binding after the view
        // is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: ContentSeparateState<LessonVO>) {
        // Each state shows exactly one of the error view, the progress bar and the list.
        binding.contentLoadingErrorScrollView.isVisible =
            state is ContentSeparateState.Failure
        binding.progressBar.isVisible = state is ContentSeparateState.Loading
        binding.recyclerView.isVisible = state is ContentSeparateState.Data
        // Title and items change only on Data. During Loading or Failure the old items stay in the
        // adapter but are hidden.
        if (state is ContentSeparateState.Data) {
            binding.collapsingToolbar.title = state.data.lesson.subject.title
            lessonAdapter.items = prepareScreenItems(state.data)
            // The item list is replaced wholesale without diffing, so every row is rebound.
            lessonAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Item order here is display order. A block whose source is null or empty is skipped, except
     * homework, which always gets a title plus either the homeworks or a placeholder.
     */
    private fun prepareScreenItems(data: LessonVO): List<RecyclerItem> {
        val lesson = data.lesson
        return mutableListOf<RecyclerItem>().apply {
            // lesson date information block
            add(prepareLessonDate(lesson))
            // lesson absence
            lesson.absenceReasons?.takeIf { it.isNotEmpty() }?.let { add(LessonAbsence(it)) }
            // lesson theme
            add(prepareLessonInfo(lesson))
            // lesson theme collections
            data.lesson.themeIds?.let { themeIds ->
                if (themeIds.isNotEmpty()) {
                    // The collections card appears only when the lesson has at least one theme id.
                    add(prepareLessonCollections(lesson, themeIds))
                }
            }
            // lesson marks
            lesson.marks?.takeIf { it.isNotEmpty() }?.let { marks ->
                add(LessonBlockTitle(title = getString(R.string.lesson_marks)))
                // Each mark becomes its own item carrying the subject title, placed under a single
                // marks title.
                marks.forEach { mark ->
                    add(LessonMark(mark, lesson.subject.title))
                }
            }
            // lesson comment
            lesson.comment?.comment?.let { comment ->
                add(LessonBlockTitle(getString(R.string.lesson_comments)))
                // Only the comment text decides whether the block appears. Author name and avatar
                // come from the lesson's teacher.
                add(
                    LessonComment(
                        author = lesson.teacher.fullSurnameNameFathersName,
                        authorAvatar = lesson.teacher.profileImage,
                        text = comment,
                        isFirst = true
                    )
                )
            }
            // lesson materials
            prepareScreenItemsFromMaterials(lesson.materials)?.let {
                // Material items come already grouped, each group behind its title, so they are
                // added as one run.
                addAll(it)
            }
            // lesson homeworks
            add(LessonBlockTitle(getString(R.string.lesson_homework)))
            // An empty homework list is treated like a missing one and shows the placeholder.
            val homeworks = lesson.homeworks?.takeIf { it.isNotEmpty() }
            add(
                if (homeworks != null) {
                    // Lessons without theme ids still get a collections object here, with an empty
                    // id list.
                    LessonHomeworks(
                        themeLesson = lesson.theme,
                        homeworks = homeworks,
                        lessonCollections = prepareLessonCollections(
                            lesson = lesson,
                            collectionsIds = data.lesson.themeIds ?: emptyList()
                        )
                    )
                } else {
                    LessonHomeworkPlaceholder
                }
            )
            // lesson teacher if hasn't comment
            if (this.contains(LessonBlockTitle(getString(R.string.lesson_comments))).not()) {
                add(LessonBlockTitle(getString(R.string.lesson_teacher)))
                add(
                    LessonTeacher(
                        name = lesson.teacher.fullSurnameNameFathersName
                    )
                )
            }
            //current performance
            data.currentAcademicTerm?.let {
                add(
                    ShowPerformanceButton(
                        params = ShowPerformanceButton.ActionParams(
                            academicTermId = it.id,
                            subject = lesson.subject
                        )
                    )
                )
            }
        }
    }

    /*
        Prepare Lesson Recycler Items functions
     */
    private fun prepareLessonInfo(lesson: Lesson) = LessonInfo(lesson.theme)

    private fun prepareLessonCollections(lesson: Lesson, collectionsIds: List<Int>) =
        LessonCollections(
            lesson = lesson.subject.title,
            theme = lesson.theme,
            collectionsIds = collectionsIds
        )

    /**
     * Builds one text line from the weekday date and the time range of the lesson's period. The
     * classroom part is appended only when a classroom is set.
     */
    private fun prepareLessonDate(lesson: Lesson) =
        buildString {
            val period = lesson.period
            val dateTitle = MomentString.dateWithWeekday(period.begin)
            val dateTime =
                MomentString.timePeriod(period.begin, period.end, getString(R.string.common_period_delimiter))
            val lessonDate = getString(R.string.lesson_info_period, dateTitle, dateTime)
            append(lessonDate)
            val classroom =
                lesson.classroom?.let { getString(R.string.lesson_info_classroom, it.title) }
            // The classroom text carries its own separator (", кабинет …"). Without a classroom
            // only the date and time remain.
            append(classroom ?: "")
        }.let(::LessonDate)

    /*
        Prepare Material recycler items functions
     */
    private fun prepareScreenItemsFromMaterials(materials: List<HomeworkMaterials>?): List<RecyclerItem>? {
        // Materials are sorted by group so that items of one group sit next to each other, which
        // the title insertion below relies on. Study and implementation materials are counted for
        // their titles. Teacher files get no count.
        return mutableListOf<RecyclerItem>().apply {
            var studyMaterialsCount = 0
            var implementationMaterialsCount = 0
            materials?.sortedBy { it.group }?.let { materials ->
                for (material in materials) {
                    // Attachment and exec groups have their own item types. Every other group
                    // value falls through to study materials.
                    when (material.group) {
                        GroupType.ATTACHMENT -> {
                            add(FilesOfTeacherMaterials(homeworkMaterials = material))
                        }
                        GroupType.EXEC -> {
                            add(
                                MaterialsForImplementation(
                                    homeworkMaterials = material,
                                    cookieParameter = viewModel.cookie ?: ""
                                )
                            )
                            implementationMaterialsCount++
                        }
                        else -> {
                            add(
                                StudyMaterials(
                                    homeworkMaterials = material,
                                    cookieParameter = viewModel.cookie ?: ""
                                )
                            )
                            studyMaterialsCount++
                        }
                    }
                }
            }

            // section titles go right before the first item of their group
            findIndexOfFirstTypeOfElement<StudyMaterials>().let { index ->
                if (index != -1)
                    // Each index is looked up after the previous insertion, so it already accounts
                    // for the shift. Example: for [S1, S2, F1], the study title goes to 0, giving
                    // [TS, S1, S2, F1]. The files title is then found at 3, giving [TS, S1, S2,
                    // TF, F1].
                    add(index, TitleStudyMaterials(countMaterials = studyMaterialsCount))
            }

            findIndexOfFirstTypeOfElement<FilesOfTeacherMaterials>().let { index ->
                if (index != -1) add(index, TitleFilesOfTeacher)
            }

            findIndexOfFirstTypeOfElement<MaterialsForImplementation>().let { index ->
                if (index != -1)
                    add(index, TitleMaterialsForImplementation(implementationMaterialsCount))
            }
        }.let {
            // Null and empty input both end up as null, so the caller's let adds nothing.
            return if (it.isEmpty()) null else it
        }
    }

    /**
     * reified lets the is E check run at runtime. Returns -1 when no item of that type exists.
     */
    private inline fun <reified E> List<RecyclerItem>.findIndexOfFirstTypeOfElement() =
        indexOfFirst { it is E }

    companion object {
        const val ARG_LESSON_ID = "arg_lesson_id"

        /**
         * Stores the id under ARG_LESSON_ID, the key that the argument delegate reads back.
         */
        fun newInstance(lessonId: String) =
            LessonFragment().apply {
                arguments = bundleOf(ARG_LESSON_ID to lessonId)
            }
    }
}
