/*
 * Binds empty_list_achievement_by_category.xml, whose LinearLayout root also serves as the
 * emptyListAchievements view and contains the buttonGetFirstAchievement TextView. The inflate
 * overloads inflate the layout and hand its root to bind. bind is also called directly when this
 * layout is embedded in a larger binding, such as the achievement screen.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

/**
 * A view binding class for the layout <code>empty_list_achievement_by_category.xml</code>.
 */
public final class EmptyListAchievementByCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonGetFirstAchievement;

  @NonNull
  public final LinearLayout emptyListAchievements;

  private EmptyListAchievementByCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGetFirstAchievement,
      @NonNull LinearLayout emptyListAchievements) {
    this.rootView = rootView;
    this.buttonGetFirstAchievement = buttonGetFirstAchievement;
    this.emptyListAchievements = emptyListAchievements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListAchievementByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListAchievementByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, so the returned view is this layout's LinearLayout root;
    // attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.empty_list_achievement_by_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListAchievementByCategoryBinding bind(@NonNull View rootView) {
    // id records the ID being looked up, so the error path after the labeled block can name it. In
    // this layout that ID can only be buttonGetFirstAchievement.
    int id;
    missingId: {
      id = R.id.buttonGetFirstAchievement;
      // ViewBindings.findChildViewById searches only the children of rootView, never rootView
      // itself. That is why only the button is looked up here.
      TextView buttonGetFirstAchievement = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetFirstAchievement == null) {
        break missingId;
      }

      // The root layout itself is the emptyListAchievements view
      LinearLayout emptyListAchievements = (LinearLayout) rootView;

      // The same LinearLayout object is passed twice, as rootView and as emptyListAchievements. A
      // root of any other type fails this cast with ClassCastException instead of the missing-view
      // exception.
      return new EmptyListAchievementByCategoryBinding((LinearLayout) rootView,
          buttonGetFirstAchievement, emptyListAchievements);
    }
    // This point is reached only when the button lookup returned null, so the message names
    // buttonGetFirstAchievement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
