/*
 * Binds the views of the fragment_homework_materials layout to 31 typed public fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every field's view
 * by ID, then casts the root to LinearLayout and calls the private constructor. Unlike the archive
 * binding, no field is derived from the root; the root is kept only for getRoot. Lookups run in
 * alphabetical order of ID name, and the first one that finds nothing stops binding with a
 * NullPointerException naming that ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

/**
 * An instance holds only final references set once in the constructor, so after bind returns
 * nothing in it changes.
 */
public final class FragmentHomeworkMaterialsBinding implements ViewBinding {
  /**
   * Private, unlike the child views; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final CardView collectionsMaterialContainer;

  @NonNull
  public final MaterialTextView collectionsMaterialDescriptionTextView;

  @NonNull
  public final ImageView collectionsMaterialImageView;

  @NonNull
  public final MaterialTextView collectionsMaterialTitleTextView;

  @NonNull
  public final MaterialTextView dateExerciseTextView;

  @NonNull
  public final MaterialTextView exerciseTitleTextView;

  @NonNull
  public final MaterialTextView exerciseValueTextView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes that of every
   * view it references in the layout XML. The Group fields for the other three sections work the
   * same way.
   */
  @NonNull
  public final Group filesFromTeacherGroup;

  @NonNull
  public final RecyclerView filesFromTeacherList;

  @NonNull
  public final MaterialTextView filesFromTeacherTitleTextView;

  /**
   * The only toolbar field here; unlike the archive binding there is no app bar or collapsing
   * layout to bind.
   */
  @NonNull
  public final MaterialToolbar homeworkMaterialToolbar;

  /**
   * One of only two count fields; the files-from-teacher and your-answer sections have a title and
   * a list but no count view.
   */
  @NonNull
  public final MaterialTextView materialsForImplementationCountTextView;

  @NonNull
  public final Group materialsForImplementationGroup;

  @NonNull
  public final RecyclerView materialsForImplementationList;

  @NonNull
  public final MaterialTextView materialsForImplementationTitleTextView;

  @NonNull
  public final Group materialsYourAnswerToGroup;

  @NonNull
  public final RecyclerView materialsYourAnswerToList;

  @NonNull
  public final MaterialTextView materialsYourAnswerToTitleTextView;

  @NonNull
  public final ConstraintLayout noticeContainer;

  @NonNull
  public final MaterialTextView noticeTitleTextView;

  @NonNull
  public final MaterialTextView noticeValueTextView;

  /**
   * Typed as plain View, so the lookup accepts any view class under this ID, and using it as
   * anything more specific needs a cast.
   */
  @NonNull
  public final View noticeView;

  @NonNull
  public final MaterialTextView studyMaterialsCountTextView;

  @NonNull
  public final Group studyMaterialsGroup;

  @NonNull
  public final RecyclerView studyMaterialsList;

  @NonNull
  public final MaterialTextView studyMaterialsTitleTextView;

  @NonNull
  public final MaterialTextView subjectTextView;

  @NonNull
  public final MaterialTextView subjectThemeTextView;

  @NonNull
  public final Group themeGroup;

