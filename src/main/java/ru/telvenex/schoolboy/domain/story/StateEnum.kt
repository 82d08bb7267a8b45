package ru.telvenex.schoolboy.domain.story

/**
 * Whether a story was watched; NEW comes first when stories are sorted by state.
 */
enum class StateEnum {
    /**
     * Declaration order is the comparison order, so moving NEW changes sorting.
     */
    NEW,
    WATCHED
}
