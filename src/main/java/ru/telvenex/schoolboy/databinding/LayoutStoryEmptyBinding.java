/*
 * Binds the empty-story layout, exposing one ImageView. inflate adds the layout into the given
 * parent and binds that parent, so getRoot returns the caller's container rather than a new view.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

/**
 * ViewBinding для layout_story_empty.xml
 * 
 * Представляет пустое состояние историй с профильным изображением.
 */
public final class LayoutStoryEmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView profileImageView;

    private LayoutStoryEmptyBinding(
            @NonNull View rootView,
            @NonNull ImageView profileImageView) {
        this.rootView = rootView;
        this.profileImageView = profileImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStoryEmptyBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The layout is attached directly to parent. The returned view is ignored because bind
        // then searches the parent's children for the image.
        inflater.inflate(R.layout.layout_story_empty, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutStoryEmptyBinding bind(@NonNull View rootView) {
        // The id is repeated in the error path instead of being kept in a variable. A missing
        // image yields a NullPointerException naming that id.
        ImageView profileImageView = ViewBindings.findChildViewById(rootView, R.id.profileImageView);
        if (profileImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.profileImageView));
        }

        return new LayoutStoryEmptyBinding(
            rootView,
            profileImageView);
    }
}
