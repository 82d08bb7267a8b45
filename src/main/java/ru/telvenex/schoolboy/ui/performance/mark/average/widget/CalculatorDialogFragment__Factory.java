/*
 * Produces a CalculatorDialogFragment for Toothpick. The fragment is built with its no-argument
 * constructor and then passed to CalculatorDialogFragment__MemberInjector, which sets its
 * LocalStorage field from the same scope. No scope, singleton or releasable annotation is
 * reported.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class CalculatorDialogFragment__Factory implements Factory<CalculatorDialogFragment> {
  /**
   * The injector holds no state, so one instance serves every createInstance call of this factory.
   */
  private MemberInjector<CalculatorDialogFragment> memberInjector = new CalculatorDialogFragment__MemberInjector();

  @Override
  public CalculatorDialogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CalculatorDialogFragment calculatorDialogFragment = new CalculatorDialogFragment();
    // Injection must follow construction, and until it runs the fragment's localStorage field is
    // unset.
    memberInjector.inject(calculatorDialogFragment, targetScope);
    return calculatorDialogFragment;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
