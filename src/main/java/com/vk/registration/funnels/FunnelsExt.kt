package com.vk.registration.funnels

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.vk.registrationfunnels.R
import com.vk.stat.sak.scheme.SchemeStatSak
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Проверяет подкод ошибки и, если он не является -1, сообщает об этом трекеру.
 */
fun <T : Any> Observable<T>.checkSubCode(): Observable<T> {
    // The reporter only observes the error: doOnError passes it on downstream unchanged.
    return doOnError { error -> ObservableSubcodeReporter(error) }
}

/**
 * Проверяет подкод ошибки и, если он не является -1, сообщает об этом трекеру.
 */
fun <T : Any> Single<T>.checkSubCode(): Single<T> {
    return doOnError { error -> SingleSubcodeReporter(error) }
}

/**
 * Есть ли хоть какое-то значение у этого отображения. Формат ответа - "0" или "1"
 */
fun View.isElementFilled(): String {
    // Returns "1" or "0". A view that is neither a CheckBox nor a TextView counts as filled only
    // if its extra analytics tag is the Boolean true.
    return when (this) {
        is CheckBox -> isChecked.toAnalyticsBoolean()
        is TextView -> (text?.toString()?.length ?: 0 > 0).toAnalyticsBoolean()
        else -> (getTag(R.id.vk_tag_extra_analytics_info) as? Boolean).toAnalyticsBoolean()
    }
}

/**
 * Конвертирует список пар "элемент -> заполнено ли его значение" в список RegistrationFieldItem.
 */
fun List<Pair<TrackingElement.Registration, () -> String>>?.collectInfo(): ArrayList<SchemeStatSak.RegistrationFieldItem>? {
    // A null list gives null, not an empty list. The fill-state lambda is called here, so each
    // value is read at collection time.
    return this?.mapTo(arrayListOf()) {
        SchemeStatSak.RegistrationFieldItem(
            it.first.statName,
            RegistrationElementsTracker.getFirstInteraction(it.first),
            RegistrationElementsTracker.getLastInteraction(it.first),
            it.second()
        )
    }
}

/**
 * Перегоняет значение в строку для аналитики.
 */
fun Boolean?.toAnalyticsBoolean(): String {
    // Null and false both become "0".
    return if (this == true) "1" else "0"
}

/**
 * Добавить одно поле регистрации в список для аналитики.
 */
fun SchemeStatSak.RegistrationFieldItem.toRegistrationFields(): ArrayList<SchemeStatSak.RegistrationFieldItem> {
    return arrayListOf(this)
}
