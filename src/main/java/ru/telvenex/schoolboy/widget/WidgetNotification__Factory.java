/*
 * Produces a WidgetNotification by calling its no-argument constructor and then letting
 * WidgetNotification__MemberInjector fill its fields from the same scope. The annotation flags all
 * return false, so this factory does not mark the result as scoped, singleton or releasable.
 */
package ru.telvenex.schoolboy.widget;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WidgetNotification__Factory implements Factory<WidgetNotification> {

    /**
     * Created along with the factory and reused for every instance it builds.
     */
    private MemberInjector<WidgetNotification> memberInjector = new WidgetNotification__MemberInjector();

    @Override
    public WidgetNotification createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        WidgetNotification widgetNotification = new WidgetNotification();
        // The object is not usable until this runs; widgetDataProvider and localStorage are set
        // only here.
        memberInjector.inject(widgetNotification, targetScope);
        return widgetNotification;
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
