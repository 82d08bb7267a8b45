/*
 * Models the kinds of onboarding page: Info carries a drawable and two texts, while
 * AlternativeLogin and Login carry no data.
 */
package ru.telvenex.schoolboy.ui.onboarding.widget

import androidx.annotation.DrawableRes

sealed class OnboardingPage {

    data class Info(
        @DrawableRes val imageResId: Int,
        val title: String,
        val subtitle: String
    ) : OnboardingPage()

    object AlternativeLogin : OnboardingPage()
    object Login : OnboardingPage()
}
