/*
 * Builds a SettingsViewModel from six dependencies looked up in the requesting Toothpick scope:
 * the settings and average-sending interactors, local storage, the error handler and the two
 * widget data providers. Each flag method reports false, so the view model is unscoped. Toothpick
 * calls createInstance for every injection and never reuses a previous instance.
 */
package ru.telvenex.schoolboy.ui.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SettingsViewModel__Factory implements Factory<SettingsViewModel> {
  @Override
  public SettingsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.interactor.SettingsInteractors settingsInteractors = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SettingsInteractors.class);
    ru.telvenex.schoolboy.data.persistent.LocalStorage ls = targetScope.getInstance(ru.telvenex.schoolboy.data.persistent.LocalStorage.class);
    ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor settingSendAverageInteractor = targetScope.getInstance(ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor.class);
    ru.telvenex.schoolboy.util.ErrorHandler errorHandler = targetScope.getInstance(ru.telvenex.schoolboy.util.ErrorHandler.class);
    // Both widget providers are resolved by type alone, so each must be bound or constructible in
    // this scope or a parent. If either is missing, the whole creation fails before the
    // constructor runs.
    ru.telvenex.schoolboy.widget.WidgetDataProvider widgetDataProvider = targetScope.getInstance(ru.telvenex.schoolboy.widget.WidgetDataProvider.class);
    ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider widgetScheduleDataProvider = targetScope.getInstance(ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider.class);
    return new SettingsViewModel(settingsInteractors, ls, settingSendAverageInteractor, errorHandler, widgetDataProvider, widgetScheduleDataProvider);
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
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
