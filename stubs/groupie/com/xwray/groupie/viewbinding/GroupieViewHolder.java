/*
 * Stand-in for Groupie (com.xwray.groupie), which no registry here serves: only the members the
 * app's items and fragments call, written from those callers. See README, "Stand-ins".
 */
package com.xwray.groupie.viewbinding;

import androidx.viewbinding.ViewBinding;

/**
 * A row holder that keeps the row's view binding.
 */
public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {
    public final T binding;

    public GroupieViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
