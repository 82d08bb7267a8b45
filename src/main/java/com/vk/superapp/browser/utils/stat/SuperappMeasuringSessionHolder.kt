/*
 * Creates and looks up measuring sessions by UUID, and stores or reads that UUID in a Bundle so a
 * session can be recovered from extras.
 */
package com.vk.superapp.browser.utils.stat

import android.os.Bundle
import java.util.UUID

interface SuperappMeasuringSessionHolder {

    fun getSession(uuid: UUID): SuperappMeasuringSession
    fun createSession(isAutoSendData: Boolean = true): SuperappMeasuringSession
    fun extractSession(extras: Bundle): SuperappMeasuringSession
    fun extractSessionUuid(extras: Bundle): UUID?
    fun storeSessionUuid(extras: Bundle, uuid: UUID)
}
