/*
 * Builds the RecyclerView adapter delegates for the homework materials screen, using the
 * view-binding DSL of the AdapterDelegates library. They cover teacher files, study and execution
 * materials with their results, an add-answer tile and submitted answers. Each factory takes click
 * callbacks and wires them inside bind. The listeners read item when clicked, so a recycled holder
 * dispatches the row it currently shows. The two material delegates share
 * bindHomeworkResultToTextView to choose between a result line, a skeleton placeholder or neither.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import android.view.View
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.data.network.response.HomeworkResult
import ru.telvenex.schoolboy.databinding.ItemMaterialFromTeacherBinding
import ru.telvenex.schoolboy.databinding.ItemStudyMaterialsBinding
import ru.telvenex.schoolboy.databinding.ItemYourAnswerToAddAnswerBinding
import ru.telvenex.schoolboy.databinding.ItemYourAnswerToAnswerBinding
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.util.bytesToMegabytes

fun filesOfTeacherDelegate(onClickOpen: (String) -> Unit): AdapterDelegate<List<HomeworkMaterials>> =
    adapterDelegateViewBinding<HomeworkMaterials, HomeworkMaterials, ItemMaterialFromTeacherBinding>(
        { layoutInflater, root -> ItemMaterialFromTeacherBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.buttonOpenFile.setOnClickListener { onClickOpen(item.link) }
            binding.fileSizeTextView.apply {
                // When fileSize is null the text is formatted with 0 megabytes, but the next line
                // hides the view, so that value is never seen.
                text = getString(R.string.mb_whole, item.fileSize?.bytesToMegabytes()?.toFloat() ?: 0.0.toFloat())
                visibility = if (item.fileSize != null) View.VISIBLE else View.GONE
            }
            binding.fileTitleTextView.text = item.title
        }
    }

/**
 * Inflates the same layout and binds the same HomeworkMaterialItem fields as
 * materialsForImplementationDelegate; only the callback passed for the main button differs.
 */
fun studyMaterialsDelegate(onClickStudy: (String, String) -> Unit, onClickOpenResultTest: (String, String) -> Unit): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<HomeworkMaterialItem, RecyclerItem, ItemStudyMaterialsBinding>(
        { layoutInflater, root -> ItemStudyMaterialsBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.materialTitleTextView.text = item.homeworkAnswer.title
            binding.materialDescriptionTextView.text = item.homeworkAnswer.typeName
            binding.buttonExecuteMaterial.apply {
                text = item.homeworkAnswer.buttonName
                // The cookieParameter is forwarded with the link on every click, so the callback
                // receives both together.
                setOnClickListener { onClickStudy(item.homeworkAnswer.link, item.cookieParameter) }
            }
            bindHomeworkResultToTextView(
                binding.homeworkMaterialsResultSkeletonView,
                binding.resultOfMaterialTextView,
                item.homeworkAnswer.result,
                item.homeworkAnswer.isResponseReceived
            )
            // Tapping the result opens it only when the result has a url; otherwise the tap does
            // nothing.
            binding.resultOfMaterialTextView.setOnClickListener {
                item.homeworkAnswer.result?.url?.let { url -> onClickOpenResultTest(url, item.cookieParameter) }
            }
        }
    }

fun materialsForImplementationDelegate(onClickExecute: (String, String) -> Unit, onClickOpenResultTest: (String, String) -> Unit): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<HomeworkMaterialItem, RecyclerItem, ItemStudyMaterialsBinding>(
        { layoutInflater, root -> ItemStudyMaterialsBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.materialTitleTextView.text = item.homeworkAnswer.title
            binding.materialDescriptionTextView.text = item.homeworkAnswer.typeName
            binding.buttonExecuteMaterial.apply {
                text = item.homeworkAnswer.buttonName
                setOnClickListener { onClickExecute(item.homeworkAnswer.link, item.cookieParameter) }
            }
            bindHomeworkResultToTextView(
                binding.homeworkMaterialsResultSkeletonView,
                binding.resultOfMaterialTextView,
                item.homeworkAnswer.result,
                item.homeworkAnswer.isResponseReceived
            )
            binding.resultOfMaterialTextView.setOnClickListener {
                item.homeworkAnswer.result?.url?.let { url -> onClickOpenResultTest(url, item.cookieParameter) }
            }
        }
    }

/**
 * Yields three states. With a result, the text is shown and the skeleton hidden. With no result
 * and no response yet, only the skeleton is shown. With no result after a response, both are
 * hidden.
 */
fun bindHomeworkResultToTextView(
    skeletonView: View,
    resultTextView: TextView,
    result: HomeworkResult?,
    isResponseReceived: Boolean
) {
    resultTextView.apply {
        // Null points or totalPoints are formatted as 0. For example, points 7 of 10 fills
        // result_points with 7 and 10, while a result with null points shows 0 of its total.
        text = context.getString(R.string.result_points, result?.points ?: 0, result?.totalPoints ?: 0)
        visibility = if (result == null) View.GONE else View.VISIBLE
    }
    skeletonView.visibility = if (result == null && !isResponseReceived) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun yourAnswerToAddAnswerDelegate(onClickAddAnswer: () -> Unit): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<YourAnswerToAdd, RecyclerItem, ItemYourAnswerToAddAnswerBinding>(
        { layoutInflater, root -> ItemYourAnswerToAddAnswerBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The whole row is the click target, and it passes no item data to the callback.
            binding.root.setOnClickListener { onClickAddAnswer() }
        }
    }

fun yourAnswerToAnswerDelegate(
    onClickDeleteAnswer: (String, Int) -> Unit,
    onClickAnswer: (String) -> Unit
): AdapterDelegate<List<RecyclerItem>> = adapterDelegateViewBinding<HomeworkAnswerItem, RecyclerItem, ItemYourAnswerToAnswerBinding>(
    { layoutInflater, root -> ItemYourAnswerToAnswerBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.root.setOnClickListener {
            // When buttonLink is null the tap is ignored.
            item.homeworkAnswer.buttonLink?.let(onClickAnswer)
        }
        binding.answerTitleTextView.text = item.homeworkAnswer.title

        // Falls back to updatedAt when createdAt is missing; this value also gates the delete
        // button below.
        val createdAt = item.homeworkAnswer.createdAt ?: item.homeworkAnswer.updatedAt
        // If the formatter yields null, the loading string is shown instead.
        binding.answerSubtitleTextView.text = MomentString.dayMonthTime(createdAt) ?: getString(R.string.loading)

        binding.answerDeleteBtn.apply {
            setOnClickListener {
                // If either homeworkId or the answer id is null, the return leaves the listener
                // without calling onClickDeleteAnswer.
                onClickDeleteAnswer(item.homeworkId ?: return@setOnClickListener, item.homeworkAnswer.id ?: return@setOnClickListener)
            }
            // Deletion is offered only when a timestamp exists and the deadline has not expired.
            visibility = if (createdAt != null && !item.isDeadlineExpired) View.VISIBLE else View.GONE
        }
    }
}
