/*
 * Gives typed access to the settings screen layout: a LinearLayout root with a MaterialToolbar, an
 * exit image button, a RecyclerView and a title TextView. inflate inflates the layout detached,
 * attaches it to the parent on request, and delegates to bind. bind finds appBar, btnExit,
 * settingsRecyclerView and titleAppBar by id, in that order. It uses the root itself as
 * coordinator. The object is returned only if every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final AppCompatImageButton btnExit;

  /**
   * coordinator and rootView are the same LinearLayout instance.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  @NonNull
  public final TextView titleAppBar;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar appBar,
      @NonNull AppCompatImageButton btnExit, @NonNull LinearLayout coordinator,
      @NonNull RecyclerView settingsRecyclerView, @NonNull TextView titleAppBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnExit = btnExit;
    this.coordinator = coordinator;
    this.settingsRecyclerView = settingsRecyclerView;
    this.titleAppBar = titleAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so it is safe to call without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root's layout params come from the parent while
    // keeping the root detached.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      MaterialToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnExit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a failure can only come from the other four
      // views, and id keeps the value btnExit.
      LinearLayout coordinator = (LinearLayout) rootView;

      id = R.id.settingsRecyclerView;
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleAppBar;
      // If only the title is missing, the exception names titleAppBar, since the three lookups
      // before it succeeded.
      TextView titleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, appBar, btnExit, coordinator,
          settingsRecyclerView, titleAppBar);
    }
    // getResourceName converts the id of the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
