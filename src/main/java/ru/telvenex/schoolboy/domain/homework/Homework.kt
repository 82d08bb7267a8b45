/*
 * Holds one homework item decoded from JSON, with each property bound to a key by @Json, and lets
 * it travel between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * form a pair: the reader consumes values in exactly the order and shape the writer emits, so a
 * field added, removed or moved in one needs the same change in the other. textEscapeHtml renders
 * the text property as formatted HTML.
 */
package ru.telvenex.schoolboy.domain.homework

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswer
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials

@JsonClass(generateAdapter = true)
data class Homework(
	@Json(name = "id") val id: String,
    @Json(name = "lrs_id") val lrsId: Long? = null,
	@Json(name = "lessonName") val lessonName: String,
	@Json(name = "note") var note: String?,
	@Json(name = "text") val text: String,
    @Json(name = "deadline") val deadline: LocalDateTime?,
    @Json(name = "completed") var completed: Boolean=false,
    @Json(name = "created_at") val createdAt: LocalDateTime?=null,
    @Json(name = "updated_at") val updatedAt: LocalDateTime?=null,
	@Json(name = "materials") val materials: List<HomeworkMaterials>? = null,
    @Json(name = "answers") val answers: List<HomeworkAnswer>? = null,
    @Json(name = "hideStudentFiles") val hideStudentFiles: Boolean=false,
    val ids: List<Int> = emptyList()
    ) : Parcelable {

	/**
	 * Parses text as HTML markup into styled text rather than escaping it; compact mode separates
	 * block elements with single newlines.
	 */
	fun textEscapeHtml(): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A nullable value with no null encoding of its own gets a leading presence flag of 0 or
        // 1, and the long follows only after a 1.
        if (lrsId==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lrsId)
        }
        parcel.writeString(lessonName)
        // note may be null, which writeString records and readString gives back as null; id,
        // lessonName and text are read back with !! because they are never null.
        parcel.writeString(note)
        parcel.writeString(text)
        parcel.writeSerializable(deadline)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        // For example, two materials write 1, then 2, then each item's payload, while a null list
        // writes only 0.
        if (materials==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(materials.size)
            for (i in materials) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (answers==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            for (i in answers) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hideStudentFiles) 1 else 0)
        // ids is never null, so it gets a size prefix but no presence flag.
        parcel.writeInt(ids.size)
        for (i in ids) {
            parcel.writeInt(i)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Homework> {
        /**
         * Arguments are positional and must follow writeToParcel's order exactly, because each
         * readInt consumes the next flag or size in that sequence.
         */
        override fun createFromParcel(parcel: Parcel): Homework = Homework(
            parcel.readString()!!,
            if (parcel.readInt()==0) null else parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readSerializable() as LocalDateTime?,
            parcel.readInt()!=0,
            parcel.readSerializable() as LocalDateTime?,
            parcel.readSerializable() as LocalDateTime?,
            if (parcel.readInt()==0) null else parcel.readInt().let { size ->
                ArrayList<HomeworkMaterials>(size).apply {
                    for (i in 0 until size) {
                        // Materials are read through the parcelize creator and answers through
                        // HomeworkAnswer.CREATOR; each must consume exactly what that item's
                        // writeToParcel wrote, or every later field is misread.
                        add(parcelableCreator<HomeworkMaterials>().createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt()==0) null else parcel.readInt().let { size ->
                ArrayList<HomeworkAnswer>(size).apply {
                    for (i in 0 until size) {
                        add(HomeworkAnswer.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt()!=0,
            parcel.readInt().let { size ->
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<Homework?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Homework> = Creator()
    }
}
