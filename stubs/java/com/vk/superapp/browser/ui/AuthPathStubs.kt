// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui): called members only.
package com.vk.superapp.browser.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.api.dto.app.WebApiApplication

/** Hosts one kit screen (a fragment class with its arguments) in its own activity. */
class VkBrowserActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val screen = intent.getStringExtra(KEY_SCREEN) ?: return finish()
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, screen)
        fragment.arguments = intent.getBundleExtra(KEY_PARAMS)
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val KEY_SCREEN = "screen"
        private const val KEY_PARAMS = "params"

        @JvmStatic
        fun createIntent(context: Context, screen: Class<out Fragment>, params: Bundle): Intent =
            Intent(context, VkBrowserActivity::class.java)
                .putExtra(KEY_SCREEN, screen.name)
                .putExtra(KEY_PARAMS, params)

        /**
         * Opens a mini app at [url] (its own page when null). The kit's mini app screen is not
         * in the tree, so the page opens in the system browser.
         */
        /** Opens a VK UI page at url; with no mini app screen in the tree it opens in the system browser. */
        @JvmStatic
        fun startWithVkUi(context: Context, url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun getIntentWithApp(context: Context, app: WebApiApplication, url: String?): Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "https://vk.com/app${app.id}"))
    }
}
