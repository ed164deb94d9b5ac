package com.lorvavan.chat.module.live.fragment;

import co.weldania.core.dao.User;

import com.lorvavan.chat.model.UserProfile;

import io.reactivex.functions.Consumer;

/**
 * Stores a loaded User in the call fragment's user field, then passes its converted UserProfile to
 * onUserProfile.
 */
public final class UserLoadConsumer implements Consumer<User> {

    public final BaseLiveCallFragment presenter;

    public UserLoadConsumer(BaseLiveCallFragment viewModel) {
        this.presenter = viewModel;
    }

    @Override
    public final void accept(User user) throws Exception {
        BaseLiveCallFragment viewModel = this.presenter;
        // The field is set first so it is already current while onUserProfile runs.
        viewModel.user = user;
        viewModel.onUserProfile(UserProfile.convert(user));
    }
}
