/*
 * Shows a subject average as a progress bar across three grade thresholds, and tells the pupil how
 * many more marks of each grade would reach a chosen target. setAverageMark works out the needed
 * mark counts and places the bar. It then pushes the current grade band and the target band into
 * two LiveData holders and registers observers that restyle the circles and texts. The mark
 * observer repaints the whole widget through renderMark and records _realState. The target
 * observer first re-fires the mark observer, then highlights the chosen circle and writes the
 * counts text; taps on circles wired by renderTwo or renderThree change the target and repeat this
 * path.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlin.math.ceil
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.MarksToFive
import ru.telvenex.schoolboy.data.network.response.MarksToFour
import ru.telvenex.schoolboy.data.network.response.MarksToThree
import ru.telvenex.schoolboy.databinding.LayoutPerfomancePurposeMarkBinding
import ru.telvenex.schoolboy.di.format
import ru.telvenex.schoolboy.di.round
import ru.telvenex.schoolboy.domain.performance.SubjectAverage

class MarkPurposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Band that the last renderMark call painted: Three after renderTwo or renderThree, Five after
     * renderFour or renderFive. The target observer reads it, so renderMark must have run before
     * it or the lateinit read throws.
     */
    private lateinit var _realState: StateOfMark
    /**
     * Inflating with this view as parent attaches the layout's children as soon as the view is
     * constructed.
     */
    private val binding: LayoutPerfomancePurposeMarkBinding = LayoutPerfomancePurposeMarkBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Band of the current average; its observer calls renderMark. It stays null until
     * setAverageMark assigns it.
     */
    private val _stateOfMark = MutableLiveData<StateOfMark?>(null)

    /**
     * Target band, set by default from the average or by tapping a circle; it is left untouched
     * when the average reaches averageFive.
     */
    private val _stateOfPurpose = MutableLiveData<StateOfMark?>(null)

    /**
     * averageThree, averageFour and averageFive are treated as ascending thresholds by the band
     * checks below. Each call registers two new observers, which receive values only while
     * viewLifecycleOwner is at least started.
     */
    @SuppressLint("SetTextI18n")
    fun setAverageMark(
        viewLifecycleOwner: LifecycleOwner,
        averageMark: GetAverageMark,
        subjectAverage: SubjectAverage,
        averageThree: Double,
        averageFour: Double,
        averageFive: Double,
        marksToThree: MarksToThree?,
        marksToFour: MarksToFour?,
        marksToFive: MarksToFive?
    ) {
        var fiveClick: Double
        var fourClick: Double
        var threeClick: Double
        // A missing achievement or any value other than "THREE", "FOUR" or "FIVE" counts as a
        // target of 2.0.
        val stateMarkTarget: Double = averageMark.targets?.achievement?.let {
            when (it.value) {
                "THREE" -> 3.0
                "FOUR" -> 4.0
                "FIVE" -> 5.0
                else -> 2.0
            }
        } ?: 2.0

        var localMarksToFive = marksToFive
        var localMarksToFour = marksToFour
        var localMarksToThree = marksToThree

        // The current average comes from averageMark, not from subjectAverage, which drives the
        // bar; a missing or non-numeric value counts as 0.0.
        val stateMarkCurrent: Double = averageMark.markAverage?.value?.toDoubleOrNull() ?: 0.0

        // Counts are recomputed only while the target lies above the current average; otherwise
        // the caller's marksTo* objects are shown unchanged.
        if (stateMarkTarget > stateMarkCurrent) {
            val marksCount = averageMark.marksCount ?: 0
            // Weighted sum of all marks by grade; with no breakdown it is 0.
            val markSum = averageMark.marks?.let {
                it.fives * 5 +
                        it.fours * 4 +
                        it.threes * 3 +
                        it.twos * 2 +
                        it.ones * 1
            } ?: 0
            // Solving (sum + 5k) / (n + k) >= A for k gives k >= (n·A − sum) / (5 − A), rounded
            // up. Example: 4 marks summing to 16 with averageFive 4.5 give (18 − 16) / 0.5 = 4
            // fives, and (16 + 20) / 8 = 4.5. A negative result means the threshold is already
            // met.
            fiveClick = ceil((marksCount * averageFive - markSum) / (5 - averageFive))
            // Same formula, giving the fives needed to reach averageFour.
            fourClick = ceil((marksCount * averageFour - markSum) / (5 - averageFour))
            // Fours needed to reach averageFour, since each four adds 4 − averageFour. Example: 4
            // marks summing to 12 with averageFour 3.5 give (14 − 12) / 0.5 = 4 fours, and (12 +
            // 16) / 8 = 3.5.
            threeClick = ceil((marksCount * averageFour - markSum) / (4 - averageFour))
            localMarksToFive = MarksToFive(
                fives = fiveClick.toInt()
            )
            // fourClick becomes the fives count and threeClick the fours count of the target-four
            // option.
            localMarksToFour = MarksToFour(
                fives = fourClick.toInt(),
                fours = threeClick.toInt()
            )
            // The three variables are reused for the averageThree threshold, with grades 5, 4 and
            // 3 as the added mark.
            fiveClick = ceil((marksCount * averageThree - markSum) / (5 - averageThree))
            fourClick = ceil((marksCount * averageThree - markSum) / (4 - averageThree))
            threeClick = ceil((marksCount * averageThree - markSum) / (3 - averageThree))
            localMarksToThree = MarksToThree(
                fives = fiveClick.toInt(),
                fours = fourClick.toInt(),
                threes = threeClick.toInt()
            )
        }

        binding.apply {

            // A missing or non-numeric average in subjectAverage is read as 0.0.
            val mark = subjectAverage.markAverage?.value?.toDoubleOrNull() ?: 0.0
            // Bar bands: below averageThree the fill spans 0–35, then 40–60, 60–85 and 90–100.
            // Example: mark 2.0 with averageThree 2.5 gives a ratio of 0.8, and 0.8 · 35 = 28.
            if (mark < averageThree) {
                progressBar.progress = ((mark / averageThree).round(1) * 35).toInt()
                // Values are assigned before the observers exist; LiveData hands the latest value
                // to each observer once it becomes active.
                _stateOfPurpose.value = StateOfMark.Three
                _stateOfMark.value = StateOfMark.Two
            }
            else if (averageThree <= mark && mark < averageFour) {
                // Example: averageThree 2.5, averageFour 3.5 and mark 3.0 give a ratio of 0.5, so
                // 0.5 · 20 + 40 = 50.
                progressBar.progress = (((mark - averageThree) / (averageFour - averageThree)).round(1) * 20).toInt() + 40
                _stateOfPurpose.value = StateOfMark.Four
                _stateOfMark.value = StateOfMark.Three
            }
            else if (averageFour <= mark && mark < averageFive) {
                progressBar.progress = (((mark - averageFour) / (averageFive - averageFour)).round(1) * 25).toInt() + 60
                _stateOfPurpose.value = StateOfMark.Five
                _stateOfMark.value = StateOfMark.Four
            }
            else if (mark >= averageFive) {
                // The top band leaves _stateOfPurpose as it was, so no target is chosen here by
                // default.
                progressBar.progress = (((mark - averageFive) / (5 - averageFive)).round(1) * 10).toInt() + 90
                _stateOfMark.value = StateOfMark.Five
            }
            // getNormalDouble switches the separator to a comma; a null value clears the text.
            bottomMainNumber.text = subjectAverage.markAverage?.value?.let { getNormalDouble(it) }
            threeBottomNumber.text = averageThree.format(2, ".")
            fourBottomNumber.text = averageFour.format(2, ".")
            fiveBottomNumber.text = averageFive.format(2, ".")

            // averageMark is passed so each render can use its achievement title.
            _stateOfMark.observe(viewLifecycleOwner) { state ->
                renderMark(averageMark, state)
            }

            _stateOfPurpose.observe(viewLifecycleOwner) { state ->
                _stateOfMark.value = _stateOfMark.value
                renderPurpose(state)

                when (state) {
                    is StateOfMark.Three -> {
                        // The headline is replaced by the target name only while the painted band
                        // is Three, that is after renderTwo or renderThree.
                        if (_realState != StateOfMark.Five) markNameTextV.text = context.getString(R.string.For_three)
                        // Joins the fives, fours and threes needed, separated by "or". Each count
                        // both picks the plural form and fills its number, and a zero or negative
                        // count, meaning the threshold is already met, is shown as 0.
                        subjectNameTextView.text =
                            context.getString(R.string.more_text) + ' ' +
                                    context.resources.getQuantityString(
                                        R.plurals.average_mark_number_five,
                                        localMarksToThree?.fives?.takeIf { it > 0 }?: 0,
                                        localMarksToThree?.fives?.takeIf { it > 0 }?: 0
                                    ) + ' ' + context.getString(R.string.or) + ' ' +
                                    context.resources.getQuantityString(
                                        R.plurals.average_mark_number_four,
                                        localMarksToThree?.fours?.takeIf { it > 0 }?: 0,
                                        localMarksToThree?.fours?.takeIf { it > 0 }?: 0
                                    ) + ' ' + context.getString(R.string.or) + ' ' +
                                    context.resources.getQuantityString(
                                        R.plurals.average_mark_number_three,
                                        localMarksToThree?.threes?.takeIf { it > 0 }?: 0,
                                        localMarksToThree?.threes?.takeIf { it > 0 }?: 0
                                    )
                    }
                    is StateOfMark.Four -> {
                        if (_realState != StateOfMark.Five) markNameTextV.text = context.getString(R.string.For_four)
                        subjectNameTextView.text =
                            context.getString(R.string.more_text) + ' ' +
                                    context.resources.getQuantityString(
                                        R.plurals.average_mark_number_five,
                                        localMarksToFour?.fives?.takeIf { it > 0 }?: 0,
                                        localMarksToFour?.fives?.takeIf { it > 0 }?: 0
                                    ) + ' ' + context.getString(R.string.or) + ' ' +
                                    context.resources.getQuantityString(
                                        R.plurals.average_mark_number_four,
                                        localMarksToFour?.fours?.takeIf { it > 0 }?: 0,
                                        localMarksToFour?.fours?.takeIf { it > 0 }?: 0
                                    )

                    }
                    is StateOfMark.Five -> {
                        if (_realState != StateOfMark.Five) markNameTextV.text = context.getString(R.string.For_five)
                        // This case reads localMarksToFive, which the recomputation above may
                        // replace.
                        the@ run {
                                // Unlike the other cases, the fives count is not clamped at zero,
                                // and the phrase is wrapped in the more_text_marks format string.
                                subjectNameTextView.text = context.resources.getQuantityString(
                                    R.plurals.average_mark_number_five,
                                    localMarksToFive?.fives?: 0,
                                    localMarksToFive?.fives?: 0
                                ).let {
                                    context.getString(R.string.more_text_marks, it)
                                }
                            }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs after renderMark has reset all three circle backgrounds, so the stroke appears on the
     * target circle alone.
     */
    private fun renderThreePurpose(){
        binding.apply {
            threeRoundBackground.setBackgroundResource(R.drawable.orange_bg_round_with_stroke)
            threeBottomNumber.setTextColor(Color.parseColor("#FF7D00"))
        }
    }

    private fun renderFourPurpose(){
        binding.apply {
            fourRoundBackground.setBackgroundResource(R.drawable.yellow_bg_round_with_stroke)
            fourBottomNumber.setTextColor(Color.parseColor("#FFBA08"))
        }
    }

    private fun renderFivePurpose(){
        binding.apply {
            fiveRoundBackground.setBackgroundResource(R.drawable.green_bg_round_with_stroke)
            fiveBottomNumber.setTextColor(Color.parseColor("#10C971"))
        }
    }
    /**
     * Band below averageThree: all circles are greyed and all three become tappable, each tap
     * choosing its grade as the target.
     */
    private fun renderTwo(roundedAverage: GetAverageMark) {
        binding.apply {
            _realState = StateOfMark.Three
            markNameTextV.text =
                roundedAverage.targets?.achievement?.title?: context.getString(R.string.For_three)
            subjectNameTextView.text = "Еще что то"
            progressBar.progressDrawable = resources.getDrawable(R.drawable.bg_progress_mark_pink, null)
            bottomMainNumber.setTextColor(Color.parseColor("#FA2E69"))
            threeBottomNumber.setTextColor(Color.parseColor("#CBCFD9"))
            threeRoundBackground.setBackgroundResource(R.drawable.grey_bg_round_without_stroke)
            threeRoundBackground.setOnClickListener {
                _stateOfPurpose.value = StateOfMark.Three
            }
            fourRoundBackground.setOnClickListener {
                _stateOfPurpose.value = StateOfMark.Four
            }
            fiveRoundBackground.setOnClickListener {
                _stateOfPurpose.value = StateOfMark.Five
            }
            fourBottomNumber.setTextColor(Color.parseColor("#CBCFD9"))
            fourRoundBackground.setBackgroundResource(R.drawable.grey_bg_round_without_stroke)
            fiveBottomNumber.setTextColor(Color.parseColor("#CBCFD9"))
            fiveRoundBackground.setBackgroundResource(R.drawable.grey_bg_round_without_stroke)

        }
    }

    /**
     * Band between averageThree and averageFour: the three circle is shown as reached, while four
     * and five stay grey and tappable.
     */
    private fun renderThree(roundedAverage: GetAverageMark) {
        binding.apply {
            _realState = StateOfMark.Three
            markNameTextV.text  = roundedAverage.targets?.achievement?.title?: context.getString(R.string.For_four)
            subjectNameTextView.text = "Еще что то"
            progressBar.progressDrawable = resources.getDrawable(R.drawable.bg_progress_mark_orange, null)
            bottomMainNumber.setTextColor(Color.parseColor("#FF7D00"))
            bottomMainNumber.setBackgroundResource(R.drawable.bg_orange_rounded)
            fourRoundBackground.setOnClickListener {
                _stateOfPurpose.value = StateOfMark.Four
            }
            fiveRoundBackground.setOnClickListener {
                _stateOfPurpose.value = StateOfMark.Five
            }
            threeBottomNumber.setTextColor(Color.parseColor("#FF7D00"))
            threeRoundBackground.setBackgroundResource(R.drawable.orange_bg_round_without_stroke)
            fourBottomNumber.setTextColor(Color.parseColor("#CBCFD9"))
            fourRoundBackground.setBackgroundResource(R.drawable.grey_bg_round_without_stroke)
            fiveBottomNumber.setTextColor(Color.parseColor("#CBCFD9"))
            fiveRoundBackground.setBackgroundResource(R.drawable.grey_bg_round_without_stroke)
        }

    }

    /**
     * Band between averageFour and averageFive: no listeners are set here, so any installed on
     * these views by an earlier renderTwo or renderThree call remain.
     */
    private fun renderFour(roundedAverage: GetAverageMark) {
        binding.apply {
            _realState = StateOfMark.Five
            markNameTextV.text  = roundedAverage.targets?.achievement?.title?: context.getString(R.string.motivational_text_four_rating)
            subjectNameTextView.text = "Еще что то"
            progressBar.progressDrawable = resources.getDrawable(R.drawable.bg_progress_mark_yellow, null)
            bottomMainNumber.setTextColor(Color.parseColor("#FFBA08"))
            bottomMainNumber.setBackgroundResource(R.drawable.bg_yellow_rounded)
            threeBottomNumber.setTextColor(Color.parseColor("#FFBA08"))
            threeRoundBackground.setBackgroundResource(R.drawable.yellow_bg_round_without_stroke)
            fourBottomNumber.setTextColor(Color.parseColor("#FFBA08"))
            fourRoundBackground.setBackgroundResource(R.drawable.yellow_bg_round_without_stroke)
            fiveBottomNumber.setTextColor(Color.parseColor("#CBCFD9"))
            fiveRoundBackground.setBackgroundResource(R.drawable.purple_bg_round_without_stroke)
        }

    }

    /**
     * Top band: every circle takes the reached style and the text shows max_purpose, which stays
     * until a previously installed tap listener changes the target.
     */
    private fun renderFive(roundedAverage: GetAverageMark) {
        binding.apply {
            _realState = StateOfMark.Five
            markNameTextV.text  = roundedAverage.targets?.achievement?.title?: context.getString(R.string.motivational_text_five_rating)
            subjectNameTextView.text = context.getString(R.string.max_purpose)
            progressBar.progressDrawable = resources.getDrawable(R.drawable.bg_progress_mark_green_x, null)
            bottomMainNumber.setTextColor(Color.parseColor("#10C971"))
            bottomMainNumber.setBackgroundResource(R.drawable.bg_green_rounded)
            threeBottomNumber.setTextColor(Color.parseColor("#10C971"))
            threeRoundBackground.setBackgroundResource(R.drawable.green_bg_round_without_stroke)
            fourBottomNumber.setTextColor(Color.parseColor("#10C971"))
            fourRoundBackground.setBackgroundResource(R.drawable.green_bg_round_without_stroke)
            fiveBottomNumber.setTextColor(Color.parseColor("#10C971"))
            fiveRoundBackground.setBackgroundResource(R.drawable.green_bg_round_without_stroke)
        }
    }

    /**
     * A null state leaves the widget untouched.
     */
    private fun renderMark(roundedAverage: GetAverageMark, state: StateOfMark?) {
        when (state) {
            is StateOfMark.Two -> renderTwo(roundedAverage)
            is StateOfMark.Three -> renderThree(roundedAverage)
            is StateOfMark.Four -> renderFour(roundedAverage)
            is StateOfMark.Five -> renderFive(roundedAverage)
            else -> {}
        }
    }

    /**
     * There is no Two case because the target band is never Two.
     */
    private fun renderPurpose(state: StateOfMark?) {
        when (state) {
            is StateOfMark.Three -> renderThreePurpose()
            is StateOfMark.Four -> renderFourPurpose()
            is StateOfMark.Five -> renderFivePurpose()
            else -> {}
        }
    }

    /**
     * Keeps the character at index 0 and those at indices 2 and 3, joined by a comma: "4.56"
     * becomes "4,56", "4.567" becomes "4,56", and "4.5" becomes "4,5". A string shorter than three
     * characters throws.
     */
    fun getNormalDouble(item: String): String =
        if (item.length > 3) item[0].toString() + "," + item[2] + item[3]
        else item[0].toString() + "," + item[2]

    /**
     * One set of values serves both the current band (_stateOfMark) and the target band
     * (_stateOfPurpose).
     */
    sealed class StateOfMark {
        object Two : StateOfMark()
        object Three : StateOfMark()
        object Four : StateOfMark()
        object Five : StateOfMark()
    }
}
