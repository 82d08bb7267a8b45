/*
 * A MotionLayout that inflates the onboarding login layout into itself and exposes its four
 * buttons as nullable Kotlin click callbacks. Setting a property stores the lambda and rebinds the
 * matching button at once; setting null unbinds it.
 */
package ru.telvenex.schoolboy.ui.authorize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import ru.telvenex.schoolboy.databinding.LayoutOnboardingLoginBinding

class LoginView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : MotionLayout(
  context,
  attrs,
  defStyle
) {
  /**
   * Passing this as the parent attaches the inflated children directly to this view, so the bound
   * buttons live inside the MotionLayout.
   */
  private val binding: LayoutOnboardingLoginBinding =
      LayoutOnboardingLoginBinding.inflate(LayoutInflater.from(context), this)

  public var onboardingButtonOnClickListener: ((View) -> Unit)? = null
    set(`value`) {
      field = `value`
      // A null value passes null to setOnClickListener, which removes any earlier listener. A
      // non-null lambda is wrapped in an OnClickListener that forwards the clicked view.
      binding.onboardingButton.setOnClickListener(`value`?.let { listener ->
          View.OnClickListener { view -> listener(view) } })
    }

  public var loginEduTatarButtonOnClickListener: ((View) -> Unit)? = null
    set(`value`) {
      field = `value`
      binding.loginButton.setOnClickListener(`value`?.let { listener ->
          View.OnClickListener { view -> listener(view) } })
    }

  public var loginEsiaButtonOnClickListener: ((View) -> Unit)? = null
    set(`value`) {
      field = `value`
      binding.loginEsiaButton.setOnClickListener(`value`?.let { listener ->
          View.OnClickListener { view -> listener(view) } })
    }

  public var loginKauthButtonOnClickListener: ((View) -> Unit)? = null
    set(`value`) {
      field = `value`
      binding.loginKauthButton.setOnClickListener(`value`?.let { listener ->
          View.OnClickListener { view -> listener(view) } })
    }
}
