/*
 * Constructs HomeworkArchiveViewModel by resolving HomeworkInteractors from the scope it is given
 * and passing it to the constructor. The flag methods all answer false, declaring no singleton,
 * scope or releasable handling.
 */
package ru.telvenex.schoolboy.ui.homework;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HomeworkArchiveViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.homework.HomeworkArchiveViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.homework.HomeworkArchiveViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.HomeworkInteractors homeworkInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.HomeworkInteractors.class);
    return new ru.telvenex.schoolboy.ui.homework.HomeworkArchiveViewModel(homeworkInteractors);
  }
  /**
   * Returns the scope unchanged, so lookups happen in whatever scope requested the view model
   * rather than in a fixed ancestor.
   */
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
