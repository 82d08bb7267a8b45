package ru.telvenex.schoolboy.domain.story

/**
 * The tile that opens the archive of favourite stories; every instance stands for the same tile.
 */
class StoryArchiveEntity {
    /**
     * Type-only equality; the hash code matches because the class holds no state.
     */
    override fun equals(other: Any?): Boolean = other is StoryArchiveEntity

    override fun hashCode(): Int = javaClass.hashCode()
}
