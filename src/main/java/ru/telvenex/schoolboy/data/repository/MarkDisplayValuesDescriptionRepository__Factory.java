/*
 * Produces a MarkDisplayValuesDescriptionRepository through its no-argument constructor. The Scope
 * argument is never read, because nothing is resolved from it.
 */
package ru.telvenex.schoolboy.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkDisplayValuesDescriptionRepository__Factory implements Factory<MarkDisplayValuesDescriptionRepository> {
  @Override
  public MarkDisplayValuesDescriptionRepository createInstance(Scope scope) {
    // With every flag below returning false, this factory itself asks for no caching of the new
    // object.
    return new MarkDisplayValuesDescriptionRepository();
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
