package ru.telvenex.schoolboy.domain.event

/**
 * Типы удаления события из списка
 */
enum class ActionDeleteDialog {
    /**
     * Удаление сразу всего события
     */
    DELETE_ALL,
    /**
     * Удаление только выбранного события
     */
    DELETE_ONLY,
    /**
     * Third delete type, given no description of its own here; unlike the other two it names no
     * scope.
     */
    DELETE
}
