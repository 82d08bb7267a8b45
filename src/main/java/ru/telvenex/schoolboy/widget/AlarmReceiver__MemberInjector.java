/*
 * Sets an existing AlarmReceiver's notificationProvider and scheduleProvider fields from the
 * scope; AlarmReceiver__Factory calls it right after construction.
 */
package ru.telvenex.schoolboy.widget;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AlarmReceiver__MemberInjector implements MemberInjector<AlarmReceiver> {

 @Override public void inject(AlarmReceiver target, Scope scope) {
  target.notificationProvider = scope.getInstance(WidgetDataProvider.class);
  target.scheduleProvider = scope.getInstance(WidgetScheduleDataProvider.class);
 }
}
