package ru.telvenex.schoolboy.ui.common.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ru.telvenex.schoolboy.R

/**
 * A full-screen progress that blocks the screen under it while the app switches its start screen;
 * it cannot be cancelled, only dismissed by the code that showed it.
 */
class LoadingDialogFullscreen : DialogFragment(R.layout.fragment_dialog_loading) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        // Called later, the full-screen theme would not apply.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }
}
