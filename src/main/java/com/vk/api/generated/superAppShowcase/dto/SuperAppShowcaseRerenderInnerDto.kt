/*
 * Models one showcase entry to be re-rendered, as a closed family of six Parcelable data classes.
 * All six share the same eight JSON fields and differ only in the payload type and the constant in
 * their own TypeDto. Gson reaches the right subclass through the nested Deserializer, which reads
 * the "type" string and hands the same JSON back to the context with the concrete class. The
 * subclass fields are then filled by their @SerializedName keys. Each subclass also nests an
 * ActionDto whose single constant is RERENDER_INNER, so action carries no choice of its own.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.superApp.dto.SuperAppCustomMenuItemDto
import com.vk.api.generated.superApp.dto.SuperAppMiniWidgetItemDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import java.lang.reflect.Type
import kotlinx.parcelize.Parcelize

/**
 * Sealed so the set of variants is closed: a when over an instance can be exhaustive over the six
 * subclasses, and adding a subclass also needs a new branch in Deserializer.
 */
public sealed class SuperAppShowcaseRerenderInnerDto() : Parcelable {
    /**
     * Gson has no way to pick a subclass of the sealed base on its own, so this adapter has to be
     * registered for the base type. If it were also matched for the subclasses, the inner context
     * call would come back here and loop.
     */
    public class Deserializer : JsonDeserializer<SuperAppShowcaseRerenderInnerDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): SuperAppShowcaseRerenderInnerDto {
            // The "type" field selects the concrete subclass
            val type = json.asJsonObject.get("type").asString
            // A JSON value that is not an object makes asJsonObject throw, and a missing "type"
            // key makes get return null, so asString fails. An unknown string such as "banner"
            // reaches else, where error throws an IllegalStateException naming it. For "tile" the
            // call becomes context.deserialize(json,
            // SuperAppShowcaseRerenderInnerTileDto::class.java), passing the concrete class
            // instead of typeOfT.
            return context.deserialize<SuperAppShowcaseRerenderInnerDto>(json, when(type){
                "showcase_menu_item"-> SuperAppShowcaseRerenderInnerShowcaseMenuItemDto::class.java
                "tile"-> SuperAppShowcaseRerenderInnerTileDto::class.java
                "mini_widget_menu_item"-> SuperAppShowcaseRerenderInnerMiniWidgetMenuItemDto::class.java
                "promo"-> SuperAppShowcaseRerenderInnerPromoDto::class.java
                "subscribe_tile"-> SuperAppShowcaseRerenderInnerSubscribeTileDto::class.java
                "mini_widget"-> SuperAppShowcaseRerenderInnerMiniWidgetDto::class.java
                else -> error("no mapping for the type:$type")
            })
        }
    }

    /**
     * Variant for "showcase_menu_item", carrying a SuperAppCustomMenuItemDto payload. Gson fills
     * the properties by reflection without running Kotlin's null checks. So a JSON object lacking,
     * say, "games" yields an instance whose non-null games property is actually null.
     */
    @Parcelize
    public data class SuperAppShowcaseRerenderInnerShowcaseMenuItemDto(
        @SerializedName("type")
        public val type: TypeDto,
        @SerializedName("payload")
        public val payload: SuperAppCustomMenuItemDto,
        @SerializedName("action")
        public val action: ActionDto,
        @SerializedName("object_uid")
        public val objectUid: String,
        @SerializedName("inner_uid")
        public val innerUid: String,
        @SerializedName("mini_apps")
        public val miniApps: List<AppsAppMinDto>,
        @SerializedName("games")
        public val games: List<AppsAppDto>,
        @SerializedName("profiles")
        public val profiles: List<UsersUserFullDto>,
    ) : SuperAppShowcaseRerenderInnerDto() {
        /**
         * Holds the one value the "type" field can take for this variant; the Deserializer has
         * already chosen this class from that same string, so the field only echoes it.
         */
        @Parcelize
        public enum class TypeDto(
            public val `value`: String,
        ) : Parcelable {
            /**
             * Gson matches enum constants by this annotation, not by the value property; a string
             * matching no constant leaves the field null.
             */
            @SerializedName("showcase_menu_item")
            SHOWCASE_MENU_ITEM("showcase_menu_item");
        }

        /**
         * ActionDto is declared anew in each variant, so the six RERENDER_INNER constants belong
         * to distinct enum types. They compare unequal across variants even though they serialize
         * to the same string.
         */
        @Parcelize
        public enum class ActionDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("rerender_inner")
            RERENDER_INNER("rerender_inner");
        }
    }

    /**
     * Variant for "tile", identical in shape to the menu-item variant except that payload is a
     * SuperAppShowcaseTileDto. Data-class equality compares all eight properties, including the
     * three lists.
     */
    @Parcelize
    public data class SuperAppShowcaseRerenderInnerTileDto(
        @SerializedName("type")
        public val type: TypeDto,
        @SerializedName("payload")
        public val payload: SuperAppShowcaseTileDto,
        @SerializedName("action")
        public val action: ActionDto,
        @SerializedName("object_uid")
        public val objectUid: String,
        @SerializedName("inner_uid")
        public val innerUid: String,
        @SerializedName("mini_apps")
        public val miniApps: List<AppsAppMinDto>,
        @SerializedName("games")
        public val games: List<AppsAppDto>,
        @SerializedName("profiles")
        public val profiles: List<UsersUserFullDto>,
    ) : SuperAppShowcaseRerenderInnerDto() {
        /**
         * Single constant, so a parsed tile variant's type can only be TILE or null.
         */
        @Parcelize
        public enum class TypeDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("tile")
            TILE("tile");
        }

        @Parcelize
        public enum class ActionDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("rerender_inner")
            RERENDER_INNER("rerender_inner");
        }
    }

    /**
     * Variant for "mini_widget_menu_item", whose payload is a
     * SuperAppShowcaseMiniWidgetMenuItemDto; keep it distinct from the plain "mini_widget" variant
     * below, which uses SuperAppMiniWidgetItemDto.
     */
    @Parcelize
    public data class SuperAppShowcaseRerenderInnerMiniWidgetMenuItemDto(
        @SerializedName("type")
        public val type: TypeDto,
        @SerializedName("payload")
        public val payload: SuperAppShowcaseMiniWidgetMenuItemDto,
        @SerializedName("action")
        public val action: ActionDto,
        @SerializedName("object_uid")
        public val objectUid: String,
        @SerializedName("inner_uid")
        public val innerUid: String,
        @SerializedName("mini_apps")
        public val miniApps: List<AppsAppMinDto>,
        @SerializedName("games")
        public val games: List<AppsAppDto>,
        @SerializedName("profiles")
        public val profiles: List<UsersUserFullDto>,
    ) : SuperAppShowcaseRerenderInnerDto() {
        @Parcelize
        public enum class TypeDto(
            public val `value`: String,
        ) : Parcelable {
            /**
             * This string must stay equal to the Deserializer branch that selects this class, or
             * JSON written from an instance would no longer route back here.
             */
            @SerializedName("mini_widget_menu_item")
            MINI_WIDGET_MENU_ITEM("mini_widget_menu_item");
        }

        @Parcelize
        public enum class ActionDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("rerender_inner")
            RERENDER_INNER("rerender_inner");
        }
    }

    /**
     * Variant for "promo" with a SuperAppShowcasePromoDto payload; objectUid and innerUid are
     * plain strings with no format check here.
     */
    @Parcelize
    public data class SuperAppShowcaseRerenderInnerPromoDto(
        @SerializedName("type")
        public val type: TypeDto,
        @SerializedName("payload")
        public val payload: SuperAppShowcasePromoDto,
        @SerializedName("action")
        public val action: ActionDto,
        @SerializedName("object_uid")
        public val objectUid: String,
        @SerializedName("inner_uid")
        public val innerUid: String,
        @SerializedName("mini_apps")
        public val miniApps: List<AppsAppMinDto>,
        @SerializedName("games")
        public val games: List<AppsAppDto>,
        @SerializedName("profiles")
        public val profiles: List<UsersUserFullDto>,
    ) : SuperAppShowcaseRerenderInnerDto() {
        @Parcelize
        public enum class TypeDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("promo")
            PROMO("promo");
        }

        @Parcelize
        public enum class ActionDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("rerender_inner")
            RERENDER_INNER("rerender_inner");
        }
    }

    /**
     * Variant for "subscribe_tile". Parcelize writes every constructor property, so the lists of
     * apps, games and profiles travel with the Parcel, and their element types must be types
     * Parcelize can write.
     */
    @Parcelize
    public data class SuperAppShowcaseRerenderInnerSubscribeTileDto(
        @SerializedName("type")
        public val type: TypeDto,
        @SerializedName("payload")
        public val payload: SuperAppShowcaseSubscribeTileDto,
        @SerializedName("action")
        public val action: ActionDto,
        @SerializedName("object_uid")
        public val objectUid: String,
        @SerializedName("inner_uid")
        public val innerUid: String,
        @SerializedName("mini_apps")
        public val miniApps: List<AppsAppMinDto>,
        @SerializedName("games")
        public val games: List<AppsAppDto>,
        @SerializedName("profiles")
        public val profiles: List<UsersUserFullDto>,
    ) : SuperAppShowcaseRerenderInnerDto() {
        @Parcelize
        public enum class TypeDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("subscribe_tile")
            SUBSCRIBE_TILE("subscribe_tile");
        }

        @Parcelize
        public enum class ActionDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("rerender_inner")
            RERENDER_INNER("rerender_inner");
        }
    }

    /**
     * Variant for "mini_widget", the last branch of the Deserializer; its payload type comes from
     * the superApp package rather than the showcase one.
     */
    @Parcelize
    public data class SuperAppShowcaseRerenderInnerMiniWidgetDto(
        @SerializedName("type")
        public val type: TypeDto,
        @SerializedName("payload")
        public val payload: SuperAppMiniWidgetItemDto,
        @SerializedName("action")
        public val action: ActionDto,
        @SerializedName("object_uid")
        public val objectUid: String,
        @SerializedName("inner_uid")
        public val innerUid: String,
        @SerializedName("mini_apps")
        public val miniApps: List<AppsAppMinDto>,
        @SerializedName("games")
        public val games: List<AppsAppDto>,
        @SerializedName("profiles")
        public val profiles: List<UsersUserFullDto>,
    ) : SuperAppShowcaseRerenderInnerDto() {
        @Parcelize
        public enum class TypeDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("mini_widget")
            MINI_WIDGET("mini_widget");
        }

        /**
         * Last of the six identical ActionDto declarations; changing the action string means
         * editing all six.
         */
        @Parcelize
        public enum class ActionDto(
            public val `value`: String,
        ) : Parcelable {
            @SerializedName("rerender_inner")
            RERENDER_INNER("rerender_inner");
        }
    }
}
