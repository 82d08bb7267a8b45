/*
 * Holds one clickable sticker record: its tap areas, id and type, plus many optional payloads such
 * as a place, link, audio, poll, market item or app. Gson fills it from JSON using the
 * @SerializedName keys, and Android moves it between components as a Parcelable. writeToParcel
 * emits every field in one fixed order, and CREATOR.createFromParcel reads them back in exactly
 * that order, so any added, removed or reordered field must change both together. Nested DTOs and
 * the three nested enums (type, style, subtype) write and read themselves through their own
 * writeToParcel and CREATOR, with the enums carried by constant name.
 */
package com.vk.api.generated.shortVideo.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.audio.dto.AudioAudioDto
import com.vk.api.generated.audio.dto.AudioPlaylistDto
import com.vk.api.generated.base.dto.BaseLinkDto
import com.vk.api.generated.market.dto.MarketMarketItemDto
import com.vk.api.generated.media.dto.MediaPopupDto
import com.vk.api.generated.places.dto.PlacesPlaceDto
import com.vk.api.generated.polls.dto.PollsPollDto
import com.vk.api.generated.stickers.dto.StickersStickerVmojiDto
import com.vk.api.generated.stories.dto.StoriesClickableAreaDto
import com.vk.dto.common.id.UserId

/**
 * Only clickableArea, id and type have no default, so code that builds an instance must supply
 * them; every other property defaults to null, and the parcel format marks each of those nulls so
 * they come back as null.
 */
