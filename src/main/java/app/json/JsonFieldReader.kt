package app.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import kotlin.jvm.internal.Intrinsics

object JsonFieldReader {
    // The parameter names are passed in by the callers and used only for the null-check messages;
    // the context is checked but not otherwise used.
    @JvmStatic
    fun getStringField(
        element: JsonElement?,
        elementName: String?,
        context: JsonDeserializationContext?,
        contextName: String?,
        fieldName: String?
    ): String {
        Intrinsics.checkNotNullParameter(element, elementName)
        Intrinsics.checkNotNullParameter(context, contextName)
        // Throws when the element is not a JSON object, when the field is absent (get returns
        // null) or when its value is not a primitive.
        return element!!.asJsonObject[fieldName].asString
    }
}
