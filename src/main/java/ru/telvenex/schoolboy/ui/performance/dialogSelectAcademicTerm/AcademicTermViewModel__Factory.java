/*
 * Builds an AcademicTermViewModel for the Toothpick injector. createInstance resolves a qualified
 * String, a SetAcademicTermsInteractors and an ErrorHandler from the scope and passes them to the
 * constructor in that order. All five has*Annotation methods return false, so the class carries no
 * scope, singleton or releasable marking.
 */
package ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm;

import ru.telvenex.schoolboy.interactor.SetAcademicTermsInteractors;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class AcademicTermViewModel__Factory implements Factory<AcademicTermViewModel> {
  @Override
  public AcademicTermViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up under the qualifier name SettingsAcademicTerm, so the scope must hold a String
    // bound with exactly that name.
    String p1 = targetScope.getInstance(java.lang.String.class, "ru.telvenex.schoolboy.di.qualifier.SettingsAcademicTerm");
    SetAcademicTermsInteractors p2 = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SetAcademicTermsInteractors.class);
    ErrorHandler p3 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new AcademicTermViewModel(p1, p2, p3);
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
