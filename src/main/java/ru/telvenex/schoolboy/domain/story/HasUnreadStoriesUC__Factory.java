/*
 * Builds a HasUnreadStoriesUC from a ProfileRepository and an ErrorHandler, both fetched from the
 * requesting scope. Because no annotation flag is set, Toothpick creates a separate instance each
 * time one is requested.
 */
package ru.telvenex.schoolboy.domain.story;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<HasUnreadStoriesUC>} for
 * the class {@link HasUnreadStoriesUC}.
 */
public final class HasUnreadStoriesUC__Factory implements Factory<HasUnreadStoriesUC> {

  /**
   * Fetches the dependencies one after another from the same target scope, then passes them
   * positionally. Swapping the two lookups or the two casts would break the match with the
   * constructor's parameters.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ru.telvenex.schoolboy.domain.story.HasUnreadStoriesUC createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class);
    Object param2 = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    return new ru.telvenex.schoolboy.domain.story.HasUnreadStoriesUC(
        (ru.telvenex.schoolboy.data.repository.ProfileRepository) param1,
        (ru.telvenex.schoolboy.util.ErrorHandler) param2);
  }

  /**
   * The requesting scope itself serves as the source of both dependencies.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the remaining flag methods leaves the use case unscoped and non-singleton.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
