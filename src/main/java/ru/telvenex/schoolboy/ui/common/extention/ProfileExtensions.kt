package ru.telvenex.schoolboy.ui.common.extention

import ru.telvenex.schoolboy.domain.profile.Profile

/**
 * Surname, name and patronymic, the missing ones left out.
 */
val Profile.fullName: String
    get() = listOfNotNull(lastName, firstName, middleName)
        .filter { it.isNotBlank() }
        .joinToString(" ")
