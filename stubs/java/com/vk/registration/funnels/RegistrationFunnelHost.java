// Stand-in for VK SDK classes not in the tree (package com.vk.registration.funnels): called members only.
package com.vk.registration.funnels;

import com.vk.stat.sak.scheme.SchemeStatSak;

/** A screen of the registration funnel. */
public interface RegistrationFunnelHost {
    SchemeStatSak.EventScreen getEventScreen();
}
