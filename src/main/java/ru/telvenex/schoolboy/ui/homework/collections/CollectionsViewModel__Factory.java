/*
 * Produces CollectionsViewModel by looking up the collections interactor, the homework materials
 * interactor and the error handler in the given scope. It then calls the constructor with them in
 * that order. All flag methods return false, so the result carries no declared singleton, scope or
 * releasable behaviour.
 */
package ru.telvenex.schoolboy.ui.homework.collections;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CollectionsViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.homework.collections.CollectionsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.homework.collections.CollectionsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.CollectionsInteractor collectionsInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.CollectionsInteractor.class);
    // HomeworkMaterialsInteractor is also injected into HomeworkMaterialsViewModel. Whether both
    // receive the same object depends on how that class is bound in the scope.
    ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor homeworkMaterialsInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.homework.collections.CollectionsViewModel(collectionsInteractor, homeworkMaterialsInteractor, errorHandler);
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
