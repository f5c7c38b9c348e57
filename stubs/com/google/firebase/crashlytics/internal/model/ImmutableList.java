package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for firebase-crashlytics' ImmutableList (not served): a fixed copy of its items.
 */
public final class ImmutableList<E> extends AbstractList<E> {
    private final List<E> items;

    private ImmutableList(E[] items) {
        this.items = Arrays.asList(items.clone());
    }

    @SafeVarargs
    public static <E> ImmutableList<E> from(E... items) {
        return new ImmutableList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
