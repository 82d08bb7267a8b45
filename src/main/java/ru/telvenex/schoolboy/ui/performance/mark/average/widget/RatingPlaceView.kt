/*
 * Renders a rating badge: a place number between the leftRateVenok and rightRateVenok images, a
 * title and a status line, all styled by the place. setRatePlaceBinding reads the place from a
 * RatePlaceWrapper for the class rating. setClassRoomRationBySubjectBinding finds the row flagged
 * isUserAccount in a subject's classroom rating. Both styles places 1 to 3 through
 * setColorForItems with gold, silver or couper, and give any other place a plain look. They then
 * set the images and title, colour the status line by rank movement and finally overwrite its
 * text.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.IsUpRankType
import ru.telvenex.schoolboy.databinding.LayoutRatePlaceBinding
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem

class RatingPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's children directly to this ConstraintLayout,
     * which is the only state the view keeps.
     */
    private val binding = LayoutRatePlaceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Tints both Venok images with res, while the arrow and title always get fixed white tones
     * whatever res is; only the top-three branches call it.
     */
    private fun setColorForItems(@ColorRes res: Int) {
        binding.run {
            leftRateVenok.imageTintList = this@RatingPlaceView.context.getColorStateList(res)
            rightRateVenok.imageTintList = this@RatingPlaceView.context.getColorStateList(res)
            arrowImageView.imageTintList =
                this@RatingPlaceView.context.getColorStateList(R.color.white_24)
            ratingName.setTextColor(this@RatingPlaceView.context.getColor(R.color.realWhite))
        }
    }

    fun setRatePlaceBinding(placeText: RecyclerItem.RatePlaceWrapper) {
        binding.run {
            // A null place, a null leaderboardPlace or any value outside 1 to 3 falls to the else
            // branch; e.g. place 7 gets bg_rate_circle and hidden Venok images.
            when (placeText.place?.leaderboardPlace) {
                1 -> {
                    setColorForItems(R.color.gold)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_gradient_gold)
                    placeOnRating.setTextColor(Color.GRAY)
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.white_54))
                }

                2 -> {
                    setColorForItems(R.color.silver)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_gradient_silver)
                    placeOnRating.setTextColor(Color.GRAY)
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.white_54))
                }

                3 -> {
                    setColorForItems(R.color.couper)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_gradient_couper)
                    placeOnRating.setTextColor(Color.DKGRAY)
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.white_54))
                }

                else -> {
                    fakeBackground.setBackgroundColor(Color.TRANSPARENT)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_rate_circle)
                    leftRateVenok.visibility = View.GONE
                    rightRateVenok.visibility = View.GONE
                }
            }

            // Set on every call, whichever branch ran above.
            leftRateVenok.setImageResource(R.drawable.left_venok_for_rate)
            rightRateVenok.setImageResource(R.drawable.right_venok_for_rate)
            arrowImageView.setImageResource(R.drawable.ic_arrow_right)
            ratingName.text = this@RatingPlaceView.resources.getText(R.string.rating_of_class)

            // Only a null place gives the dash; a present place shows its leaderboardPlace as
            // text.
            if (placeText.place == null) {
                placeOnRating.text = "-"
            } else {
                placeOnRating.text = placeText.place?.leaderboardPlace.toString()
            }

            // UP and DOWN both colour the status green; STABLE, any other string or a null status
            // leaves the colour as it was, which is white_54 after a top-three branch.
            when (placeText.place?.leaderboardStatus) {
                "UP" -> {
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.green))
                    placeState.text = this@RatingPlaceView.context.getString(R.string.Place_Up)
                }

                "DOWN" -> {
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.green))
                    placeState.text = this@RatingPlaceView.context.getString(R.string.Place_Down)
                }

                "STABLE" -> {

                }
            }

            // Runs after the status branch, so the shown text is always leaderboardPlaceText or
            // the fixed fallback, and the Place_Up or Place_Down strings never remain; only their
            // colour does.
            placeState.text = placeText.place?.leaderboardPlaceText ?: "Рейтинг не сформирован"
        }
    }

    fun setClassRoomRationBySubjectBinding(classroomMarksRatingBySubject: GetClassroomMarksEntity) {
        binding.run {
            // Comparing with == true skips rows whose isUserAccount is false or null; if none
            // match, currentStudentInfo is null and the else branch below applies.
            val currentStudentInfo = classroomMarksRatingBySubject.classroomMarksRating.firstOrNull {
                it.isUserAccount == true
            }
            // Made visible on every call because the else branch hides it, so a later call for a
            // top-three place shows it again.
            placeOnRating.visibility = View.VISIBLE
            when (currentStudentInfo?.leaderboardPlace) {
                1 -> {
                    setColorForItems(R.color.gold)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_gradient_gold)
                    placeOnRating.setTextColor(Color.GRAY)
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.white_54))
                }

                2 -> {
                    setColorForItems(R.color.silver)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_gradient_silver)
                    placeOnRating.setTextColor(Color.GRAY)
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.white_54))
                }

                3 -> {
                    setColorForItems(R.color.couper)
                    placeOnRating.background =
                        this@RatingPlaceView.context.getDrawable(R.drawable.bg_gradient_couper)
                    placeOnRating.setTextColor(Color.DKGRAY)
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.white_54))
                }

                else -> {
                    fakeBackground.setBackgroundColor(Color.TRANSPARENT)
                    placeOnRating.visibility = View.GONE
                    leftRateVenok.visibility = View.GONE
                    rightRateVenok.visibility = View.GONE
                }
            }

            leftRateVenok.setImageResource(R.drawable.left_venok_for_rate)
            rightRateVenok.setImageResource(R.drawable.right_venok_for_rate)
            arrowImageView.setImageResource(R.drawable.ic_arrow_right)
            ratingName.text = this@RatingPlaceView.resources.getText(R.string.rating_of_subject)

            // With no matching row this writes the string "null", but the else branch has already
            // hidden placeOnRating.
            placeOnRating.text = currentStudentInfo?.leaderboardPlace.toString()
            // A missing row or a null isUpRank counts as STABLE, which changes neither colour nor
            // text.
            when (currentStudentInfo?.isUpRank ?: IsUpRankType.STABLE) {
                IsUpRankType.UP -> {
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.green))
                    placeState.text = this@RatingPlaceView.context.getString(R.string.Place_Up)
                }

                IsUpRankType.DOWN -> {
                    placeState.setTextColor(this@RatingPlaceView.context.getColor(R.color.green))
                    placeState.text = this@RatingPlaceView.context.getString(R.string.Place_Down)
                }

                else -> {

                }
            }

            // Unlike setRatePlaceBinding, the final text comes from the entity rather than the
            // user's row, and it replaces any Place_Up or Place_Down text set above.
            placeState.text = classroomMarksRatingBySubject.leaderboardPlaceText
                ?: "Рейтинг не сформирован"
        }
    }

}
