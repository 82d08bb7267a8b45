/*
 * Assigns the LocalStorage bound in the given scope to a CalculatorDialogFragment's localStorage
 * field by writing the field directly, so that field has to remain visible from this package.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class CalculatorDialogFragment__MemberInjector implements MemberInjector<CalculatorDialogFragment> {
  @Override
  public void inject(CalculatorDialogFragment target, Scope scope) {
    target.localStorage = scope.getInstance(LocalStorage.class);
  }
}
