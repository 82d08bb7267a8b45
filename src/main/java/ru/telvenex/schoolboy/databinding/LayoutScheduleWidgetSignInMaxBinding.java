/*
 * Holds typed references to the views of the layout_schedule_widget_sign_in_max layout. The root
 * is a LinearLayout, and under it sit the sign-in text, button and image plus three numbered sets
 * of mark, subject and work-type text views. Callers either use one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind resolves
 * every child by resource ID once and checks each for null, so later access through the public
 * fields needs no further lookups.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * assigned once, so a binding always reflects the views found at bind time.
 */
public final class LayoutScheduleWidgetSignInMaxBinding implements ViewBinding {
  /**
   * Same object as widgetScheduleLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numeric suffix is part of each view's resource ID, not an index. Each of the three sets is
   * looked up and stored separately, with no array or list behind them.
   */
  @NonNull
  public final TextView markLoadTextView1;

  @NonNull
  public final TextView markLoadTextView2;

  @NonNull
  public final TextView markLoadTextView3;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final ImageView signInLightImageView;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final TextView subjectLoadNotificationTextView1;

  @NonNull
  public final TextView subjectLoadNotificationTextView2;

  @NonNull
  public final TextView subjectLoadNotificationTextView3;

  @NonNull
  public final TextView typeLoadWorkNotificationTextView1;

  @NonNull
  public final TextView typeLoadWorkNotificationTextView2;

  @NonNull
  public final TextView typeLoadWorkNotificationTextView3;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and rootView refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout widgetScheduleLayout;

  /**
   * Only stores references that bind has already found and checked for null; the constructor
   * performs no validation of its own.
   */
  private LayoutScheduleWidgetSignInMaxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markLoadTextView1, @NonNull TextView markLoadTextView2,
      @NonNull TextView markLoadTextView3, @NonNull TextView signInButton,
      @NonNull ImageView signInLightImageView, @NonNull TextView signInTextView,
      @NonNull TextView subjectLoadNotificationTextView1,
      @NonNull TextView subjectLoadNotificationTextView2,
      @NonNull TextView subjectLoadNotificationTextView3,
      @NonNull TextView typeLoadWorkNotificationTextView1,
      @NonNull TextView typeLoadWorkNotificationTextView2,
      @NonNull TextView typeLoadWorkNotificationTextView3,
      @NonNull LinearLayout widgetScheduleLayout) {
    this.rootView = rootView;
    this.markLoadTextView1 = markLoadTextView1;
    this.markLoadTextView2 = markLoadTextView2;
    this.markLoadTextView3 = markLoadTextView3;
    this.signInButton = signInButton;
    this.signInLightImageView = signInLightImageView;
    this.signInTextView = signInTextView;
    this.subjectLoadNotificationTextView1 = subjectLoadNotificationTextView1;
    this.subjectLoadNotificationTextView2 = subjectLoadNotificationTextView2;
    this.subjectLoadNotificationTextView3 = subjectLoadNotificationTextView3;
    this.typeLoadWorkNotificationTextView1 = typeLoadWorkNotificationTextView1;
    this.typeLoadWorkNotificationTextView2 = typeLoadWorkNotificationTextView2;
    this.typeLoadWorkNotificationTextView3 = typeLoadWorkNotificationTextView3;
    this.widgetScheduleLayout = widgetScheduleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout parameters from a
   * container and stays detached.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the parent only supplies layout parameters, then adds
   * the root by hand when attachToParent is true. That path calls parent.addView directly, so
   * attachToParent may be true only with a non-null parent.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_schedule_widget_sign_in_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve child views in declaration order. The first one that cannot be found breaks
   * out of the labelled block with id still holding that view's ID, which then names it in the
   * exception. For example, if markLoadTextView1 and markLoadTextView2 exist but markLoadTextView3
   * is absent, bind stops at the third check. The message then ends with the resource name of
   * markLoadTextView3, and the later views are never looked up.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInMaxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.markLoadTextView1;
      TextView markLoadTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (markLoadTextView1 == null) {
        break missingId;
      }

      id = R.id.markLoadTextView2;
      TextView markLoadTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (markLoadTextView2 == null) {
        break missingId;
      }

      id = R.id.markLoadTextView3;
      TextView markLoadTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (markLoadTextView3 == null) {
        break missingId;
      }

      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInLightImageView;
      ImageView signInLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (signInLightImageView == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      id = R.id.subjectLoadNotificationTextView1;
      TextView subjectLoadNotificationTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (subjectLoadNotificationTextView1 == null) {
        break missingId;
      }

      id = R.id.subjectLoadNotificationTextView2;
      TextView subjectLoadNotificationTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (subjectLoadNotificationTextView2 == null) {
        break missingId;
      }

      id = R.id.subjectLoadNotificationTextView3;
      TextView subjectLoadNotificationTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (subjectLoadNotificationTextView3 == null) {
        break missingId;
      }

      id = R.id.typeLoadWorkNotificationTextView1;
      TextView typeLoadWorkNotificationTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (typeLoadWorkNotificationTextView1 == null) {
        break missingId;
      }

      id = R.id.typeLoadWorkNotificationTextView2;
      TextView typeLoadWorkNotificationTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (typeLoadWorkNotificationTextView2 == null) {
        break missingId;
      }

      id = R.id.typeLoadWorkNotificationTextView3;
      TextView typeLoadWorkNotificationTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (typeLoadWorkNotificationTextView3 == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a LinearLayout throws
      // ClassCastException here, even after all twelve children were found.
      LinearLayout widgetScheduleLayout = (LinearLayout) rootView;

      return new LayoutScheduleWidgetSignInMaxBinding((LinearLayout) rootView, markLoadTextView1,
          markLoadTextView2, markLoadTextView3, signInButton, signInLightImageView, signInTextView,
          subjectLoadNotificationTextView1, subjectLoadNotificationTextView2,
          subjectLoadNotificationTextView3, typeLoadWorkNotificationTextView1,
          typeLoadWorkNotificationTextView2, typeLoadWorkNotificationTextView3, widgetScheduleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
