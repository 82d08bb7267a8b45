/*
 * Builds a typed holder for the views of the fragment_collections layout, so callers read fields
 * instead of searching the tree themselves. Either inflate overload produces the root view and
 * passes it to bind. bind looks up each required child by ID in a fixed order, wraps the included
 * skeleton child in its own binding, and only then calls the private constructor. A binding exists
 * only when all lookups succeeded; otherwise bind throws before any instance is built. Its fields
 * are final, so one binding stays tied to the single view tree it was bound to.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's field set.
 */
public final class FragmentCollectionsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the incoming view to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is non-null on any instance, because the constructor is private and bind
   * reaches it only after every lookup returned a view.
   */
  @NonNull
  public final MaterialTextView allPopularOnTopicCollectionsTextView;

  @NonNull
  public final MaterialTextView checkYourselfCollectionsTextView;

  @NonNull
  public final RecyclerView checkYourselfTestsCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView checkYourselfTestsCollectionsTextView;

  @NonNull
  public final EmptyContentView contentCollectionsErrorView;

  @NonNull
  public final EmptyContentView emptyCollectionsContentView;

  @NonNull
  public final MaterialTextView interactiveAndFunCollectionsTextView;

  @NonNull
  public final RecyclerView justVideoCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView justVideoCollectionsTextView;

  @NonNull
  public final MaterialTextView lessonCollectionsTextView;

  @NonNull
  public final MaterialToolbar lessonCollectionsToolbar;

  @NonNull
  public final MaterialTextView letsWatchCollectionsTextView;

  @NonNull
  public final RecyclerView popularOnTopicCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView popularOnTopicCollectionsTextView;

  @NonNull
  public final RecyclerView scenarioCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView scenarioCollectionsTextView;

  /**
   * Holds a nested binding rather than a View: bind finds the included child as a plain View and
   * hands it to LayoutSkeletonCollectionBinding.bind, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final LayoutSkeletonCollectionBinding skeletonCollections;

  @NonNull
  public final RecyclerView testsCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView testsCollectionsTextView;

  @NonNull
  public final MaterialTextView themeCollectionsTextView;

  @NonNull
  public final RecyclerView videoLessonCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView videoLessonCollectionsTextView;

  @NonNull
  public final MaterialTextView weSolveCollectionsTextView;

  @NonNull
  public final RecyclerView workbooksCollectionsRecyclerView;

  @NonNull
  public final MaterialTextView workbooksCollectionsTextView;

  /**
   * Private so that instances come only from bind. Parameters follow the alphabetical order of the
   * fields and lookups. Many share the MaterialTextView type, so swapping two arguments in the
   * call from bind would still compile and silently bind the wrong view.
   */
  private FragmentCollectionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView allPopularOnTopicCollectionsTextView,
      @NonNull MaterialTextView checkYourselfCollectionsTextView,
      @NonNull RecyclerView checkYourselfTestsCollectionsRecyclerView,
      @NonNull MaterialTextView checkYourselfTestsCollectionsTextView,
      @NonNull EmptyContentView contentCollectionsErrorView,
      @NonNull EmptyContentView emptyCollectionsContentView,
      @NonNull MaterialTextView interactiveAndFunCollectionsTextView,
      @NonNull RecyclerView justVideoCollectionsRecyclerView,
      @NonNull MaterialTextView justVideoCollectionsTextView,
      @NonNull MaterialTextView lessonCollectionsTextView,
      @NonNull MaterialToolbar lessonCollectionsToolbar,
      @NonNull MaterialTextView letsWatchCollectionsTextView,
      @NonNull RecyclerView popularOnTopicCollectionsRecyclerView,
      @NonNull MaterialTextView popularOnTopicCollectionsTextView,
      @NonNull RecyclerView scenarioCollectionsRecyclerView,
      @NonNull MaterialTextView scenarioCollectionsTextView,
      @NonNull LayoutSkeletonCollectionBinding skeletonCollections,
      @NonNull RecyclerView testsCollectionsRecyclerView,
      @NonNull MaterialTextView testsCollectionsTextView,
      @NonNull MaterialTextView themeCollectionsTextView,
      @NonNull RecyclerView videoLessonCollectionsRecyclerView,
      @NonNull MaterialTextView videoLessonCollectionsTextView,
      @NonNull MaterialTextView weSolveCollectionsTextView,
      @NonNull RecyclerView workbooksCollectionsRecyclerView,
      @NonNull MaterialTextView workbooksCollectionsTextView) {
    this.rootView = rootView;
    this.allPopularOnTopicCollectionsTextView = allPopularOnTopicCollectionsTextView;
    this.checkYourselfCollectionsTextView = checkYourselfCollectionsTextView;
    this.checkYourselfTestsCollectionsRecyclerView = checkYourselfTestsCollectionsRecyclerView;
    this.checkYourselfTestsCollectionsTextView = checkYourselfTestsCollectionsTextView;
    this.contentCollectionsErrorView = contentCollectionsErrorView;
    this.emptyCollectionsContentView = emptyCollectionsContentView;
    this.interactiveAndFunCollectionsTextView = interactiveAndFunCollectionsTextView;
    this.justVideoCollectionsRecyclerView = justVideoCollectionsRecyclerView;
    this.justVideoCollectionsTextView = justVideoCollectionsTextView;
    this.lessonCollectionsTextView = lessonCollectionsTextView;
    this.lessonCollectionsToolbar = lessonCollectionsToolbar;
    this.letsWatchCollectionsTextView = letsWatchCollectionsTextView;
    this.popularOnTopicCollectionsRecyclerView = popularOnTopicCollectionsRecyclerView;
    this.popularOnTopicCollectionsTextView = popularOnTopicCollectionsTextView;
    this.scenarioCollectionsRecyclerView = scenarioCollectionsRecyclerView;
    this.scenarioCollectionsTextView = scenarioCollectionsTextView;
    this.skeletonCollections = skeletonCollections;
    this.testsCollectionsRecyclerView = testsCollectionsRecyclerView;
    this.testsCollectionsTextView = testsCollectionsTextView;
    this.themeCollectionsTextView = themeCollectionsTextView;
    this.videoLessonCollectionsRecyclerView = videoLessonCollectionsRecyclerView;
    this.videoLessonCollectionsTextView = videoLessonCollectionsTextView;
    this.weSolveCollectionsTextView = weSolveCollectionsTextView;
    this.workbooksCollectionsRecyclerView = workbooksCollectionsRecyclerView;
    this.workbooksCollectionsTextView = workbooksCollectionsTextView;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the root already cast in bind, so
   * callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed to false and attaches by hand afterwards. This means bind
   * receives the layout's own root; LayoutInflater would return the parent if it did the
   * attaching. Passing parent still lets the inflater build layout params for the root.
   */
  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    // addView is called on parent directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is present under rootView. The labeled block
   * missingId is the single failure exit: any null lookup breaks out and skips the constructor.
   * The code after the block then names the last attempted ID in the exception. rootView must be a
   * LinearLayout whose subtree contains all these IDs.
   */
  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last assignment survives the break. Example: if
    // lessonCollectionsToolbar and testsCollectionsRecyclerView were both absent, the search stops
    // at the toolbar and id still holds R.id.lessonCollectionsToolbar. The tests list is never
    // checked.
    int id;
    missingId: {
      id = R.id.allPopularOnTopicCollectionsTextView;
      // findChildViewById searches the children of rootView and their descendants. Its generic
      // result is cast to the declared local type, so a view with this ID but another class throws
      // ClassCastException instead of reaching the null check.
      MaterialTextView allPopularOnTopicCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (allPopularOnTopicCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.checkYourselfCollectionsTextView;
      MaterialTextView checkYourselfCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkYourselfCollectionsTextView == null) {
        break missingId;
      }

      // Every lookup repeats the same steps: record the ID, search, break on null. Adding a view
      // means adding a block of this shape, plus a field and a constructor parameter in matching
      // positions.
      id = R.id.checkYourselfTestsCollectionsRecyclerView;
      RecyclerView checkYourselfTestsCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkYourselfTestsCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkYourselfTestsCollectionsTextView;
      MaterialTextView checkYourselfTestsCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkYourselfTestsCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.contentCollectionsErrorView;
      EmptyContentView contentCollectionsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectionsErrorView == null) {
        break missingId;
      }

      id = R.id.emptyCollectionsContentView;
      EmptyContentView emptyCollectionsContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCollectionsContentView == null) {
        break missingId;
      }

      id = R.id.interactiveAndFunCollectionsTextView;
      MaterialTextView interactiveAndFunCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (interactiveAndFunCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.justVideoCollectionsRecyclerView;
      RecyclerView justVideoCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (justVideoCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.justVideoCollectionsTextView;
      MaterialTextView justVideoCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (justVideoCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.lessonCollectionsTextView;
      MaterialTextView lessonCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.lessonCollectionsToolbar;
      MaterialToolbar lessonCollectionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lessonCollectionsToolbar == null) {
        break missingId;
      }

      id = R.id.letsWatchCollectionsTextView;
      MaterialTextView letsWatchCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (letsWatchCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.popularOnTopicCollectionsRecyclerView;
      RecyclerView popularOnTopicCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popularOnTopicCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.popularOnTopicCollectionsTextView;
      MaterialTextView popularOnTopicCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (popularOnTopicCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.scenarioCollectionsRecyclerView;
      RecyclerView scenarioCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scenarioCollectionsTextView;
      MaterialTextView scenarioCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioCollectionsTextView == null) {
        break missingId;
      }

      // Fetched as a plain View because it is bound separately below; the null check runs first,
      // so the nested bind is never handed null.
      id = R.id.skeletonCollections;
      View skeletonCollections = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCollections == null) {
        break missingId;
      }
      // Any exception from the included layout's bind propagates out of this method before the
      // remaining lookups run.
      LayoutSkeletonCollectionBinding binding_skeletonCollections = LayoutSkeletonCollectionBinding.bind(skeletonCollections);

      id = R.id.testsCollectionsRecyclerView;
      RecyclerView testsCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (testsCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.testsCollectionsTextView;
      MaterialTextView testsCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (testsCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.themeCollectionsTextView;
      MaterialTextView themeCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.videoLessonCollectionsRecyclerView;
      RecyclerView videoLessonCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoLessonCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoLessonCollectionsTextView;
      MaterialTextView videoLessonCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoLessonCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.weSolveCollectionsTextView;
      MaterialTextView weSolveCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (weSolveCollectionsTextView == null) {
        break missingId;
      }

      id = R.id.workbooksCollectionsRecyclerView;
      RecyclerView workbooksCollectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workbooksCollectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.workbooksCollectionsTextView;
      MaterialTextView workbooksCollectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (workbooksCollectionsTextView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast still throws ClassCastException if
      // rootView is not a LinearLayout, even though every child was found.
      return new FragmentCollectionsBinding((LinearLayout) rootView, allPopularOnTopicCollectionsTextView,
          checkYourselfCollectionsTextView, checkYourselfTestsCollectionsRecyclerView,
          checkYourselfTestsCollectionsTextView, contentCollectionsErrorView,
          emptyCollectionsContentView, interactiveAndFunCollectionsTextView,
          justVideoCollectionsRecyclerView, justVideoCollectionsTextView, lessonCollectionsTextView,
          lessonCollectionsToolbar, letsWatchCollectionsTextView, popularOnTopicCollectionsRecyclerView,
          popularOnTopicCollectionsTextView, scenarioCollectionsRecyclerView, scenarioCollectionsTextView,
          binding_skeletonCollections, testsCollectionsRecyclerView, testsCollectionsTextView,
          themeCollectionsTextView, videoLessonCollectionsRecyclerView, videoLessonCollectionsTextView,
          weSolveCollectionsTextView, workbooksCollectionsRecyclerView, workbooksCollectionsTextView);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate to the caller and no partially built binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
