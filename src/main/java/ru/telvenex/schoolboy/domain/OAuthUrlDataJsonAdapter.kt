/*
 * Converts OAuthUrlData to and from a JSON object with Moshi. fromJson reads each key by its
 * position in options. It records in a bitmask which of the defaulted fields arrived, then uses
 * the mask to choose between the primary constructor and Kotlin's defaults constructor. That
 * constructor is looked up by reflection once and cached in constructorRef. toJson writes every
 * field back under the same key names, so its output can be read again by fromJson.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OAuthUrlDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OAuthUrlData>() {
    /**
     * Each key's index here is the branch number selectName returns in fromJson, so this order
     * must match the when cases. The last key is spelled authorizationMethodTpe, and toJson writes
     * that same spelling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codeVerifier",
            "codeChallenge", "state", "oAuthBaseUrl", "oAuthUrl", "clientId", "responseType",
            "redirectUri", "codeChallengeMethod", "authorizationMethodTpe")

    /**
     * One String adapter serves all nine string fields; the name argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "codeVerifier")

    private val authorizationMethodTypeAdapter: JsonAdapter<AuthorizationMethodType> =
            moshi.adapter(AuthorizationMethodType::class.java, emptySet(),
            "authorizationMethodType")

    @Volatile
    private var constructorRef: Constructor<OAuthUrlData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"OAuthUrlData"})"

    override fun fromJson(reader: JsonReader): OAuthUrlData {
        var codeVerifier: String? = null
        var codeChallenge: String? = null
        var state: String? = null
        var oAuthBaseUrl: String? = null
        var oAuthUrl: String? = null
        var clientId: String? = null
        var responseType: String? = null
        var redirectUri: String? = null
        var codeChallengeMethod: String? = null
        var authorizationMethodType: AuthorizationMethodType? = null
        // All bits set means every defaulted parameter still uses its default. Bits 3 to 9 match
        // parameters 3 to 9 and are cleared as their keys are read. Example: the three required
        // keys plus only oAuthUrl give -1 with 0x10 cleared, that is 0xFFFFFFEF.
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, and clearing the same bit again changes
        // nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codeVerifier = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected for every field; an absent key is handled
                    // after the loop instead.
                    if (codeVerifier == null) {
                        throw unexpectedNull("codeVerifier", "codeVerifier", reader)
                    }
                }
                1 -> {
                    codeChallenge = stringAdapter.fromJson(reader)
                    if (codeChallenge == null) {
                        throw unexpectedNull("codeChallenge", "codeChallenge", reader)
                    }
                }
                2 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw unexpectedNull("state", "state", reader)
                    }
                }
                3 -> {
                    oAuthBaseUrl = stringAdapter.fromJson(reader)
                    if (oAuthBaseUrl == null) {
                        throw unexpectedNull("oAuthBaseUrl", "oAuthBaseUrl", reader)
                    }

                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    oAuthUrl = stringAdapter.fromJson(reader)
                    if (oAuthUrl == null) {
                        throw unexpectedNull("oAuthUrl", "oAuthUrl", reader)
                    }

                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw unexpectedNull("clientId", "clientId", reader)
                    }

                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    responseType = stringAdapter.fromJson(reader)
                    if (responseType == null) {
                        throw unexpectedNull("responseType", "responseType", reader)
                    }

                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    redirectUri = stringAdapter.fromJson(reader)
                    if (redirectUri == null) {
                        throw unexpectedNull("redirectUri", "redirectUri", reader)
                    }

                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    codeChallengeMethod = stringAdapter.fromJson(reader)
                    if (codeChallengeMethod == null) {
                        throw unexpectedNull("codeChallengeMethod", "codeChallengeMethod", reader)
                    }

                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    authorizationMethodType = authorizationMethodTypeAdapter.fromJson(reader)
                    if (authorizationMethodType == null) {
                        throw unexpectedNull("authorizationMethodType",
                                "authorizationMethodTpe", reader)
                    }

                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the input do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Equality means all seven defaulted fields were present, so the primary constructor is
        // called without reflection. The casts hold because each cleared bit means its variable
        // got a non-null value. The first three fields have no bit and throw missingProperty if
        // their key never appeared.
        if (mask0 == 0xFFFFFC07.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return OAuthUrlData(
                codeVerifier = codeVerifier ?: throw missingProperty("codeVerifier",
                        "codeVerifier", reader),
                codeChallenge = codeChallenge ?: throw missingProperty("codeChallenge",
                        "codeChallenge", reader),
                state = state ?: throw missingProperty("state", "state", reader),
                oAuthBaseUrl = oAuthBaseUrl as String,
                oAuthUrl = oAuthUrl as String,
                clientId = clientId as String,
                responseType = responseType as String,
                redirectUri = redirectUri as String,
                codeChallengeMethod = codeChallengeMethod as String,
                authorizationMethodType = authorizationMethodType as AuthorizationMethodType
            )
        } else {
            // At least one defaulted field was absent. The synthetic constructor takes the ten
            // values, the mask and a marker, and each set bit makes it use that parameter's
            // default instead of the passed null.
            val localConstructor: Constructor<OAuthUrlData> = this.constructorRef ?:
                OAuthUrlData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    AuthorizationMethodType::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // In the example, bits 3 and 5 to 9 are still set, so every defaulted value except
            // oAuthUrl comes from its default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(codeVerifier ?:
                    throw missingProperty("codeVerifier", "codeVerifier", reader), codeChallenge ?:
                    throw missingProperty("codeChallenge", "codeChallenge", reader), state ?:
                    throw missingProperty("state", "state", reader), oAuthBaseUrl, oAuthUrl,
                    clientId, responseType, redirectUri, codeChallengeMethod,
                    authorizationMethodType, mask0, null)
        }
    }

    /**
     * Writes all ten keys every time, in options order; a null value throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OAuthUrlData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("codeVerifier")
        stringAdapter.toJson(writer, value_.codeVerifier)
        writer.name("codeChallenge")
        stringAdapter.toJson(writer, value_.codeChallenge)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("oAuthBaseUrl")
        stringAdapter.toJson(writer, value_.oAuthBaseUrl)
        writer.name("oAuthUrl")
        stringAdapter.toJson(writer, value_.oAuthUrl)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("responseType")
        stringAdapter.toJson(writer, value_.responseType)
        writer.name("redirectUri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.name("codeChallengeMethod")
        stringAdapter.toJson(writer, value_.codeChallengeMethod)
        writer.name("authorizationMethodTpe")
        authorizationMethodTypeAdapter.toJson(writer, value_.authorizationMethodType)
        writer.endObject()
    }
}
