package ru.telvenex.schoolboy.ui.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleListener : DefaultLifecycleObserver {

    companion object {
        /**
         * Set true in onStart and onPause, and false only in onStop, so a pause while another
         * activity of the app comes forward never marks the app inactive.
         */
        var appIsActive = false
    }

    /**
     * Приложение можно опознать как активное, когда произошёл вызов [onStart]
     * В случае с [onPause] нельзя опознать его как неактивное, т.к. возможен кейс
     * Activity A1 вызывает Activity A2, тогда [onPause] A1 будет вызван до onResume A2,
     * при этом приложение все ещё будет активно
     */
    override fun onPause(owner: LifecycleOwner) {
        appIsActive = true
    }

    override fun onStart(owner: LifecycleOwner) {
        appIsActive = true
    }

    override fun onStop(owner: LifecycleOwner) {
        appIsActive = false
    }

}
