/*
 * Produces an AlarmReceiver in two steps: it calls the no-argument constructor, then has
 * AlarmReceiver__MemberInjector fill the receiver's fields from the same scope. Every annotation
 * flag is false, so nothing here marks the receiver as scoped or singleton.
 */
package ru.telvenex.schoolboy.widget;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AlarmReceiver__Factory implements Factory<AlarmReceiver> {

    /**
     * One injector per factory instance, reused on every createInstance call.
     */
    private MemberInjector<AlarmReceiver> memberInjector = new AlarmReceiver__MemberInjector();

    @Override
    public AlarmReceiver createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        AlarmReceiver alarmReceiver = new AlarmReceiver();
        // Injection must follow construction; until this call returns, notificationProvider and
        // scheduleProvider on the new receiver are still unset.
        memberInjector.inject(alarmReceiver, targetScope);
        return alarmReceiver;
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
