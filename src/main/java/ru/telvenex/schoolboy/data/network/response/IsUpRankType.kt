/*
 * Three constants, up, down and stable, with no custom serialized names.
 */
package ru.telvenex.schoolboy.data.network.response

enum class IsUpRankType {
    UP,
    DOWN,
    STABLE
}
