/*
 * Creates HomeworkMaterialsViewModel from the homework materials interactor, the
 * CustomTabsNavigator and the error handler. Each is resolved from the requesting scope and passed
 * to the constructor in that order. All flag methods report false, so no singleton, scope or
 * release handling is declared.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HomeworkMaterialsViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.homework.homeworkMaterials.HomeworkMaterialsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.homework.homeworkMaterials.HomeworkMaterialsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor homeworkMaterialsInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor.class);
    // The same CustomTabsNavigator type is requested by the login view model's factory, so both
    // receive whatever the binding reachable from their scope supplies.
    ru.telvenex.schoolboy.ui.CustomTabsNavigator navigator = targetScope.getInstance(ru.telvenex.schoolboy.ui.CustomTabsNavigator.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.homework.homeworkMaterials.HomeworkMaterialsViewModel(homeworkMaterialsInteractor, navigator, errorHandler);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