data class ShortVideoClickableStickerDto(
    /**
     * Clickable area position of sticker
     */
    @SerializedName("clickable_area")
    val clickableArea: List<StoriesClickableAreaDto>,
    /**
     * Clickable sticker id
     */
    @SerializedName("id")
    val id: Int,
    /**
     * Type of story sticker
     */
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("start_time")
    val startTime: Int? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    /**
     * Place info
     */
    @SerializedName("place_info")
    val placeInfo: PlacesPlaceDto? = null,
    /**
     * Hashtag
     */
    @SerializedName("hashtag")
    val hashtag: String? = null,
    /**
     * Link info
     */
    @SerializedName("link_object")
    val linkObject: BaseLinkDto? = null,
    /**
     * Mention
     */
    @SerializedName("mention")
    val mention: String? = null,
    /**
     * Tooltip text
     */
    @SerializedName("tooltip_text")
    val tooltipText: String? = null,
    /**
     * Owner id
     */
    @SerializedName("owner_id")
    val ownerId: UserId? = null,
    /**
     * Story id
     */
    @SerializedName("story_id")
    val storyId: Int? = null,
    /**
     * Clip id
     */
    @SerializedName("clip_id")
    val clipId: Int? = null,
    /**
     * Question text
     */
    @SerializedName("question")
    val question: String? = null,
    /**
     * Question button text
     */
    @SerializedName("question_button")
    val questionButton: String? = null,
    /**
     * Place id
     */
    @SerializedName("place_id")
    val placeId: Int? = null,
    /**
     * Market item
     */
    @SerializedName("market_item")
    val marketItem: MarketMarketItemDto? = null,
    /**
     * Audio item
     */
    @SerializedName("audio")
    val audio: AudioAudioDto? = null,
    /**
     * Content restrictions
     */
    @SerializedName("audio_restrictions")
    val audioRestrictions: MediaPopupDto? = null,
    /**
     * Audio item start time
     */
    @SerializedName("audio_start_time")
    val audioStartTime: Int? = null,
    /**
     * Playlist
     */
    @SerializedName("playlist")
    val playlist: AudioPlaylistDto? = null,
    /**
     * Style of sticker
     */
    @SerializedName("style")
    val style: StyleDto? = null,
    /**
     * Sticker subtype
     */
    @SerializedName("subtype")
    val subtype: SubtypeDto? = null,
    /**
     * Owner id of entity
     */
    @SerializedName("post_owner_id")
    val postOwnerId: UserId? = null,
    /**
     * If question default private
     */
    @SerializedName("question_default_private")
    val questionDefaultPrivate: Boolean? = null,
    /**
     * Id of entity
     */
    @SerializedName("post_id")
    val postId: Int? = null,
    /**
     * Poll object
     */
    @SerializedName("poll")
    val poll: PollsPollDto? = null,
    /**
     * Clickable sticker color
     */
    @SerializedName("color")
    val color: String? = null,
    /**
     * Sticker id
     */
    @SerializedName("sticker_id")
    val stickerId: Int? = null,
    /**
     * Sticker pack id
     */
    @SerializedName("sticker_pack_id")
    val stickerPackId: Int? = null,
    /**
     * Vmoji object information
     */
    @SerializedName("vmoji")
    val vmoji: StickersStickerVmojiDto? = null,
    /**
     * App object information
     */
    @SerializedName("app")
    val app: AppsAppMinDto? = null,
    /**
     * App context
     */
    @SerializedName("app_context")
    val appContext: String? = null,
    /**
     * Whether there are new interactions
     */
    @SerializedName("has_new_interactions")
    val hasNewInteractions: Boolean? = null,
    /**
     * if false broadcast notify is not allowed
     */
    @SerializedName("is_broadcast_notify_allowed")
    val isBroadcastNotifyAllowed: Boolean? = null,
    /**
     * Situational theme id
     */
    @SerializedName("situational_theme_id")
    val situationalThemeId: Int? = null,
    /**
     * Situational app url
     */
    @SerializedName("situational_app_url")
    val situationalAppUrl: String? = null
) : Parcelable {
    // Returns 0, so this parcel flags no special object kinds such as file descriptors.
    override fun describeContents(): Int = 0

    // Nullable non-string fields are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
            // The list is written as a count followed by each area, so the reader knows how many
            // areas to rebuild; for example, two areas give the int 2 and then both areas in list
            // order, and an empty list gives just 0.
            out.writeInt(clickableArea.size)
            for (item in clickableArea) {
                item.writeToParcel(out, flags)
            }
            // id and type are non-null, so they are written with no presence flag; type goes out
            // as its enum constant name through TypeDto.writeToParcel.
            out.writeInt(id)
            type.writeToParcel(out, flags)
            
            // For example, startTime = 15 writes the ints 1 and 15, while a null startTime writes
            // the single int 0 and nothing else, which is why the reader must check the flag
            // before reading a value.
            if (startTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startTime)
            }
            if (duration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(duration)
            }
            if (placeInfo == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                placeInfo.writeToParcel(out, flags)
            }
            // Strings skip the presence flag because Parcel.writeString encodes null itself and
            // readString returns null for it.
            out.writeString(hashtag)
            if (linkObject == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                linkObject.writeToParcel(out, flags)
            }
            out.writeString(mention)
            out.writeString(tooltipText)
            // writeParcelable records the object's class name and content, or a null marker, so
            // ownerId needs no separate flag; the reader must use readParcelable with a class
            // loader that can find UserId.
            out.writeParcelable(ownerId, flags)
            if (storyId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(storyId)
            }
            if (clipId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(clipId)
            }
            out.writeString(question)
            out.writeString(questionButton)
            if (placeId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(placeId)
            }
            if (marketItem == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                marketItem.writeToParcel(out, flags)
            }
            if (audio == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                audio.writeToParcel(out, flags)
            }
            if (audioRestrictions == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                audioRestrictions.writeToParcel(out, flags)
            }
            if (audioStartTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(audioStartTime)
            }
            if (playlist == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                playlist.writeToParcel(out, flags)
            }
            if (style == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                style.writeToParcel(out, flags)
            }
            if (subtype == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                subtype.writeToParcel(out, flags)
            }
            // postOwnerId uses the same writeParcelable path as ownerId and must stay in this
            // position, after subtype and before questionDefaultPrivate.
            out.writeParcelable(postOwnerId, flags)
            if (questionDefaultPrivate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Booleans become ints after the flag: false writes 1 then 0, true writes 1 then
                // 1, and null writes only 0, so the three states stay distinct.
                out.writeInt(if (questionDefaultPrivate) 1 else 0)
            }
            if (postId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(postId)
            }
            if (poll == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                poll.writeToParcel(out, flags)
            }
            out.writeString(color)
            if (stickerId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(stickerId)
            }
            if (stickerPackId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(stickerPackId)
            }
            if (vmoji == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                vmoji.writeToParcel(out, flags)
            }
            if (app == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                app.writeToParcel(out, flags)
            }
            out.writeString(appContext)
            if (hasNewInteractions == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (hasNewInteractions) 1 else 0)
            }
            if (isBroadcastNotifyAllowed == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isBroadcastNotifyAllowed) 1 else 0)
            }
            if (situationalThemeId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(situationalThemeId)
            }
            // This is the last value written; the reader's final read must be this same string or
            // every earlier position would be misaligned.
            out.writeString(situationalAppUrl)
    }

    /**
     * Type of story sticker
     */
    enum class TypeDto(
        val value: String
    ) : Parcelable {
        @SerializedName("hashtag")
        HASHTAG("hashtag"),
        @SerializedName("mention")
        MENTION("mention"),
        @SerializedName("link")
        LINK("link"),
        @SerializedName("question")
        QUESTION("question"),
        @SerializedName("place")
        PLACE("place"),
        @SerializedName("market_item")
        MARKET_ITEM("market_item"),
        @SerializedName("music")
        MUSIC("music"),
        @SerializedName("story_reply")
        STORY_REPLY("story_reply"),
        @SerializedName("owner")
        OWNER("owner"),
        @SerializedName("post")
        POST("post"),
        @SerializedName("poll")
        POLL("poll"),
        @SerializedName("sticker")
        STICKER("sticker"),
        @SerializedName("app")
        APP("app"),
        @SerializedName("situational_theme")
        SITUATIONAL_THEME("situational_theme"),
        @SerializedName("playlist")
        PLAYLIST("playlist"),
        /**
         * Because the parcel stores names, not ordinals, the order of these constants can change
         * without breaking parcels, but renaming one changes what is written and read.
         */
        @SerializedName("clip")
        CLIP("clip");

        /**
         * Returns 0, as the enum carries no special objects.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the Kotlin constant name, for example MARKET_ITEM, not the lowercase JSON string
         * held in value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TypeDto> {
            /**
             * valueOf needs an exact constant name: a null string throws NullPointerException at
             * the !!, and an unknown name throws IllegalArgumentException, so reading depends on
             * the writer using the same enum.
             */
            override fun createFromParcel(parcel: Parcel): TypeDto =
                TypeDto.valueOf(parcel.readString()!!)

            /**
             * Array factory required by Parcelable.Creator; entries start as null.
             */
            override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Style of sticker
     */
    enum class StyleDto(
        val value: String
    ) : Parcelable {
        @SerializedName("transparent")
        TRANSPARENT("transparent"),
        @SerializedName("blue_gradient")
        BLUE_GRADIENT("blue_gradient"),
        @SerializedName("red_gradient")
        RED_GRADIENT("red_gradient"),
        @SerializedName("underline")
        UNDERLINE("underline"),
        @SerializedName("blue")
        BLUE("blue"),
        @SerializedName("green")
        GREEN("green"),
        @SerializedName("white")
        WHITE("white"),
        @SerializedName("question_reply")
        QUESTION_REPLY("question_reply"),
        @SerializedName("light")
        LIGHT("light"),
        @SerializedName("impressive")
        IMPRESSIVE("impressive");

        override fun describeContents(): Int = 0

        /**
         * Same name-based scheme as TypeDto: the constant name is written and StyleDto.valueOf
         * reads it back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * Throws on a null or unknown name, as in TypeDto.
         */
        companion object CREATOR : Parcelable.Creator<StyleDto> {
            override fun createFromParcel(parcel: Parcel): StyleDto =
                StyleDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<StyleDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Sticker subtype
     */
    enum class SubtypeDto(
        val value: String
    ) : Parcelable {
        /**
         * MARKET_ITEM here is a separate constant from TypeDto.MARKET_ITEM; the two enums are not
         * interchangeable even though they share a name.
         */
        @SerializedName("market_item")
        MARKET_ITEM("market_item"),
        @SerializedName("aliexpress_product")
        ALIEXPRESS_PRODUCT("aliexpress_product");

        override fun describeContents(): Int = 0

        /**
         * Writes the constant name, read back by SubtypeDto.valueOf.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * Throws on a null or unknown name, as in the other enums.
         */
        companion object CREATOR : Parcelable.Creator<SubtypeDto> {
            override fun createFromParcel(parcel: Parcel): SubtypeDto =
                SubtypeDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SubtypeDto?> = arrayOfNulls(size)
        }
    }

    // Rebuilds the outer DTO from a parcel produced by writeToParcel above.
    companion object CREATOR : Parcelable.Creator<ShortVideoClickableStickerDto> {
        /**
         * Kotlin evaluates named arguments in the order they appear here, so this listing, not the
         * constructor's parameter order, sets the read order, and it must match the write order
         * field by field.
         */
        override fun createFromParcel(parcel: Parcel): ShortVideoClickableStickerDto = ShortVideoClickableStickerDto(
            clickableArea = run {
                // Reads the count written first; ArrayList throws IllegalArgumentException if the
                // count is negative, and a count of 0 yields an empty list without reading any
                // area.
                val size = parcel.readInt()
                val list = ArrayList<StoriesClickableAreaDto>(size)
                var i = 0
                // Reads exactly size areas; for example, a count of 2 runs createFromParcel twice
                // before moving on to id.
                while (i != size) {
                    list.add(StoriesClickableAreaDto.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            },
            id = parcel.readInt(),
            type = TypeDto.CREATOR.createFromParcel(parcel),
            startTime = when (parcel.readInt()) {
                // Any nonzero flag counts as present, but writeToParcel only ever writes 0 or 1;
                // when the flag is 0, no value int is read.
                0 -> null
                else -> parcel.readInt()
            },
            duration = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            placeInfo = when (parcel.readInt()) {
                // For nested DTOs a present flag hands the parcel to that type's CREATOR, which
                // consumes exactly the bytes its writeToParcel wrote.
                0 -> null
                else -> PlacesPlaceDto.CREATOR.createFromParcel(parcel)
            },
            hashtag = parcel.readString(),
            linkObject = when (parcel.readInt()) {
                0 -> null
                else -> BaseLinkDto.CREATOR.createFromParcel(parcel)
            },
            mention = parcel.readString(),
            tooltipText = parcel.readString(),
            ownerId = parcel.readParcelable(ShortVideoClickableStickerDto::class.java.classLoader),
            storyId = when (parcel.readInt()) {
                // storyId sits between ownerId and clipId in both directions; moving it on only
                // one side would shift every later read.
                0 -> null
                else -> parcel.readInt()
            },
            clipId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            question = parcel.readString(),
            questionButton = parcel.readString(),
            placeId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            marketItem = when (parcel.readInt()) {
                0 -> null
                else -> MarketMarketItemDto.CREATOR.createFromParcel(parcel)
            },
            audio = when (parcel.readInt()) {
                0 -> null
                else -> AudioAudioDto.CREATOR.createFromParcel(parcel)
            },
            audioRestrictions = when (parcel.readInt()) {
                0 -> null
                else -> MediaPopupDto.CREATOR.createFromParcel(parcel)
            },
            audioStartTime = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            playlist = when (parcel.readInt()) {
                0 -> null
                else -> AudioPlaylistDto.CREATOR.createFromParcel(parcel)
            },
            style = when (parcel.readInt()) {
                // A present style flag is followed by the constant name string, for example 1 then
                // "BLUE", read back through StyleDto.valueOf.
                0 -> null
                else -> StyleDto.CREATOR.createFromParcel(parcel)
            },
            subtype = when (parcel.readInt()) {
                0 -> null
                else -> SubtypeDto.CREATOR.createFromParcel(parcel)
            },
            postOwnerId = parcel.readParcelable(ShortVideoClickableStickerDto::class.java.classLoader),
            questionDefaultPrivate = when (parcel.readInt()) {
                // Reads the 1 or 0 written after the flag: 1 gives true and 0 gives false, and a 0
                // flag alone gives null.
                0 -> null
                else -> parcel.readInt() != 0
            },
            postId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            poll = when (parcel.readInt()) {
                0 -> null
                else -> PollsPollDto.CREATOR.createFromParcel(parcel)
            },
            color = parcel.readString(),
            stickerId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            stickerPackId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            vmoji = when (parcel.readInt()) {
                0 -> null
                else -> StickersStickerVmojiDto.CREATOR.createFromParcel(parcel)
            },
            app = when (parcel.readInt()) {
                0 -> null
                else -> AppsAppMinDto.CREATOR.createFromParcel(parcel)
            },
            appContext = parcel.readString(),
            hasNewInteractions = when (parcel.readInt()) {
                // Same three-state boolean decoding as questionDefaultPrivate.
                0 -> null
                else -> parcel.readInt() != 0
            },
            isBroadcastNotifyAllowed = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            situationalThemeId = when (parcel.readInt()) {
                // The last flagged field, matching the last int pair in writeToParcel before the
                // final string.
                0 -> null
                else -> parcel.readInt()
            },
            situationalAppUrl = parcel.readString(),
        )

        /**
         * Array factory for the outer type; entries start as null.
         */
        override fun newArray(size: Int): Array<ShortVideoClickableStickerDto?> = arrayOfNulls(size)
    }
}
