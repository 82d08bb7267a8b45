// Stand-in for a VK SDK class not in the tree (package com.vk.core.util): called members only.
// Java, like its callers expect: of() takes a value that may be null whatever the type argument.
package com.vk.core.util;

import java.util.NoSuchElementException;

/** A value that may be absent, for streams that cannot carry null. */
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    public T getValue() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean hasValue() {
        return isPresent();
    }

    public T get() {
        if (value == null) throw new NoSuchElementException();
        return value;
    }
}
