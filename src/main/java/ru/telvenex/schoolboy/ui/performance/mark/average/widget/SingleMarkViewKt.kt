/*
 * Defines the default mark weight that SingleMarkView leaves unlabelled.
 */
@file:JvmName("SingleMarkViewKt")

package ru.telvenex.schoolboy.ui.performance.mark.average.widget

const val MARK_LESSON_DEFAULT_WEIGHT = 1
