package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import ru.telvenex.schoolboy.data.network.Api

/**
 * This class has no members; it only carries the injected Api.
 */
class StoryRepository @Inject constructor(private val api: Api)
