/*
 * App-set toggle values, chosen by FeatureDatabaseRepository whenever its userValue flag is false.
 * It redeclares every ToggleValueDao member without changing any signature.
 */
package com.vk.toggle.internal.storage.database.toggle.app

import com.vk.toggle.internal.storage.database.toggle.ToggleValue
import com.vk.toggle.internal.storage.database.toggle.ToggleValueDao

internal interface AppToggleValueDao : ToggleValueDao {

    override fun readValues(storageName: String): List<ToggleValue>

    override fun readValue(name: String, storageName: String): String

    override fun clear(storageName: String)

    override fun insert(name: String, value: String, storageName: String)

    override fun clear(name: String, storageName: String)
}
