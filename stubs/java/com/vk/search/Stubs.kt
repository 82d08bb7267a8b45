// Stand-in for VK SDK classes not in the tree (package com.vk.search): called members only.
package com.vk.search

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.vk.search.models.VkPeopleSearchParams
import com.vk.search.view.VkPeopleSearchParamsView

/** Asks the open search screens to hide the keyboard. */
class VkEventHideKeyboard

/** The people search parameters changed; reload tells whether the results are to be fetched again. */
class VkEventPeopleParamsUpdated(val peopleSearchParams: VkPeopleSearchParams, val reload: Boolean)

/** Shows the parameters view in a dialog; confirming it applies the parameters. */
class VkSearchParamsDialogSheet(private val activity: Activity, private val paramsView: VkPeopleSearchParamsView) {
    fun show(fragmentManager: FragmentManager) {
        AlertDialog.Builder(activity)
            .setView(paramsView.view)
            .setPositiveButton(android.R.string.ok) { _, _ -> paramsView.apply() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
