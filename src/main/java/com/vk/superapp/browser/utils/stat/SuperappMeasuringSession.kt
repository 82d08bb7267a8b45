/*
 * Declares a measuring session identified by a UUID, plus hooks callers invoke at stages such as
 * first view, data loading, content, interactivity and leaving.
 */
package com.vk.superapp.browser.utils.stat

import android.view.View
import java.util.UUID

interface SuperappMeasuringSession {
    val uuid: UUID
    fun init()
    fun start()
    fun setWithoutDataRequests()
    fun onFirstViewCreated(view: View)
    fun onDataLoadStarted()
    fun onDataLoaded(fromCache: Boolean)
    fun onContent(contentView: View)
    fun onInteractive()
    fun onLeaveContent()
    fun abandon()
    fun setCanReport()
}
