/*
 * Binds the story card dialog layout to typed fields: a ConstraintLayout root, two plain views
 * named reverse and skip, a SegmentedProgressBar and a ViewPager2. inflate builds the tree and
 * defers to bind, which checks the four children in declaration order and throws on the first
 * absent one. ConstraintStory is not searched for but taken from the root itself, so it and
 * getRoot() return the same object.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.profile.story.storyEngine.SegmentedProgressBar;

public final class FragmentDialogStoryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintStory;

  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  @NonNull
  public final SegmentedProgressBar stories;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDialogStoryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintStory, @NonNull View reverse, @NonNull View skip,
      @NonNull SegmentedProgressBar stories, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ConstraintStory = ConstraintStory;
    this.reverse = reverse;
    this.skip = skip;
    this.stories = stories;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogStoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogStoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_story_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogStoryCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even when
      // every child exists. ViewBindings lookups search beneath the root rather than the root
      // itself, so the root is taken directly.
      ConstraintLayout ConstraintStory = (ConstraintLayout) rootView;

      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stories;
      // The generic lookup casts to SegmentedProgressBar on assignment, so a view with this id but
      // of another class throws ClassCastException instead of reaching the null check.
      SegmentedProgressBar stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDialogStoryCardBinding((ConstraintLayout) rootView, ConstraintStory,
          reverse, skip, stories, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
