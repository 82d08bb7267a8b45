/*
 * Fills AppActivity's errorHandler field with the ErrorHandler resolved from the given scope, by
 * assigning the field directly.
 */
package ru.telvenex.schoolboy.ui.app;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppActivity__MemberInjector implements MemberInjector<AppActivity> {

  @Override
  public void inject(AppActivity target, Scope scope) {
    target.errorHandler = scope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);

  }
}
