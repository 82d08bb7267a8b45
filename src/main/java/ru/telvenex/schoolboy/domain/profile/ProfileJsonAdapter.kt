/*
 * Converts Profile objects to and from JSON objects with Moshi. The constructor gets one delegate
 * adapter per field type from the given Moshi instance. fromJson matches each key against the
 * options table, collects the values in locals and then builds a Profile. toJson writes every
 * field back under the same key names, where the key "birthDay" maps to birthDate and
 * "profile_photo" maps to profilePhoto. userId must be present and non-null, and a constructor
 * found by reflection is cached in constructorRef for objects that lack "throwable".
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.telvenex.schoolboy.data.network.response.VkIdResponse

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {

    /**
     * Key order matters: selectName returns a key's index in this list, and the when branches in
     * fromJson use the same indices, so adding or reordering a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName",
        "lastName",
        "middleName",
        "birthDay",
        "gender",
        "profile_photo",
        "photo",
        "studyClass",
        "school",
        "interests",
        "favouriteSubjects",
        "userId",
        "mobile",
        "vk",
        "throwable",
    )

    /**
     * Shared by the nine nullable String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableStudyClassAdapter: JsonAdapter<StudyClass?> =
        moshi.adapter(StudyClass::class.java, emptySet(), "studyClass")

    private val nullableSchoolAdapter: JsonAdapter<School?> =
        moshi.adapter(School::class.java, emptySet(), "school")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "interests")

    /**
     * Has the same type as nullableStringAdapter but is kept for userId; it can still return null
     * for a JSON null, which fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableVkIdResponseAdapter: JsonAdapter<VkIdResponse?> =
        moshi.adapter(VkIdResponse::class.java, emptySet(), "vk")

    override fun toString(): String =
        StringBuilder(29).append("GeneratedJsonAdapter(").append("Profile").append(')').toString()

    /**
     * Reads one JSON object. A key that is absent or null leaves its field null, unknown keys are
     * skipped, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Profile {
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var birthDate: String? = null
        var gender: String? = null
        var profilePhoto: String? = null
        var photo: String? = null
        var studyClass: StudyClass? = null
        var school: School? = null
        var interests: List<String>? = null
        var favouriteSubjects: List<String>? = null
        var userId: String? = null
        var mobile: String? = null
        var vk: VkIdResponse? = null
        var throwable: String? = null
        // Bitmask for Kotlin's defaults constructor, where a set bit means "use the declared
        // default". Only bit 14 (throwable) is ever cleared, so the mask ends as -1 when throwable
        // is missing, or as -1 and 16384.inv() = -16385 when throwable was read.
        var mask: Int = -1
        reader.beginObject()
        while (true) {
            if (!reader.hasNext()) {
                break
            }
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 for a key outside options, so both the name and its
                    // value are consumed, which leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> firstName = this.nullableStringAdapter.fromJson(reader)
                1 -> lastName = this.nullableStringAdapter.fromJson(reader)
                2 -> middleName = this.nullableStringAdapter.fromJson(reader)
                3 -> birthDate = this.nullableStringAdapter.fromJson(reader)
                4 -> gender = this.nullableStringAdapter.fromJson(reader)
                5 -> profilePhoto = this.nullableStringAdapter.fromJson(reader)
                6 -> photo = this.nullableStringAdapter.fromJson(reader)
                7 -> studyClass = this.nullableStudyClassAdapter.fromJson(reader)
                8 -> school = this.nullableSchoolAdapter.fromJson(reader)
                9 -> interests = this.nullableListOfStringAdapter.fromJson(reader)
                10 -> favouriteSubjects = this.nullableListOfStringAdapter.fromJson(reader)
                // A JSON null for userId fails here with unexpectedNull; a missing userId is
                // caught later by missingProperty.
                11 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "userId",
                    reader,
                )
                12 -> mobile = this.nullableStringAdapter.fromJson(reader)
                13 -> vk = this.nullableVkIdResponseAdapter.fromJson(reader)
                14 -> {
                    throwable = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
            }
        }
        reader.endObject()
        // -16385 means throwable was present, so every value is known and the ordinary constructor
        // is called. Otherwise the reflective path lets throwable take its declared default.
        return if (mask == -16385) {
            Profile(
                firstName = firstName,
                lastName = lastName,
                middleName = middleName,
                birthDate = birthDate,
                gender = gender,
                profilePhoto = profilePhoto,
                photo = photo,
                studyClass = studyClass,
                school = school,
                interests = interests,
                favouriteSubjects = favouriteSubjects,
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                mobile = mobile,
                vk = vk,
                throwable = throwable,
            )
        } else {
            // The defaults constructor takes the 15 values plus the mask and a marker argument. It
            // is looked up by reflection once and cached in constructorRef.
            val localConstructor: Constructor<Profile> = this.constructorRef ?: Profile::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                StudyClass::class.java,
                School::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                VkIdResponse::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask says which defaults to apply.
            localConstructor.newInstance(
                firstName,
                lastName,
                middleName,
                birthDate,
                gender,
                profilePhoto,
                photo,
                studyClass,
                school,
                interests,
                favouriteSubjects,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                mobile,
                vk,
                throwable,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all 15 keys in options order, using the same JSON names that fromJson reads. A null
     * Profile is rejected with NullPointerException unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("middleName")
        this.nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("birthDay")
        this.nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("profile_photo")
        this.nullableStringAdapter.toJson(writer, value_.profilePhoto)
        writer.name("photo")
        this.nullableStringAdapter.toJson(writer, value_.photo)
        writer.name("studyClass")
        this.nullableStudyClassAdapter.toJson(writer, value_.studyClass)
        writer.name("school")
        this.nullableSchoolAdapter.toJson(writer, value_.school)
        writer.name("interests")
        this.nullableListOfStringAdapter.toJson(writer, value_.interests)
        writer.name("favouriteSubjects")
        this.nullableListOfStringAdapter.toJson(writer, value_.favouriteSubjects)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("mobile")
        this.nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("vk")
        this.nullableVkIdResponseAdapter.toJson(writer, value_.vk)
        writer.name("throwable")
        this.nullableStringAdapter.toJson(writer, value_.throwable)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Profile>? = null
}
