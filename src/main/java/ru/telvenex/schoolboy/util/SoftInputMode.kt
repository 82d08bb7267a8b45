package ru.telvenex.schoolboy.util

import android.view.WindowManager

/**
 * Soft input modes that a screen may switch its window to; value is the WindowManager flag.
 */
enum class SoftInputMode(val value: Int) {
    /**
     * Adjust-pan is the only mode a screen can pick here.
     */
    AdjustPan(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}
