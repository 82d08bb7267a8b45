/*
 * Sets PromoDialog's errorHandler field to the ErrorHandler that the given scope resolves; this is
 * the only field it assigns.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog;

import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromoDialog__MemberInjector implements MemberInjector<PromoDialog> {
  @Override
  public void inject(PromoDialog target, Scope scope) {
    target.errorHandler = scope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
  }

}
