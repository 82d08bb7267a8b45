/*
 * Broadcasts toggle events to current subscribers; the subject is serialized so publishEvent can
 * be called from several threads, and late subscribers miss earlier events.
 */
package com.vk.toggle.internal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class FeaturePublishSubject {
  private val subject = PublishSubject.create<TogglesEvent>().toSerialized()

  val events: Observable<TogglesEvent>
    get() = subject

  fun publishEvent(o: TogglesEvent) {
    subject.onNext(o)
  }
}
