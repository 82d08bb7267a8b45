package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

/**
 * Private to this file, so only code in this file can read it.
 */
private const val EDU_TATAR_HOST = "https://learning-portal.example"
