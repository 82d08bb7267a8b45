/*
 * Wraps the view tree inflated from the fragment_mark_detail layout in an object whose final
 * fields point at its required child views, so callers reach them without repeated lookups. Either
 * inflate overload inflates the layout and hands the root to bind. bind finds each child by id in
 * a fixed order, stops at the first one that is absent and throws with that id's resource name.
 * Two of the fields are bindings built from included sub-layouts rather than plain views. All
 * fields are assigned once in the private constructor, so a binding stays tied to the root it was
 * built from.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentMarkDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to NestedScrollView, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView arrowDownMarkDetailImageView;

  @NonNull
  public final ConstraintLayout changeHistoryContainer;

  @NonNull
  public final EmptyContentView changeHistoryLoadingErrorView;

  @NonNull
  public final ProgressBar changeHistoryProgressBar;

  @NonNull
  public final RecyclerView changeHistoryRecyclerView;

  /**
   * Binding for an included layout rather than a raw view; bind builds it from the view found
   * under this id, so that layout's own children are reached through this object.
   */
  @NonNull
  public final ItemLessonCommentBinding commentCommentMarkDetailContainerLayout;

  @NonNull
  public final ConstraintLayout commentMarkDetailContainer;

  /**
   * A ConstraintLayout Group refers to other views by id instead of containing them, so visibility
   * set on it applies to the views it lists.
   */
  @NonNull
  public final Group dateIssuedMarkDetailContainerGroup;

  @NonNull
  public final MaterialTextView descriptionDateIssuedMarkDetailContainer;

  @NonNull
  public final ConstraintLayout markContainer;

  @NonNull
  public final MaterialTextView markTextView;

  @NonNull
  public final MaterialTextView markWeightTextView;

  @NonNull
  public final View markWhitePointView;

  /**
   * Like the comment field, a nested binding that bind creates from the view found under the
   * skeletonMarkHistory id.
   */
  @NonNull
  public final LayoutSkeletonMarkHistoryBinding skeletonMarkHistory;

  @NonNull
  public final MaterialTextView subjectDateMarkDetailTextView;

  @NonNull
  public final MaterialTextView titleChangeHistoryContainerTextView;

  @NonNull
  public final MaterialTextView titleCommentMarkDetailContainerTextView;

  @NonNull
  public final MaterialTextView titleDateIssuedMarkDetailContainer;

  @NonNull
  public final MaterialTextView titleMarkDetailTextView;

  @NonNull
  public final MaterialTextView typeMarkDetailTextView;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null; arguments
   * arrive in the same order as the fields.
   */
  private FragmentMarkDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView arrowDownMarkDetailImageView,
      @NonNull ConstraintLayout changeHistoryContainer,
      @NonNull EmptyContentView changeHistoryLoadingErrorView,
      @NonNull ProgressBar changeHistoryProgressBar,
      @NonNull RecyclerView changeHistoryRecyclerView,
      @NonNull ItemLessonCommentBinding commentCommentMarkDetailContainerLayout,
      @NonNull ConstraintLayout commentMarkDetailContainer,
      @NonNull Group dateIssuedMarkDetailContainerGroup,
      @NonNull MaterialTextView descriptionDateIssuedMarkDetailContainer,
      @NonNull ConstraintLayout markContainer, @NonNull MaterialTextView markTextView,
      @NonNull MaterialTextView markWeightTextView, @NonNull View markWhitePointView,
      @NonNull LayoutSkeletonMarkHistoryBinding skeletonMarkHistory,
      @NonNull MaterialTextView subjectDateMarkDetailTextView,
      @NonNull MaterialTextView titleChangeHistoryContainerTextView,
      @NonNull MaterialTextView titleCommentMarkDetailContainerTextView,
      @NonNull MaterialTextView titleDateIssuedMarkDetailContainer,
      @NonNull MaterialTextView titleMarkDetailTextView,
      @NonNull MaterialTextView typeMarkDetailTextView) {
    this.rootView = rootView;
    this.arrowDownMarkDetailImageView = arrowDownMarkDetailImageView;
    this.changeHistoryContainer = changeHistoryContainer;
    this.changeHistoryLoadingErrorView = changeHistoryLoadingErrorView;
    this.changeHistoryProgressBar = changeHistoryProgressBar;
    this.changeHistoryRecyclerView = changeHistoryRecyclerView;
    this.commentCommentMarkDetailContainerLayout = commentCommentMarkDetailContainerLayout;
    this.commentMarkDetailContainer = commentMarkDetailContainer;
    this.dateIssuedMarkDetailContainerGroup = dateIssuedMarkDetailContainerGroup;
    this.descriptionDateIssuedMarkDetailContainer = descriptionDateIssuedMarkDetailContainer;
    this.markContainer = markContainer;
    this.markTextView = markTextView;
    this.markWeightTextView = markWeightTextView;
    this.markWhitePointView = markWhitePointView;
    this.skeletonMarkHistory = skeletonMarkHistory;
    this.subjectDateMarkDetailTextView = subjectDateMarkDetailTextView;
    this.titleChangeHistoryContainerTextView = titleChangeHistoryContainerTextView;
    this.titleCommentMarkDetailContainerTextView = titleCommentMarkDetailContainerTextView;
    this.titleDateIssuedMarkDetailContainer = titleDateIssuedMarkDetailContainer;
    this.titleMarkDetailTextView = titleMarkDetailTextView;
    this.typeMarkDetailTextView = typeMarkDetailTextView;
  }

  /**
   * Returns the NestedScrollView given to bind; the narrower return type than the interface's View
   * lets callers use scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached, leaving the
   * caller to add getRoot() to a container.
   */
  @NonNull
  public static FragmentMarkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params for the
    // root; with true, inflate would return the parent instead, and bind must receive the layout
    // root itself.
    View root = inflater.inflate(R.layout.fragment_mark_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the block, it
    // still holds the id that was missing.
    int id;
    // The labelled block sends every failed lookup to the single error path after it; the block
    // cannot end normally because its last statement returns.
    missingId: {
      id = R.id.arrowDownMarkDetailImageView;
      // findChildViewById searches among the children of rootView and returns null, rather than
      // throwing, when nothing has this id.
      ImageView arrowDownMarkDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownMarkDetailImageView == null) {
        break missingId;
      }

      id = R.id.changeHistoryContainer;
      ConstraintLayout changeHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryContainer == null) {
        break missingId;
      }

      id = R.id.changeHistoryLoadingErrorView;
      EmptyContentView changeHistoryLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.changeHistoryProgressBar;
      ProgressBar changeHistoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryProgressBar == null) {
        break missingId;
      }

      id = R.id.changeHistoryRecyclerView;
      RecyclerView changeHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentCommentMarkDetailContainerLayout;
      // The include is looked up as a plain View, then wrapped by ItemLessonCommentBinding.bind
      // before the next lookup runs.
      View commentCommentMarkDetailContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentCommentMarkDetailContainerLayout == null) {
        break missingId;
      }
      ItemLessonCommentBinding binding_commentCommentMarkDetailContainerLayout = ItemLessonCommentBinding.bind(commentCommentMarkDetailContainerLayout);

      id = R.id.commentMarkDetailContainer;
      ConstraintLayout commentMarkDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentMarkDetailContainer == null) {
        break missingId;
      }

      id = R.id.dateIssuedMarkDetailContainerGroup;
      Group dateIssuedMarkDetailContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateIssuedMarkDetailContainerGroup == null) {
        break missingId;
      }

      id = R.id.descriptionDateIssuedMarkDetailContainer;
      MaterialTextView descriptionDateIssuedMarkDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDateIssuedMarkDetailContainer == null) {
        break missingId;
      }

      id = R.id.markContainer;
      ConstraintLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.markTextView;
      MaterialTextView markTextView = ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      id = R.id.markWeightTextView;
      MaterialTextView markWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (markWeightTextView == null) {
        break missingId;
      }

      id = R.id.markWhitePointView;
      View markWhitePointView = ViewBindings.findChildViewById(rootView, id);
      if (markWhitePointView == null) {
        break missingId;
      }

      id = R.id.skeletonMarkHistory;
      View skeletonMarkHistory = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMarkHistory == null) {
        break missingId;
      }
      // Created before the remaining lookups, so a missing id later in the list still throws after
      // this nested binding has been built and dropped.
      LayoutSkeletonMarkHistoryBinding binding_skeletonMarkHistory = LayoutSkeletonMarkHistoryBinding.bind(skeletonMarkHistory);

      id = R.id.subjectDateMarkDetailTextView;
      MaterialTextView subjectDateMarkDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectDateMarkDetailTextView == null) {
        break missingId;
      }

      id = R.id.titleChangeHistoryContainerTextView;
      MaterialTextView titleChangeHistoryContainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeHistoryContainerTextView == null) {
        break missingId;
      }

      id = R.id.titleCommentMarkDetailContainerTextView;
      MaterialTextView titleCommentMarkDetailContainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCommentMarkDetailContainerTextView == null) {
        break missingId;
      }

      id = R.id.titleDateIssuedMarkDetailContainer;
      MaterialTextView titleDateIssuedMarkDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleDateIssuedMarkDetailContainer == null) {
        break missingId;
      }

      id = R.id.titleMarkDetailTextView;
      MaterialTextView titleMarkDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleMarkDetailTextView == null) {
        break missingId;
      }

      id = R.id.typeMarkDetailTextView;
      MaterialTextView typeMarkDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeMarkDetailTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast assumes the layout root is a
      // NestedScrollView.
      return new FragmentMarkDetailBinding((NestedScrollView) rootView,
          arrowDownMarkDetailImageView, changeHistoryContainer, changeHistoryLoadingErrorView,
          changeHistoryProgressBar, changeHistoryRecyclerView,
          binding_commentCommentMarkDetailContainerLayout, commentMarkDetailContainer,
          dateIssuedMarkDetailContainerGroup, descriptionDateIssuedMarkDetailContainer,
          markContainer, markTextView, markWeightTextView, markWhitePointView,
          binding_skeletonMarkHistory, subjectDateMarkDetailTextView,
          titleChangeHistoryContainerTextView, titleCommentMarkDetailContainerTextView,
          titleDateIssuedMarkDetailContainer, titleMarkDetailTextView, typeMarkDetailTextView);
    }
    // Turns the id left by the failed lookup into its resource name in package:type/entry form;
    // for example, if markTextView were absent, the ten lookups before it pass, id stays
    // R.id.markTextView and the message ends in id/markTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
