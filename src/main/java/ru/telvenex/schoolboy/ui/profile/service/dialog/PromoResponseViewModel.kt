/*
 * An empty view model with an injectable constructor and no state.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PromoResponseViewModel @Inject constructor(
) : ViewModel()
