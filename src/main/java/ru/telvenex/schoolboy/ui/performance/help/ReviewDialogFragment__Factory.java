/*
 * Produces a ReviewDialogFragment for Toothpick. createInstance builds the fragment with its
 * no-argument constructor, then passes it to ReviewDialogFragment__MemberInjector, which fills its
 * injected fields from the same scope. No scope, singleton or releasable annotation is reported.
 */
package ru.telvenex.schoolboy.ui.performance.help;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class ReviewDialogFragment__Factory implements Factory<ReviewDialogFragment> {
  /**
   * The injector holds no state, so this one instance serves every createInstance call of the
   * factory.
   */
  private MemberInjector<ReviewDialogFragment> memberInjector = new ReviewDialogFragment__MemberInjector();

  @Override
  public ReviewDialogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReviewDialogFragment reviewDialogFragment = new ReviewDialogFragment();
    // Injection runs after construction, so the fragment's constructor cannot rely on errorHandler
    // being set.
    memberInjector.inject(reviewDialogFragment, targetScope);
    return reviewDialogFragment;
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
