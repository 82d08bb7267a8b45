package com.vk.core.extensions

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Takes the larger top of the keyboard and status bar insets, so the value changes when either one
 * shows or hides.
 */
val WindowInsetsCompat.top: Int
    get() = this.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.statusBars()).top

/**
 * Функция вернёт отступы клавиатуры и статус бара. Меняет значение при появлении или скрытии клавиатуры,
 * при появлении или скрытии статус бара.
 *
 * @return [Insets]
 */
fun WindowInsetsCompat.systemsInsets(): Insets = getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.statusBars())

/**
 * Функция вернёт отступы для статус бара. Не меняет значения при появлении или скрытии клавиатуры,
 * не меняет значения при появлении или скрытии статус бара.
 *
 * @return [Insets]
 */
fun WindowInsetsCompat.systemsInsetsStable(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
