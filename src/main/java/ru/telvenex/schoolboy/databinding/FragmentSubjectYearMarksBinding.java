/*
 * Wraps the fragment_subject_year_marks layout, whose root is itself the RecyclerView, so bind
 * does no child lookups and only checks and casts the root.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

/**
 * Implementation of {@link ViewBinding} for {@link R.layout#fragment_subject_year_marks}.
 */
public final class FragmentSubjectYearMarksBinding implements ViewBinding {

    /**
     * Holds the same object as subjectYearMarksRecyclerView; getRoot returns it.
     */
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView subjectYearMarksRecyclerView;

    private FragmentSubjectYearMarksBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView subjectYearMarksRecyclerView) {
        this.rootView = rootView;
        this.subjectYearMarksRecyclerView = subjectYearMarksRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectYearMarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectYearMarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_subject_year_marks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectYearMarksBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so without this check the binding would be built
        // holding null; this makes it fail at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here; there is no id lookup, so no
        // resource name appears in the error.
        RecyclerView subjectYearMarksRecyclerView = (RecyclerView) rootView;
        return new FragmentSubjectYearMarksBinding((RecyclerView) rootView, subjectYearMarksRecyclerView);
    }
}
