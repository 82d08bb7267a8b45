/*
 * Builds a WeeklyScheduleViewModel by fetching its single dependency, ScheduleInteractors, from
 * the Toothpick scope passed in and passing it to the constructor. Every has*Annotation method
 * returns false, so nothing here marks the view model as scoped, singleton or releasable.
 */
package ru.telvenex.schoolboy.ui.schedule.weekly;

import ru.telvenex.schoolboy.interactor.ScheduleInteractors;

import toothpick.Factory;
import toothpick.Scope;

public final class WeeklyScheduleViewModel__Factory implements Factory<WeeklyScheduleViewModel> {

    @Override
    public WeeklyScheduleViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // getTargetScope returns its argument unchanged, so this lookup uses whichever scope the
        // caller asked to create from.
        ScheduleInteractors scheduleInteractors = targetScope.getInstance(ScheduleInteractors.class);
        return new WeeklyScheduleViewModel(
                scheduleInteractors);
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
