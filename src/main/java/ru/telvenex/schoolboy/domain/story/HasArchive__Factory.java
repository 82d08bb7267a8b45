/*
 * Builds a HasArchive by pulling a ProfileRepository out of the scope Toothpick passes in and
 * handing it to the constructor. Every annotation flag is false, so the class is treated as
 * unscoped.
 */
package ru.telvenex.schoolboy.domain.story;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class used by Toothpick as an implementation of {@link Factory<HasArchive>} for the
 * class {@link HasArchive}.
 */
public final class HasArchive__Factory implements Factory<HasArchive> {

    /**
     * Looks up the ProfileRepository in the target scope and casts it to the constructor's
     * parameter type. A lookup that fails propagates out of this method, and no HasArchive is
     * created.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ru.telvenex.schoolboy.domain.story.HasArchive createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object param1 = targetScope.getInstance(ru.telvenex.schoolboy.data.repository.ProfileRepository.class);
        return new ru.telvenex.schoolboy.domain.story.HasArchive(
                (ru.telvenex.schoolboy.data.repository.ProfileRepository) param1);
    }

    /**
     * No redirection to a parent or annotated scope happens here: the dependency comes from the
     * scope given.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * This flag and the following ones all return false, meaning no releasable, singleton or scope
     * annotation exists to honour.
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
