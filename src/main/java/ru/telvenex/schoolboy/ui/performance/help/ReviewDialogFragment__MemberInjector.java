/*
 * Sets the errorHandler field of a ReviewDialogFragment to the ErrorHandler bound in the given
 * scope by writing the field directly, so that field must stay accessible from this package.
 */
package ru.telvenex.schoolboy.ui.performance.help;

import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ReviewDialogFragment__MemberInjector implements MemberInjector<ReviewDialogFragment> {
  @Override
  public void inject(ReviewDialogFragment target, Scope scope) {
    target.errorHandler = scope.getInstance(ErrorHandler.class);
  }
}
