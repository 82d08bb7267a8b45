/*
 * Exposes the profile repository's archive flag as LiveData, asking the repository again on every
 * read.
 */
package ru.telvenex.schoolboy.domain.story

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import ru.telvenex.schoolboy.data.repository.ProfileRepository

class HasArchive @Inject constructor(
	private val repository: ProfileRepository
) {
	val archive: MutableLiveData<Boolean>
		get() = repository.isArchive()
}
