/*
 * Sets widgetDataProvider and localStorage on a constructed WidgetNotification from the scope;
 * WidgetNotification__Factory calls it after construction.
 */
package ru.telvenex.schoolboy.widget;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WidgetNotification__MemberInjector implements MemberInjector<WidgetNotification> {

 @Override public void inject(WidgetNotification target, Scope scope) {
  target.widgetDataProvider = scope.getInstance(WidgetDataProvider.class);
  target.localStorage = scope.getInstance(LocalStorage.class);
 }
}
