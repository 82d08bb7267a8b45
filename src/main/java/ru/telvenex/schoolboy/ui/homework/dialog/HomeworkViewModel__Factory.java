/*
 * Builds the homework dialog's HomeworkViewModel from a HomeworkFilter, the homework interactors
 * and the error handler, all resolved from the scope passed in. The flag methods each return
 * false, declaring no singleton, scope or release handling.
 */
package ru.telvenex.schoolboy.ui.homework.dialog;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HomeworkViewModel__Factory implements Factory<ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The filter comes from the scope rather than from a factory argument, so which filter the
    // view model uses is decided by the scope's binding for HomeworkFilter. The scope must be able
    // to supply one, or construction fails at this lookup.
    ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel.HomeworkFilter homeworkFilter = targetScope.getInstance(ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel.HomeworkFilter.class);
    ru.telvenex.schoolboy.interactor.HomeworkInteractors homeworkInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.HomeworkInteractors.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel(homeworkFilter, homeworkInteractors, errorHandler);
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
