/*
 * Assigns widgetScheduleDataProvider, scheduleRepository and localStorage on a
 * RemoteScheduleViewAdapter that already exists, taking each from the given scope. It creates
 * nothing itself, so those fields stay unset until inject runs.
 */
package ru.telvenex.schoolboy.widget;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.data.repository.ScheduleRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoteScheduleViewAdapter__MemberInjector implements MemberInjector<RemoteScheduleViewAdapter> {

    @Override
    public void inject(RemoteScheduleViewAdapter target, Scope scope) {
        target.widgetScheduleDataProvider = scope.getInstance(WidgetScheduleDataProvider.class);
        target.scheduleRepository = scope.getInstance(ScheduleRepository.class);
        target.localStorage = scope.getInstance(LocalStorage.class);
    }
}
