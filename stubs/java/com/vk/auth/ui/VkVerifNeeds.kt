// Stand-in for VK's SDK (not served): the one-line code field of the check screens.
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.vk.auth.common.R

/** An edit text whose background shows whether its input was wrong. */
open class VkAuthErrorStatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    fun setErrorState(isError: Boolean) {
        setBackgroundResource(if (isError) R.drawable.vk_auth_bg_edittext_error else R.drawable.vk_auth_bg_edittext)
    }
}
