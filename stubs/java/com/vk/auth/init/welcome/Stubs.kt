// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.welcome): called members only.
package com.vk.auth.init.welcome

import androidx.fragment.app.Fragment

/** The landing screen where the user picks how to sign in. */
class ChooseAuthMethodFragment : Fragment()
