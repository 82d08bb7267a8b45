/*
 * Assigns widgetDataProvider, notificationRepository and localStorage on a
 * RemoteNotificationViewAdapter that already exists, taking each from the given scope. It creates
 * nothing itself, so those fields stay unset until inject runs.
 */
package ru.telvenex.schoolboy.widget;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.data.repository.NotificationRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoteNotificationViewAdapter__MemberInjector implements MemberInjector<RemoteNotificationViewAdapter> {

    @Override
    public void inject(RemoteNotificationViewAdapter target, Scope scope) {
        target.widgetDataProvider = scope.getInstance(WidgetDataProvider.class);
        target.notificationRepository = scope.getInstance(NotificationRepository.class);
        target.localStorage = scope.getInstance(LocalStorage.class);
    }
}
