/*
 * Defines three adapter delegates that each turn one kind of OnboardingPage item into a ViewPager2
 * page built from its own view binding. The info and login delegates register a
 * MotionLayoutViewPagerProgressBinder on the pager, and its position lambda ties page scrolling to
 * that holder's view. The info page fills its view with the item's data on every bind. The login
 * page only wires the supplied click callbacks. The alternative login page keeps its button
 * enabled only while both text fields are filled, and sends both texts to the login callback.
 */
package ru.telvenex.schoolboy.ui.onboarding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemOnboardingAlternativeLoginBinding
import ru.telvenex.schoolboy.databinding.ItemOnboardingInfoBinding
import ru.telvenex.schoolboy.databinding.ItemOnboardingLoginBinding
import ru.telvenex.schoolboy.ui.onboarding.widget.OnboardingPage

fun OnboardingInfoAdapterDelegate(
    viewPager: ViewPager2
) = adapterDelegateViewBinding<OnboardingPage.Info, OnboardingPage, ItemOnboardingInfoBinding>(
                                                    { layoutInflater, parent ->
                                                        ItemOnboardingInfoBinding.inflate(layoutInflater, parent, false)
                                                    }
                                                ) {
                                                    // This delegate block runs when a holder is created,
                                                    // not on every bind, so this flag is set once per
                                                    // created page holder.
                                                    viewPager.isSaveEnabled = false

                                                    // The lambda reads adapterPosition when the callback
                                                    // fires, so the binder uses the holder's current
                                                    // position rather than the one it had at creation.
                                                    MotionLayoutViewPagerProgressBinder(binding.onboardingInfoView) { adapterPosition }.let {
                                                        viewPager.registerOnPageChangeCallback(it)
                                                    }

                                                    // Runs on every bind, so a recycled holder gets the
                                                    // new item's image, title and subtitle.
                                                    bind {
                                                        with(item) {
                                                            binding.onboardingInfoView.setImageResource(imageResId)
                                                            binding.onboardingInfoView.setTitle(title)
                                                            binding.onboardingInfoView.setSubtitle(subtitle)
                                                        }
                                                    }
                                                }

fun OnboardingLoginAdapterDelegate(
    viewPager: ViewPager2,
    loginEduTatarButtonOnClickListener: (View) -> Unit = {},
    loginEsiaButtonOnClickListener: (View) -> Unit = {},
    loginKauthButtonOnClickListener: (View) -> Unit = {},
    onboardingButtonOnClickListener: (View) -> Unit = {},
) = adapterDelegateViewBinding<OnboardingPage.Login, OnboardingPage, ItemOnboardingLoginBinding>(
    { layoutInflater, parent ->
        ItemOnboardingLoginBinding.inflate(layoutInflater, parent, false)
    }
) {
    viewPager.isSaveEnabled = false

    MotionLayoutViewPagerProgressBinder(binding.onboardingLoginView) { adapterPosition }.let {
        viewPager.registerOnPageChangeCallback(it)
    }

    // These are assigned once at creation, and there is no bind block, so the Login item's own
    // data is never read. Each default is a no-op lambda.
    binding.onboardingLoginView.loginEduTatarButtonOnClickListener = loginEduTatarButtonOnClickListener
    binding.onboardingLoginView.loginEsiaButtonOnClickListener = loginEsiaButtonOnClickListener
    binding.onboardingLoginView.loginKauthButtonOnClickListener = loginKauthButtonOnClickListener
    binding.onboardingLoginView.onboardingButtonOnClickListener = onboardingButtonOnClickListener
}

fun OnboardingAlternativeLoginAdapterDelegate(
    viewPager: ViewPager2,
    login: (String, String) -> Unit
) = adapterDelegateViewBinding<OnboardingPage.AlternativeLogin, OnboardingPage, ItemOnboardingAlternativeLoginBinding>(
    { layoutInflater, parent ->
        ItemOnboardingAlternativeLoginBinding.inflate(layoutInflater, parent, false)
    }
) {
    viewPager.isSaveEnabled = false

    // The watchers are added inside bind, so each bind of this holder adds another pair.
    bind {
        with(binding) {
            editLoginTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The button needs both fields to be non-empty. For example, login "a" with an
                    // empty password disables it, and typing any password character then enables
                    // it through the other watcher.
                    loginButton.isEnabled = !s.isNullOrEmpty() && !editPasswordTextInputEditText.text.isNullOrEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            editPasswordTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // This mirrors the login watcher, so whichever field changes last decides the
                    // button state.
                    loginButton.isEnabled = !s.isNullOrEmpty() && !editLoginTextInputEditText.text.isNullOrEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            // The Editable contents are converted to plain strings when the button is clicked, and
            // the login text is always passed first.
            loginButton.setOnClickListener {
                login(
                    editLoginTextInputEditText.text.toString(),
                    editPasswordTextInputEditText.text.toString()
                )
            }
        }
    }
}
