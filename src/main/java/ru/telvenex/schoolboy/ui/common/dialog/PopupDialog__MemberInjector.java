/*
 * Sets a PopupDialog's viewModel field to an EventViewModel resolved from the given scope; direct
 * assignment requires that field to stay non-private.
 */
package ru.telvenex.schoolboy.ui.common.dialog;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PopupDialog__MemberInjector implements MemberInjector<ru.telvenex.schoolboy.ui.common.dialog.PopupDialog> {
  @Override
  public void inject(ru.telvenex.schoolboy.ui.common.dialog.PopupDialog target, Scope scope) {
    target.viewModel = scope.getInstance(ru.telvenex.schoolboy.ui.event.dialog.EventViewModel.class);
  }
}
