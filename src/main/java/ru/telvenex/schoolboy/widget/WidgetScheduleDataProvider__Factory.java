/*
 * Creates a WidgetScheduleDataProvider through constructor injection. It resolves
 * ScheduleRepository, AppWidgetManager, Context, LocalStorage and ErrorHandler from the requesting
 * scope and passes them to the constructor. Each lookup needs the scope to be able to supply that
 * type, Android's Context and AppWidgetManager included. All annotation flags are false, so this
 * factory does not mark the provider as scoped or singleton.
 */
package ru.telvenex.schoolboy.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.data.repository.ScheduleRepository;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class WidgetScheduleDataProvider__Factory implements Factory<WidgetScheduleDataProvider> {

    @Override
    public WidgetScheduleDataProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The dependencies come from the scope returned by getTargetScope, which is the caller's
        // scope unchanged.
        ScheduleRepository scheduleRepository = targetScope.getInstance(ScheduleRepository.class);
        AppWidgetManager appWidgetManager = targetScope.getInstance(AppWidgetManager.class);
        Context context = targetScope.getInstance(Context.class);
        LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
        // Getting ErrorHandler from the scope leads, through ErrorHandler__Factory, to its own
        // lookup of LocalStorage.
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        // The arguments follow the constructor's parameter order: repository, widget manager,
        // context, storage, error handler.
        return new WidgetScheduleDataProvider(
                scheduleRepository,
                appWidgetManager,
                context,
                localStorage,
                errorHandler);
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
