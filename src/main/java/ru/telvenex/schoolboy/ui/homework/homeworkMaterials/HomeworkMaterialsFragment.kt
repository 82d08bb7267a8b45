package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.GroupType
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.databinding.FragmentHomeworkMaterialsBinding
import ru.telvenex.schoolboy.di.Scopes
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.extention.showSnackError
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.homework.homeworkMaterials.HomeworkMaterialsViewModel.SendingAnswerState
import ru.telvenex.schoolboy.ui.lesson.LessonCollections
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.startWebViewActivity

/**
 * ARG_HOMEWORK_THEME holds the whole LessonCollections, which is read back as lessonCollections.
 */
private const val ARG_HOMEWORK = "arg_homework"
private const val ARG_HOMEWORK_THEME = "arg_homework_theme"
private const val ARG_COLLECTIONS = "arg_collections"
/**
 * The result carries this key and the entry set to true each time an answer is uploaded or
 * deleted.
 */
private const val RESULT_KEY = "HOMEWORK_ANSWERS_FRAGMENT_RESULT_KEY"
private const val RESULT_CHANGED_KEY = "HOMEWORK_ANSWERS_BUNDLE_KEY"
/**
 * This MIME pattern lets the picker offer files of any type.
 */
private const val ANY_FILE = "*/*"

/**
 * One homework with its materials: the task, the teacher's note and files, the materials to study
 * and to do, and the student's own answer files, which can be added and deleted until the
 * deadline. Whenever the answers change, the screen that opened this one is told through the
 * fragment result, so it can reload.
 */
class HomeworkMaterialsFragment : Fragment(R.layout.fragment_homework_materials) {

    private val binding by viewBinding(FragmentHomeworkMaterialsBinding::bind)

    private val homework by argument<Homework>(ARG_HOMEWORK)
    private val lessonCollections by argument<LessonCollections>(ARG_HOMEWORK_THEME)

    private val viewModel by viewModels<HomeworkMaterialsViewModel>(Scopes.APP_ACTIVITY_SCOPE, Scopes.HOMEWORK_MATERIALS_SCOPE)

    private val filesOfTeacherAdapter = ListDelegationAdapter(
        filesOfTeacherDelegate { viewModel.openAttachmentFile(it) }
    )

    private val studyMaterialsAdapter = ListDelegationAdapter(
        studyMaterialsDelegate(::openMaterial, ::openMaterial)
    )

    private val materialsForImplementationAdapter = ListDelegationAdapter(
        materialsForImplementationDelegate(::openMaterial, ::openMaterial)
    )

    /**
     * The add row opens the file picker. Deletion passes both the homework id and the attachment
     * id.
     */
    private val answersAdapter = ListDelegationAdapter(
        yourAnswerToAddAnswerDelegate { pickAnswerFiles.launch(ANY_FILE) },
        yourAnswerToAnswerDelegate(
            onClickDeleteAnswer = { homeworkId, attachmentId -> viewModel.deleteAnswer(homeworkId, attachmentId) },
            onClickAnswer = { viewModel.openAttachmentFile(it) },
        ),
    )

    /** The materials as last shown, with the test results that came for them. */
    private var materials: List<HomeworkMaterials> = emptyList()
    /**
     * This list is mutable because render edits it in place as upload and delete states arrive,
     * then redraws it.
     */
    private var answers: MutableList<HomeworkAnswerItem> = mutableListOf()