  @NonNull
  public final MaterialTextView themeTitleTextView;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * view; the constructor itself stores references without checking them.
   */
  private FragmentHomeworkMaterialsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnShare, @NonNull CardView collectionsMaterialContainer,
      @NonNull MaterialTextView collectionsMaterialDescriptionTextView,
      @NonNull ImageView collectionsMaterialImageView,
      @NonNull MaterialTextView collectionsMaterialTitleTextView,
      @NonNull MaterialTextView dateExerciseTextView,
      @NonNull MaterialTextView exerciseTitleTextView,
      @NonNull MaterialTextView exerciseValueTextView, @NonNull Group filesFromTeacherGroup,
      @NonNull RecyclerView filesFromTeacherList,
      @NonNull MaterialTextView filesFromTeacherTitleTextView,
      @NonNull MaterialToolbar homeworkMaterialToolbar,
      @NonNull MaterialTextView materialsForImplementationCountTextView,
      @NonNull Group materialsForImplementationGroup,
      @NonNull RecyclerView materialsForImplementationList,
      @NonNull MaterialTextView materialsForImplementationTitleTextView,
      @NonNull Group materialsYourAnswerToGroup,
      @NonNull RecyclerView materialsYourAnswerToList,
      @NonNull MaterialTextView materialsYourAnswerToTitleTextView,
      @NonNull ConstraintLayout noticeContainer,
      @NonNull MaterialTextView noticeTitleTextView,
      @NonNull MaterialTextView noticeValueTextView, @NonNull View noticeView,
      @NonNull MaterialTextView studyMaterialsCountTextView, @NonNull Group studyMaterialsGroup,
      @NonNull RecyclerView studyMaterialsList,
      @NonNull MaterialTextView studyMaterialsTitleTextView,
      @NonNull MaterialTextView subjectTextView,
      @NonNull MaterialTextView subjectThemeTextView, @NonNull Group themeGroup,
      @NonNull MaterialTextView themeTitleTextView) {
    // Receives the same object bind was given, after the LinearLayout cast.
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.collectionsMaterialContainer = collectionsMaterialContainer;
    this.collectionsMaterialDescriptionTextView = collectionsMaterialDescriptionTextView;
    this.collectionsMaterialImageView = collectionsMaterialImageView;
    this.collectionsMaterialTitleTextView = collectionsMaterialTitleTextView;
    this.dateExerciseTextView = dateExerciseTextView;
    this.exerciseTitleTextView = exerciseTitleTextView;
    this.exerciseValueTextView = exerciseValueTextView;
    this.filesFromTeacherGroup = filesFromTeacherGroup;
    this.filesFromTeacherList = filesFromTeacherList;
    this.filesFromTeacherTitleTextView = filesFromTeacherTitleTextView;
    this.homeworkMaterialToolbar = homeworkMaterialToolbar;
    this.materialsForImplementationCountTextView = materialsForImplementationCountTextView;
    this.materialsForImplementationGroup = materialsForImplementationGroup;
    this.materialsForImplementationList = materialsForImplementationList;
    this.materialsForImplementationTitleTextView = materialsForImplementationTitleTextView;
    this.materialsYourAnswerToGroup = materialsYourAnswerToGroup;
    this.materialsYourAnswerToList = materialsYourAnswerToList;
    this.materialsYourAnswerToTitleTextView = materialsYourAnswerToTitleTextView;
    this.noticeContainer = noticeContainer;
    this.noticeTitleTextView = noticeTitleTextView;
    this.noticeValueTextView = noticeValueTextView;
    this.noticeView = noticeView;
    this.studyMaterialsCountTextView = studyMaterialsCountTextView;
    this.studyMaterialsGroup = studyMaterialsGroup;
    this.studyMaterialsList = studyMaterialsList;
    this.studyMaterialsTitleTextView = studyMaterialsTitleTextView;
    this.subjectTextView = subjectTextView;
    this.subjectThemeTextView = subjectThemeTextView;
    this.themeGroup = themeGroup;
    this.themeTitleTextView = themeTitleTextView;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, sparing callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so those declared on
    // its root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root rather than parent, which
    // is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_homework_materials, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that has these IDs below rootView, not only one built by
   * inflate. rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentHomeworkMaterialsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id left at the missing view,
    // falling through to the throw; the return inside is reached only when all 31 lookups succeed.
    missingId: {
      id = R.id.btnShare;
      // findChildViewById is generic, so the cast to ImageView is made at this assignment: a view
      // of the wrong class under this ID throws ClassCastException instead of reaching the null
      // check.
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.collectionsMaterialContainer;
      CardView collectionsMaterialContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialContainer == null) {
        break missingId;
      }

      id = R.id.collectionsMaterialDescriptionTextView;
      MaterialTextView collectionsMaterialDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.collectionsMaterialImageView;
      ImageView collectionsMaterialImageView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialImageView == null) {
        break missingId;
      }

      id = R.id.collectionsMaterialTitleTextView;
      MaterialTextView collectionsMaterialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialTitleTextView == null) {
        break missingId;
      }

      id = R.id.dateExerciseTextView;
      MaterialTextView dateExerciseTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateExerciseTextView == null) {
        break missingId;
      }

      id = R.id.exerciseTitleTextView;
      MaterialTextView exerciseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTitleTextView == null) {
        break missingId;
      }

      id = R.id.exerciseValueTextView;
      MaterialTextView exerciseValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseValueTextView == null) {
        break missingId;
      }

      id = R.id.filesFromTeacherGroup;
      // A Group is found like any other view because a ConstraintLayout helper sits in the view
      // hierarchy under its ConstraintLayout.
      Group filesFromTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (filesFromTeacherGroup == null) {
        break missingId;
      }

      // Each of the four list sections is bound as a Group, a RecyclerView and a title. Only the
      // RecyclerView reference is stored; no adapter or layout manager is set here.
      id = R.id.filesFromTeacherList;
      RecyclerView filesFromTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (filesFromTeacherList == null) {
        break missingId;
      }

      id = R.id.filesFromTeacherTitleTextView;
      MaterialTextView filesFromTeacherTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filesFromTeacherTitleTextView == null) {
        break missingId;
      }

      // The toolbar is checked in its alphabetical slot, between the files-from-teacher views and
      // the materials-for-implementation views, not first.
      id = R.id.homeworkMaterialToolbar;
      MaterialToolbar homeworkMaterialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMaterialToolbar == null) {
        break missingId;
      }

      id = R.id.materialsForImplementationCountTextView;
      MaterialTextView materialsForImplementationCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialsForImplementationCountTextView == null) {
        break missingId;
      }

      id = R.id.materialsForImplementationGroup;
      Group materialsForImplementationGroup = ViewBindings.findChildViewById(rootView, id);
      if (materialsForImplementationGroup == null) {
        break missingId;
      }

      id = R.id.materialsForImplementationList;
      RecyclerView materialsForImplementationList = ViewBindings.findChildViewById(rootView, id);
      if (materialsForImplementationList == null) {
        break missingId;
      }

      id = R.id.materialsForImplementationTitleTextView;
      MaterialTextView materialsForImplementationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialsForImplementationTitleTextView == null) {
        break missingId;
      }

      id = R.id.materialsYourAnswerToGroup;
      Group materialsYourAnswerToGroup = ViewBindings.findChildViewById(rootView, id);
      if (materialsYourAnswerToGroup == null) {
        break missingId;
      }

      id = R.id.materialsYourAnswerToList;
      RecyclerView materialsYourAnswerToList = ViewBindings.findChildViewById(rootView, id);
      if (materialsYourAnswerToList == null) {
        break missingId;
      }

      id = R.id.materialsYourAnswerToTitleTextView;
      MaterialTextView materialsYourAnswerToTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialsYourAnswerToTitleTextView == null) {
        break missingId;
      }

      // The root is a LinearLayout, so this ConstraintLayout is a separate view within the tree,
      // found by ID like the others.
      id = R.id.noticeContainer;
      ConstraintLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.noticeTitleTextView;
      MaterialTextView noticeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleTextView == null) {
        break missingId;
      }

      id = R.id.noticeValueTextView;
      MaterialTextView noticeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeValueTextView == null) {
        break missingId;
      }

      id = R.id.noticeView;
      // With View as the target type no cast can fail here; only a missing ID stops binding at
      // this step.
      View noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.studyMaterialsCountTextView;
      MaterialTextView studyMaterialsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsCountTextView == null) {
        break missingId;
      }

      id = R.id.studyMaterialsGroup;
      Group studyMaterialsGroup = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsGroup == null) {
        break missingId;
      }

      id = R.id.studyMaterialsList;
      RecyclerView studyMaterialsList = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsList == null) {
        break missingId;
      }

      id = R.id.studyMaterialsTitleTextView;
      MaterialTextView studyMaterialsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsTitleTextView == null) {
        break missingId;
      }

      // subjectTextView and subjectThemeTextView are separate lookups, so a layout with only one
      // of them still fails at the other.
      id = R.id.subjectTextView;
      MaterialTextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      id = R.id.subjectThemeTextView;
      MaterialTextView subjectThemeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectThemeTextView == null) {
        break missingId;
      }

      // themeGroup precedes themeTitleTextView, so if both are missing themeGroup is the one named
      // in the exception.
      id = R.id.themeGroup;
      Group themeGroup = ViewBindings.findChildViewById(rootView, id);
      if (themeGroup == null) {
        break missingId;
      }

      // Last lookup; if it finds nothing, all thirty earlier views were found and this ID is the
      // one reported.
      id = R.id.themeTitleTextView;
      MaterialTextView themeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A tree with every ID under a root
      // that is not a LinearLayout therefore fails with ClassCastException, not the missing-ID
      // message.
      return new FragmentHomeworkMaterialsBinding((LinearLayout) rootView, btnShare,
          collectionsMaterialContainer, collectionsMaterialDescriptionTextView,
          collectionsMaterialImageView, collectionsMaterialTitleTextView, dateExerciseTextView,
          exerciseTitleTextView, exerciseValueTextView, filesFromTeacherGroup, filesFromTeacherList,
          filesFromTeacherTitleTextView, homeworkMaterialToolbar,
          materialsForImplementationCountTextView, materialsForImplementationGroup,
          materialsForImplementationList, materialsForImplementationTitleTextView,
          materialsYourAnswerToGroup, materialsYourAnswerToList,
          materialsYourAnswerToTitleTextView, noticeContainer, noticeTitleTextView,
          noticeValueTextView, noticeView, studyMaterialsCountTextView, studyMaterialsGroup,
          studyMaterialsList, studyMaterialsTitleTextView, subjectTextView, subjectThemeTextView,
          themeGroup, themeTitleTextView);
    }
    // For example, if both noticeView and themeGroup are absent, the 22 lookups before noticeView
    // succeed and the 23rd breaks out with id equal to R.id.noticeView. themeGroup is never
    // checked, and getResourceName gives a package-qualified name such as <package>:id/noticeView
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
