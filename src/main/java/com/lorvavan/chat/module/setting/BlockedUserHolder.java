/*
 * Binds one blocked user to a row and makes the row's name view open the unblock dialog through
 * UnblockClickListener. The holder keeps its factory so the listener can reach the hosting
 * activity.
 */
package com.lorvavan.chat.module.setting;

import android.view.ViewGroup;

import app.databinding.UserItemBinding4;

import co.weldania.core.dao.User;

import com.parau.pro.videochat.R;

import ui.recycler.DataBindingHolder;

/**
 * Custom view holder
 */
public final class BlockedUserHolder extends DataBindingHolder {

    public final BlockedUserHolderFactory factory;

    public BlockedUserHolder(BlockedUserHolderFactory factory, ViewGroup parent) {
        super(parent, R.layout.item_blocked_user);
        this.factory = factory;
    }

    @Override
    public final void bind(int position, Object item) {
        // The cast relies on the list holding only User items, which the activity supplies from
        // the block-list request.
        User user = (User) item;

        UserItemBinding4 binding = (UserItemBinding4) this.binding;

        binding.setUser(user);
        // Applies the new user to the views at once, so a recycled row does not briefly show the
        // previous user.
        binding.executePendingBindings();

        // A new listener is attached on every bind, so a recycled row always unblocks the user it
        // currently shows.
        binding.nameView.setOnClickListener(new UnblockClickListener(BlockedUserHolder.this, user));
    }
}