    /**
     * A cancelled pick gives an empty list, and nothing is uploaded.
     */
    private val pickAnswerFiles = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) uploadAnswers(uris)
    }

    /**
     * This is checked against the current time on every read, so the add row can vanish on a later
     * redraw. A null deadline never expires.
     */
    private val isDeadlineExpired: Boolean
        get() = homework?.deadline?.isBefore(LocalDateTime.now()) == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the homework argument nothing is set up: no lists, no toolbar action, no
        // observers.
        val homework = homework ?: return

        binding.homeworkMaterialToolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.filesFromTeacherList.adapter = filesOfTeacherAdapter
        binding.studyMaterialsList.adapter = studyMaterialsAdapter
        binding.materialsForImplementationList.adapter = materialsForImplementationAdapter
        binding.materialsYourAnswerToList.adapter = answersAdapter

        showHomework(homework)
        // Kept in a field so that later test results can be copied into it and shown again.
        materials = homework.materials.orEmpty()
        showMaterials()
        // Each row gets the expiry flag as it stands at the moment it is built here.
        answers = homework.answers.orEmpty()
            .map { HomeworkAnswerItem(homework.id, it, isDeadlineExpired) }
            .toMutableList()
        showAnswers(homework)

        // This is observed with the view's lifecycle. Every state edits the lists and then redraws
        // the answers.
        viewModel.sendAnswerStateLiveData.observe(viewLifecycleOwner) { render(homework, it) }
        // Results are requested only when the homework has an lrsId. Without one, the materials
        // stay without results.
        homework.lrsId?.let { viewModel.loadResults(it) }
    }

    private fun showHomework(homework: Homework) = with(binding) {
        subjectTextView.text = homework.lessonName
        val theme = lessonCollections?.theme
        themeGroup.isVisible = !theme.isNullOrEmpty()
        subjectThemeTextView.text = theme
        exerciseValueTextView.text = homework.textEscapeHtml()
        dateExerciseTextView.isVisible = homework.deadline != null
        dateExerciseTextView.text = homework.deadline?.let { MomentString.dateTime(it) }
        noticeContainer.isVisible = !homework.note.isNullOrEmpty()
        noticeValueTextView.text = homework.note

        val collections = lessonCollections
        // The collections block shows only when there is at least one collection id.
        collectionsMaterialContainer.isVisible = collections?.collectionsIds?.isNotEmpty() == true
        collectionsMaterialContainer.setOnClickListener {
            findNavController().navigateSafe(
                R.id.homeworkMaterialsFragment,
                R.id.show_homework_collections_action,
                bundleOf(ARG_COLLECTIONS to collections),
            )
        }

        btnShare.setOnClickListener {
            // Shared as plain text, with the lesson name on the first line and the task below it.
            val text = "${homework.lessonName}\n${homework.textEscapeHtml()}"
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // A null title leaves the system chooser with its default title.
            startActivity(Intent.createChooser(send, null))
        }
    }

    private fun showMaterials() = with(binding) {
        // Each material lands in one list at most. Teacher files are unhidden ATTACHMENT
        // materials, EXEC materials are to be done, and every other group counts as study.
        val teacherFiles = materials.filter { it.group == GroupType.ATTACHMENT && !it.hideTeacherFiles }
        filesFromTeacherGroup.isVisible = teacherFiles.isNotEmpty()
        filesOfTeacherAdapter.items = teacherFiles
        // The whole list is replaced, so the entire set is redrawn.
        filesOfTeacherAdapter.notifyDataSetChanged()

        // Without a cookie the rows are given an empty one.
        val cookie = viewModel.cookie ?: ""
        val study = materials.filter { it.group != GroupType.ATTACHMENT && it.group != GroupType.EXEC }
            .map { HomeworkMaterialItem(it, cookie) }
        studyMaterialsGroup.isVisible = study.isNotEmpty()
        studyMaterialsCountTextView.text = study.size.toString()
        studyMaterialsAdapter.items = study
        studyMaterialsAdapter.notifyDataSetChanged()

        val toDo = materials.filter { it.group == GroupType.EXEC }.map { HomeworkMaterialItem(it, cookie) }
        materialsForImplementationGroup.isVisible = toDo.isNotEmpty()
        materialsForImplementationCountTextView.text = toDo.size.toString()
        materialsForImplementationAdapter.items = toDo
        materialsForImplementationAdapter.notifyDataSetChanged()
    }

    /**
     * The answer files, with the row to add more while the deadline has not passed; the whole block
     * is hidden when the teacher takes no files from students.
     */
    private fun showAnswers(homework: Homework) {
        // hideStudentFiles hides the block whatever answers exist.
        binding.materialsYourAnswerToGroup.isVisible = !homework.hideStudentFiles
        answersAdapter.items = buildList<RecyclerItem> {
            addAll(answers)
            // The add row always comes last, and only before the deadline.
            if (!isDeadlineExpired) add(YourAnswerToAdd)
        }
        answersAdapter.notifyDataSetChanged()
    }

    private fun render(homework: Homework, state: SendingAnswerState) {
        when (state) {
            is SendingAnswerState.Loading -> answers.add(state.answerLoaded)
            is SendingAnswerState.Success -> {
                // The pending row is found by equality with answerLoading. If it is gone, for
                // example dropped after a failed upload, the finished row is appended instead.
                val index = answers.indexOf(state.answerLoading)
                if (index >= 0) answers[index] = state.answerLoaded else answers.add(state.answerLoaded)
                reportAnswersChanged()
            }
            is SendingAnswerState.AnswerDeleted -> {
                // Every row with this attachment id is removed, duplicates included.
                answers.removeAll { it.homeworkAnswer.id == state.attachmentId }
                reportAnswersChanged()
            }
            SendingAnswerState.FailedUploadFile -> {
                // Rows still waiting for their upload are dropped; a later success adds its row back.
                answers.removeAll { it.homeworkAnswer.createdAt == null }
                requireActivity().showSnackError(getString(R.string.common_something_went_wrong))
            }
            is SendingAnswerState.SuccessGetResults -> {
                // Each material takes the first result with its uuid, or null. All are marked as
                // received, whether matched or not.
                materials = materials.map { material ->
                    material.copy(
                        result = state.results.firstOrNull { it.materialUuid == material.materialUuid },
                        isResponseReceived = true,
                    )
                }
                showMaterials()
            }
            SendingAnswerState.FailedGetResults -> {
                // After a failure the materials are still marked received, only with no results.
                materials = materials.map { it.copy(isResponseReceived = true) }
                showMaterials()
            }
        }
        // The answers are redrawn after every state, including the result states.
        showAnswers(homework)
    }

    private fun reportAnswersChanged() {
        // The bundle only flags that a change happened and carries no detail of which answer.
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_CHANGED_KEY to true))
    }

    private fun openMaterial(link: String, cookie: String) {
        // The material's cookie goes along with its link.
        requireContext().startWebViewActivity(link, cookie = cookie)
    }

    /**
     * Copies the picked files into the cache under their own names, then uploads them.
     */
    private fun uploadAnswers(uris: List<Uri>) {
        // Without a homework id nothing is copied or uploaded.
        val homeworkId = homework?.id ?: return
        // The IO block uses the application context for the resolver and the cache directory.
        val context = requireContext().applicationContext
        // This runs in the view's lifecycle scope, so leaving the screen cancels the copying
        // before the upload call.
        viewLifecycleOwner.lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                // The name comes from the provider's display name, or else from the last path
                // segment. A URI with neither, or one that cannot be opened, is skipped.
                uris.mapNotNull { uri ->
                    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                        ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                        ?: uri.lastPathSegment
                        ?: return@mapNotNull null
                    // Files go in one folder per homework under the cache. mkdirs does nothing if
                    // the folder is already there.
                    val directory = File(context.cacheDir, homeworkId).apply { mkdirs() }
                    // Only the part after the last slash is kept, so the file lands directly in
                    // the homework folder. A repeated name overwrites the earlier copy.
                    val file = File(directory, File(name).name)
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    } ?: return@mapNotNull null
                    file
                }
            }
            // This is called even when every URI was skipped and the list is empty.
            viewModel.uploadFileAnswer(homeworkId, files)
        }
    }
}
