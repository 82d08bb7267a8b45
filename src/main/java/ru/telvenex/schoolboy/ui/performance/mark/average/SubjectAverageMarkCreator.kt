/*
 * Inflates the subject average mark row binding under the parent without attaching it, and leaves
 * attachment to the RecyclerView.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkBinding

internal object SubjectAverageMarkCreator : (LayoutInflater, ViewGroup) -> ItemSubjectAverageMarkBinding {
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemSubjectAverageMarkBinding {
    return ItemSubjectAverageMarkBinding.inflate(layoutInflater, parent, false)
  }
}
