/*
 * Creates a PromoDialog with its no-argument constructor, then fills its injected fields through a
 * PromoDialog__MemberInjector using the same scope. Construction has to come first, since the
 * injector writes into an existing object.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromoDialog__Factory implements Factory<PromoDialog> {
  /**
   * One injector is made per factory and reused for every dialog that this factory creates.
   */
  private MemberInjector<PromoDialog> memberInjector = new PromoDialog__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public PromoDialog createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PromoDialog promoDialog = new PromoDialog();
    memberInjector.inject(promoDialog, targetScope);

    return promoDialog;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
