package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the billing library's shrunk immutable list: q copies a collection.
 */
public class f_2<E> extends AbstractList<E> {
    private final List<E> items;

    f_2(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    @SuppressWarnings("unchecked")
    public static f_2 q(Collection items) {
        return new f_2<Object>(items);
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
