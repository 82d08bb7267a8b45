/*
 * Maps a birthday-validation failure to a birthday error kind and shows it on the presenter's view
 * when invoked.
 */
package com.vk.auth.entername

import com.vk.auth.utils.isTooOldError
import com.vk.auth.utils.isTooYoungError

internal class BirthdayErrorAction(
        private val throwable: Throwable,
        private val presenter: EnterProfilePresenter
) : () -> Unit {

    override fun invoke() {
        // Too-old is checked before too-young, so a throwable matching both shows TOO_OLD; any
        // other throwable becomes INCORRECT_DATE.
        val errorType = when {
            throwable.isTooOldError() -> EnterProfileContract.BirthdayErrorType.TOO_OLD
            throwable.isTooYoungError() -> EnterProfileContract.BirthdayErrorType.TOO_YOUNG
            else -> EnterProfileContract.BirthdayErrorType.INCORRECT_DATE
        }

        // If the presenter's view is null, nothing is shown.
        presenter.view?.showError(errorType)
    }

}
