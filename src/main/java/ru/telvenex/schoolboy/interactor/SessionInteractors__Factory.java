/*
 * Builds a SessionInteractors for the Toothpick injector by fetching each of its ten collaborators
 * from the given scope and passing them to the constructor. The flag methods all answer false, so
 * no scope, singleton or releasable rule is declared for the class.
 */
package ru.telvenex.schoolboy.interactor;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionInteractors__Factory implements Factory<SessionInteractors> {

  @Override
  public SessionInteractors createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional, so this list must keep the constructor's parameter order. The
    // lookups run left to right, and an exception from any of them propagates before the
    // constructor runs.
    SessionInteractors sessionInteractors = new SessionInteractors(targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.OAuthRepository.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.SessionRepository.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.AcademicTermRepository.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class),
        targetScope.getInstance(ru.telvenex.schoolboy.domain.story.HasArchive.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.TokenRepository.class),
        targetScope.getInstance(ru.telvenex.schoolboy.widget.WidgetDataProvider.class),
        targetScope.getInstance(ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider.class),
        targetScope.getInstance(ru.telvenex.schoolboy.data.repository.FirebaseRemoteRepository.class)
    );
    return sessionInteractors;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // With no scope annotation, the caller's scope is used as it is.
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
