/*
 * Creates a WidgetDataProvider through constructor injection. It resolves NotificationRepository,
 * AppWidgetManager, Context, LocalStorage and ErrorHandler from the requesting scope, then passes
 * them to the constructor. Each lookup needs the scope to be able to supply that type, Android's
 * Context and AppWidgetManager included. All annotation flags are false, so this factory does not
 * mark the provider as scoped or singleton.
 */
package ru.telvenex.schoolboy.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import ru.telvenex.schoolboy.data.persistent.LocalStorage;
import ru.telvenex.schoolboy.data.repository.NotificationRepository;
import ru.telvenex.schoolboy.util.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class WidgetDataProvider__Factory implements Factory<WidgetDataProvider> {

    @Override
    public WidgetDataProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Lookups run in this fixed order on the scope from getTargetScope, which is the caller's
        // scope unchanged.
        NotificationRepository notificationRepository = targetScope.getInstance(NotificationRepository.class);
        AppWidgetManager appWidgetManager = targetScope.getInstance(AppWidgetManager.class);
        Context context = targetScope.getInstance(Context.class);
        LocalStorage localStorage = targetScope.getInstance(LocalStorage.class);
        // Getting ErrorHandler from the scope leads, through ErrorHandler__Factory, to a further
        // lookup of LocalStorage in that scope.
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        // The arguments follow the constructor's parameter order: repository, widget manager,
        // context, storage, error handler.
        return new WidgetDataProvider(
                notificationRepository,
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
