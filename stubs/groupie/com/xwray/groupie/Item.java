/*
 * Stand-in for Groupie (com.xwray.groupie), which no registry here serves: only the members the
 * app's items and fragments call, written from those callers. See README, "Stand-ins".
 */
package com.xwray.groupie;

import android.view.View;

/**
 * One row of a GroupAdapter: its layout, how a holder is made for it and how it is bound.
 */
public abstract class Item<VH extends GroupieViewHolder> {

    public abstract int getLayout();

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public abstract void bind(VH viewHolder, int position);

    /**
     * Called when the row's view is recycled.
     */
    public void unbind(VH viewHolder) {
    }
}
