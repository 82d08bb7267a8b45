/*
 * Kinds of school accepted for School.type; only SCHOOL is declared.
 */
package ru.telvenex.schoolboy.domain.profile

enum class SchoolType {
    SCHOOL
}
