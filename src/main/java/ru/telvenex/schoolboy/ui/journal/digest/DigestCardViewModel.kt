/*
 * Exposes one digest, found by its id, to the UI as LiveData and marks it viewed on request; both
 * paths read the same digest use case, and a null digest throws via checkNotNull.
 */
package ru.telvenex.schoolboy.ui.journal.digest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.model.SilentError
import ru.telvenex.schoolboy.domain.journal.Digest
import ru.telvenex.schoolboy.domain.journal.GetDigestUC
import ru.telvenex.schoolboy.domain.journal.MarkDigestAsViewedUC
import ru.telvenex.schoolboy.util.ErrorHandler

class DigestCardViewModel @Inject constructor(
    private val digestId: String,
    private val markDigestAsViewedUC: MarkDigestAsViewedUC,
    private val getGetDigestUC: GetDigestUC,
    private val errorHandler: ErrorHandler,
) : ViewModel() {
    private val _digestLiveData = MutableLiveData<Digest>()
    val digestLiveData: LiveData<Digest> = _digestLiveData

    init {
        viewModelScope.launch {
            // Collection continues while the ViewModel lives, so each emission replaces the
            // LiveData value.
            getGetDigestUC.execute(digestId).collect {
                checkNotNull(it) { "No digest with Id $digestId in the current digests list." }
                _digestLiveData.value = it
            }
        }
    }

    fun markDigestViewed() {
        viewModelScope.launch {
            val digestFlow = getGetDigestUC.execute(digestId)
            // take(1) checks only the current value, so this collection ends instead of tracking
            // later changes.
            digestFlow.take(1).collect {
                checkNotNull(it) { "No digest with Id $digestId in the current digests list." }
                if (!it.viewed) {
                    viewModelScope.launch {
                        // A failed mark call is wrapped in SilentError and sent to the error
                        // handler, not rethrown.
                        runCatching {
                            markDigestAsViewedUC.execute(digestId)
                        }.onFailure { error -> errorHandler.proceed(SilentError(error)) }
                    }
                }
            }
        }
    }
}
