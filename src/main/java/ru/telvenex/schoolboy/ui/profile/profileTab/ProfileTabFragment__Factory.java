package ru.telvenex.schoolboy.ui.profile.profileTab;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileTabFragment__Factory implements Factory<ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabFragment> {

  /**
   * One injector is held per factory and reused for every fragment this factory creates.
   */
  private MemberInjector<ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabFragment> memberInjector =
      new ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabFragment__MemberInjector();

  @Override
  public ProfileTabFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabFragment profileTabFragment = new ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabFragment();
    memberInjector.inject(profileTabFragment, targetScope);
    return profileTabFragment;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
