/*
 * Describes a preferences migration as data: an optional old and new file name plus a list of
 * ValueMigration entries. Each entry has an old key, a new key, and either a value mapping or a
 * supplier of a fixed new value. Builder collects these through lambda-taking methods that are
 * evaluated at once, and build or withMigration produce the PrefMigration. Nothing here reads or
 * writes preferences.
 */
package com.vk.core.extensions

class PrefMigration private constructor(
    val oldFileName: String?,
    val newFileName: String?,
    val values: List<ValueMigration>
) {

    class Builder {
        private var newFileName: String? = null
        private var oldFileName: String? = null
        private val values: MutableList<ValueMigration> = mutableListOf()

        /**
         * The name lambda is invoked right away, and calling the method again overwrites the
         * earlier name.
         */
        fun newFileName(name: () -> String) = apply { newFileName = name() }

        fun oldFileName(name: () -> String) = apply { oldFileName = name() }

        fun value(buildSteps: ValueMigration.Builder.() -> ValueMigration.Builder) =
            apply { values += ValueMigration.Builder().run(buildSteps).build() }

        /**
         * Keeps the value under the same key, so the old and new keys are equal.
         */
        fun valueKey(key: () -> String) = apply { values += ValueMigration.Builder().key(key).build() }

        /**
         * Each map entry becomes one ValueMigration that renames the entry's key to the entry's
         * value.
         */
        fun valueKeys(keys: () -> Map<String, String>) = apply {
            keys().map { (oldKey, newKey) ->
                ValueMigration.Builder().keyOld2new { oldKey to newKey }.build()
            }
                .also { values += it }
        }

        fun valueKeysList(keys: () -> List<String>) = apply {
            keys().map { key -> ValueMigration.Builder().key { key }.build() }
                .also { values += it }
        }


        fun valueOld2newKey(keys: () -> Pair<String, String>) =
            apply { values += ValueMigration.Builder().apply { keyOld2new(keys) }.build() }

        fun valueOld2newKeys(keys: () -> List<Pair<String, String>>) = apply {
            keys()
                .map { (oldKey, newKey) ->
                    ValueMigration.Builder().keyOld2new { oldKey to newKey }.build()
                }
                .also { values += it }
        }


        fun build() = PrefMigration(
            oldFileName = oldFileName,
            newFileName = newFileName,
            values = values
        )

        /**
         * Runs buildSteps on this builder itself, ignores the Builder that buildSteps returns,
         * then builds.
         */
        fun withMigration(buildSteps: Builder.() -> Builder) = apply { buildSteps() }.build()

    }


    /**
     * With a private constructor, entries can only be created through ValueMigration.Builder.
     */
    class ValueMigration private constructor(
        val oldKey: String,
        val newKey: String,
        val valueOld2new: (Any?) -> Any?,
        val newValue: (() -> Any?)?
    ) {
        class Builder {
            /**
             * These are lateinit, so calling build before key or keyOld2new throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var newKey: String
            private lateinit var oldKey: String
            private var newValue: (() -> Any?)? = null
            private var valueOld2new: (Any?) -> Any? = identity

            fun key(key: () -> String) = apply {
                newKey = key()
                oldKey = key()
            }

            /**
             * The lambda is invoked twice, once for each half, so it should return the same pair
             * each time; key evaluates its lambda twice in the same way.
             */
            fun keyOld2new(key: () -> Pair<String, String>) = apply {
                oldKey = key().first
                newKey = key().second
            }

            fun newValue(value: () -> Any?) = apply { newValue = value }

            fun valueOld2new(map: (Any?) -> Any?) = apply { valueOld2new = map }

            fun build(): ValueMigration {
                // A custom value mapping and a fixed new value exclude each other
                if (valueOld2new != identity && newValue != null) {
                    throw IllegalStateException()
                }
                return ValueMigration(
                    oldKey = oldKey,
                    newKey = newKey,
                    valueOld2new = valueOld2new,
                    newValue = newValue
                )
            }

        }
    }

    private companion object {
        // Default value mapping; also marks that no mapping was set
        @Deprecated("")
        val identity: (Any?) -> Any? = { it }
    }
}
