package ru.telvenex.schoolboy.di.qualifier

import javax.inject.Qualifier

/** @suppress*/
@Qualifier
annotation class SettingsAcademicTerm
