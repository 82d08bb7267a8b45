/*
 * Produces a WidgetSchedule by calling its no-argument constructor, then having
 * WidgetSchedule__MemberInjector assign its fields from the same scope. The annotation flags all
 * return false, so this factory does not mark the widget as scoped or singleton.
 */
package ru.telvenex.schoolboy.widget;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WidgetSchedule__Factory implements Factory<WidgetSchedule> {

    /**
     * A single injector, created with the factory and shared by every createInstance call.
     */
    private MemberInjector<WidgetSchedule> memberInjector = new WidgetSchedule__MemberInjector();

    @Override
    public WidgetSchedule createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        WidgetSchedule widgetSchedule = new WidgetSchedule();
        // Construction must come first; widgetScheduleDataProvider and localStorage are unset
        // until this call.
        memberInjector.inject(widgetSchedule, targetScope);
        return widgetSchedule;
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
