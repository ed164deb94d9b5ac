package com.lorvavan.chat.module.upgrade.migrate;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.codec.ConversationService;

import com.lorvavan.chat.module.api.ApiProvider;

/**
 * State of the migrate dialog: whether the new app is installed, and the migrate code that lets it
 * take over this account ("" when the code could not be had).
 */
public class MigrateViewModel extends ViewModel {

    public Context context;
    public String packageName;
    public MutableLiveData<Boolean> installed;
    public MutableLiveData<Boolean> enabledData;
    public MutableLiveData<String> status;
    public MutableLiveData<String> descriptionData;

    public void init(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        installed = new MutableLiveData<>(Boolean.FALSE);
        enabledData = installed;
        status = new MutableLiveData<>();
        descriptionData = status;
    }

    /** The new app is on the device: its migrate code is requested. */
    public void onAppInstalled() {
        ConversationService.subscribe(ApiProvider.requestMigrate(),
                response -> status.setValue(response.migrateCode),
                error -> status.setValue(""));
    }
}
