/*
 * Creates an ErrorHandler for Toothpick by pulling LocalStorage out of the requesting scope and
 * handing it to the constructor. All annotation flags report false, so the handler is not marked
 * scoped or singleton by this factory.
 */
package ru.telvenex.schoolboy.util;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorHandler__Factory implements Factory<ErrorHandler> {

    @Override
    public ErrorHandler createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The lookup runs on the scope returned by getTargetScope, which is the same scope
        // createInstance received.
        LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
        return new ErrorHandler(
                localStorage);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
}
