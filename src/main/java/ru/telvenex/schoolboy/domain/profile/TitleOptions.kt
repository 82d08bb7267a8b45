/*
 * Names the five profile option kinds, from language through start screen.
 */
package ru.telvenex.schoolboy.domain.profile

enum class TitleOptions {
    Language, Theme, ClassRanking, SystemRatings, StartScreen;
}
