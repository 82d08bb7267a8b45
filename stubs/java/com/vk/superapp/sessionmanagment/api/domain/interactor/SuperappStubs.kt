// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.sessionmanagment.api.domain.interactor): called members only.
package com.vk.superapp.sessionmanagment.api.domain.interactor

import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.Session

sealed class SessionsChangeReductionResult {
    data class Logout(val userId: UserId) : SessionsChangeReductionResult()
    data class Added(val userId: UserId) : SessionsChangeReductionResult()
    data class SessionsSwitch(val old: Session.Authorized, val new: Session.Authorized) : SessionsChangeReductionResult()
    object Default : SessionsChangeReductionResult()
}
