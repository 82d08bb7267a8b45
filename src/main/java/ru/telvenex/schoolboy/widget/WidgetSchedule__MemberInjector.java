/*
 * Sets widgetScheduleDataProvider and localStorage on an already constructed WidgetSchedule from
 * the given scope; WidgetSchedule__Factory calls it right after creating one.
 */
package ru.telvenex.schoolboy.widget;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WidgetSchedule__MemberInjector implements MemberInjector<WidgetSchedule> {

    @Override
    public void inject(WidgetSchedule target, Scope scope) {
        target.widgetScheduleDataProvider = scope.getInstance(WidgetScheduleDataProvider.class);
        target.localStorage = scope.getInstance(LocalStorage.class);
    }
}
