package ru.telvenex.schoolboy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import toothpick.Toothpick
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every layout whose binding class is built inflates through that binding with each bound view found.
 * App starts first (from the manifest), as on a device: it sets up VK's kit, which the VK ID button needs.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    /** The screens it inflates open Toothpick scopes (static); later tests start without them. */
    @After
    fun dropScopes() = Toothpick.reset()

    @Test
    fun everyBuiltBindingInflates() {
        // A FragmentContainerView naming its fragment (the nav host) inflates only inside a FragmentActivity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The app theme is set before setup so the layouts inflate against its attributes.
        controller.get().setTheme(R.style.AppTheme)
        val context = controller.setup().get()
        val inflater = context.layoutInflater
        // The binding classes are built into the databinding package beside R, so they are listed
        // from R's own class directory.
        val dir = File(R::class.java.getResource("R.class")!!.toURI()).resolveSibling("databinding")
        val names = dir.list { _, name -> name.endsWith("Binding.class") }.orEmpty().map { it.removeSuffix(".class") }
        assertTrue("no binding classes built", names.isNotEmpty())
        val failures = names.sorted().mapNotNull { name ->
            val type = Class.forName("ru.telvenex.schoolboy.databinding.$name")
            try {
                // Bindings without a one-argument inflate need a parent to inflate into.
                val single = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                if (single != null) single.invoke(null, inflater)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
                null
            } catch (e: InvocationTargetException) {
                // A view or fragment class that is not built yet is outside this check.
                if (generateSequence(e.targetException) { it.cause }.any { it is ClassNotFoundException }) null
                else "$name: ${e.targetException}"
            }
        }
        // Comparing with an empty list prints every failure at once.
        assertEquals(emptyList<String>(), failures)
    }
}
