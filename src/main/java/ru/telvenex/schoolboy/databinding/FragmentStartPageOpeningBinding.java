/*
 * Binds the fragment_start_page_opening layout, whose root is a NestedScrollView, to typed fields
 * for four TextViews and one ImageView. inflate inflates the layout and passes the root to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the first id not
 * found.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentStartPageOpeningBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to NestedScrollView, so any other root
     * type throws ClassCastException.
     */
    private final NestedScrollView rootView;

    public final TextView homework;

    public final TextView performance;

    public final TextView profile;

    /**
     * This is the only ImageView here; a view with this id of another type fails the cast applied
     * to the lookup's result.
     */
    public final ImageView selectedView;

    public final TextView timetable;

    private FragmentStartPageOpeningBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView homework, @NonNull TextView performance, @NonNull TextView profile,
            @NonNull ImageView selectedView, @NonNull TextView timetable) {
        this.rootView = rootView;
        this.homework = homework;
        this.performance = performance;
        this.profile = profile;
        this.selectedView = selectedView;
        this.timetable = timetable;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartPageOpeningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartPageOpeningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not the parent; addView
        // then attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_start_page_opening, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartPageOpeningBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves id at the failing lookup. If profile is missing, homework and performance
        // were found first, and the message names profile.
        missingId: {
            id = R.id.homework;
            TextView homework = ViewBindings.findChildViewById(rootView, id);
            if (homework == null) {
                break missingId;
            }

            id = R.id.performance;
            TextView performance = ViewBindings.findChildViewById(rootView, id);
            if (performance == null) {
                break missingId;
            }

            id = R.id.profile;
            TextView profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.selectedView;
            ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            id = R.id.timetable;
            TextView timetable = ViewBindings.findChildViewById(rootView, id);
            if (timetable == null) {
                break missingId;
            }

            // The NestedScrollView cast is reached only after all five lookups succeed, so a
            // missing child is reported before a wrong root type.
            return new FragmentStartPageOpeningBinding((NestedScrollView) rootView, homework,
                    performance, profile, selectedView, timetable);
        }
        // getResourceName gives a name of the form package:id/entry for the message, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
