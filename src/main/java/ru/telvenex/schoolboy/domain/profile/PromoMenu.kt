/*
 * Enumerates promo menu choices: Terms, FAQ, EditPhone and Conditions.
 */
package ru.telvenex.schoolboy.domain.profile

enum class PromoMenu {
    Terms,
    FAQ,
    EditPhone,
    Conditions
}
