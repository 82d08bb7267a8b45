/*
 * Passes profile-permission data from the repository to callers: the flow delivers ProfileAllowed
 * values, and requestProfileAllowed asks the repository to fetch them.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.repository.ProfileAllowedRepository
import ru.telvenex.schoolboy.domain.profile.ProfileAllowed

class ProfileAllowedInteractor @Inject constructor(
    private val profileAllowedRepository: ProfileAllowedRepository
) {

    /**
     * The custom getter calls the repository each time it is read, so nothing is cached here.
     */
    val profileAllowedFlow: Flow<ProfileAllowed>
            get() = profileAllowedRepository.getProfileAllowedFlow()

    suspend fun requestProfileAllowed() {
        profileAllowedRepository.requestProfileAllowed()
    }
}
