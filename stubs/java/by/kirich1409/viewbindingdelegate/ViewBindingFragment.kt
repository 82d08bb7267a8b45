// Stand-in for ViewBindingPropertyDelegate's viewBindingFragment (the served 1.5.6 has it only under the name viewBinding): a fragment's view binding, cleared with the view, built on the served LifecycleViewBindingProperty.
package by.kirich1409.viewbindingdelegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBindingFragment(viewBinder: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    object : LifecycleViewBindingProperty<Fragment, T>(viewBinder) {
        override fun getLifecycleOwner(thisRef: Fragment): LifecycleOwner = thisRef.viewLifecycleOwner
    }
