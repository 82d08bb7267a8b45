/*
 * Creates LessonViewModel instances for Toothpick. The constructor gets a lesson id String,
 * lesson, academic-term, homework and homework-materials interactors, a CustomTabsNavigator and an
 * ErrorHandler, all taken from the scope handed in. getTargetScope returns that same scope, so
 * every dependency is resolved there or in its parent scopes.
 */
package ru.telvenex.schoolboy.ui.lesson;

import ru.telvenex.schoolboy.interactor.AcademicTermInteractors;
import ru.telvenex.schoolboy.interactor.HomeworkInteractors;
import ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor;
import ru.telvenex.schoolboy.interactor.LessonInteractors;
import ru.telvenex.schoolboy.ui.CustomTabsNavigator;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class LessonViewModel__Factory implements Factory<LessonViewModel> {
  /**
   * Each flag is false: the view model is neither scope-bound, singleton nor releasable, so
   * Toothpick calls createInstance anew for each injection.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public LessonViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is resolved by the qualifier name "ru.telvenex.schoolboy.di.qualifier.LessonId", so
    // the scope needs a String bound under that name or resolution fails; the remaining six
    // dependencies follow in constructor order.
    LessonViewModel lessonViewModel = new LessonViewModel(targetScope.getInstance(String.class, "ru.telvenex.schoolboy.di.qualifier.LessonId"),targetScope.getInstance(LessonInteractors.class),targetScope.getInstance(AcademicTermInteractors.class),targetScope.getInstance(HomeworkInteractors.class),targetScope.getInstance(CustomTabsNavigator.class),targetScope.getInstance(HomeworkMaterialsInteractor.class),targetScope.getInstance(ErrorHandler.class));
    return lessonViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
