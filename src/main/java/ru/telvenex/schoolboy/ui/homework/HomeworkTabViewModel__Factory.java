/*
 * Creates HomeworkTabViewModel from the HomeworkInteractors and ErrorHandler bound in the
 * requesting scope, fetched in constructor order. Because every flag returns false, the container
 * is told of no singleton, scope or release annotations on the view model.
 */
package ru.telvenex.schoolboy.ui.homework;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HomeworkTabViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.homework.HomeworkTabViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.homework.HomeworkTabViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.HomeworkInteractors homeworkInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.HomeworkInteractors.class);
    // A missing ErrorHandler binding makes this lookup fail after the interactors were already
    // resolved, so no view model is returned.
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.homework.HomeworkTabViewModel(homeworkInteractors, errorHandler);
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
