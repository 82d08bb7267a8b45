/*
 * Creates a SetAcademicTermsInteractors for Toothpick from its one repository, looked up in the
 * scope handed to createInstance. Every flag is false, so the object is neither scoped, nor a
 * singleton, nor releasable.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class SetAcademicTermsInteractors__Factory implements Factory<SetAcademicTermsInteractors> {

  @Override
  public SetAcademicTermsInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A new interactor is built on every call. The repository is whatever the scope, or one of its
    // parents, binds to that class.
    SetAcademicTermsInteractors setAcademicTermsInteractors = new SetAcademicTermsInteractors(targetScope.getInstance(ru.telvenex.schoolboy.data.repository.SetAcademicTermsRepository.class)
    );
    return setAcademicTermsInteractors;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
