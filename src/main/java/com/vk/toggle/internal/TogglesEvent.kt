package com.vk.toggle.internal

sealed class TogglesEvent {

  // Запрос доступных значений фича тоглов завершился
  object SyncCompleted : TogglesEvent()

  /**
   * Emitted when the stored toggles are cleared.
   */
  object Cleared : TogglesEvent()
}
