/*
 * Stand-in for Groupie (com.xwray.groupie), which no registry here serves: only the members the
 * app's items and fragments call, written from those callers. See README, "Stand-ins".
 */
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row's view and the item last bound to it.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    Item item;

    public GroupieViewHolder(View itemView) {
        super(itemView);
    }
}
