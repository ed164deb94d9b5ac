/*
 * Screen where the user picks preferred languages. init marks the page as shown, gets the
 * activity-scoped view model, hands its language results to ResultObserver, disables
 * binding.button and requests the language list. The chosen languages are read back from the
 * recycler adapter's items through their selected flag. Closing or pressing back goes straight to
 * home. Confirming sends the selection to the view model, saves the keys as one comma-joined
 * string, logs an analytics event and goes home once the update result arrives.
 */
package com.lorvavan.chat.module.language;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import app.databinding.RecyclerBinding6;

import app.language.preference.LanguagePreferenceViewModel;
import app.language.preference.ResultObserver;

import app.prefs.ConfigPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanguagePreferenceActivity extends VideoChatActivity<RecyclerBinding6> implements View.OnClickListener {

    /**
     * Created in init; onClick uses it without a null check, so init must have run before any
     * click.
     */
    public LanguagePreferenceViewModel viewModel;
    public int pendingCount;
    /**
     * Adapter index of the last selected item found by the latest getSelectedLanguages call; stays
     * -1 until a call finds one.
     */
    public int selectedIndex = -1;
    /**
     * Wall-clock time in milliseconds at which init ran.
     */
    public long startTime;

    public final void backToHome() {
        // Passes this activity's launch extras on to home, or null when there is no intent.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        HomeActivity.start(this, bundle);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language_perference;
    }

    /**
     * Returns every adapter item that is a UserLanguageInfo with selected set, in list order, and
     * leaves selectedIndex at the last match. For example, items [header, A selected, B, C
     * selected] give [A, C] and selectedIndex 3. With no binding, adapter or item list it returns
     * an empty immutable list.
     */
    public final List<VCProto.UserLanguageInfo> getSelectedLanguages() {
        if(binding == null) {
            return Collections.emptyList();
        }
        if(binding.recycler.getAdapter() != null && binding.recycler.getAdapter().items != null) {
            List<VCProto.UserLanguageInfo> selectedLanguages = new ArrayList<>();
            for (int i = 0; i < binding.recycler.getAdapter().items.size(); i++) {
                if (binding.recycler.getAdapter().items.get(i) instanceof VCProto.UserLanguageInfo
                        && ((VCProto.UserLanguageInfo) binding.recycler.getAdapter().items.get(i)).selected) {
                    selectedLanguages.add((VCProto.UserLanguageInfo) binding.recycler.getAdapter().items.get(i));
                    selectedIndex = i;
                }
            }
            return selectedLanguages;
        }
        return Collections.emptyList();
    }

    /**
     * Joins the keys with commas and no trailing comma, so keys en and hi give "en,hi" and an
     * empty list gives "". That string is sent as language_preference with eventName, and source
     * is put as "login". Each element must be a UserLanguageInfo or the cast throws.
     */
    public final void reportSelection(String source, String eventName, List selected) {
        StringBuilder builder = new StringBuilder();
        for(int j = 0; j < selected.size(); j++){
            if(j < selected.size() - 1){
                builder.append(((VCProto.UserLanguageInfo) selected.get(j)).key + ",");
            } else {
                builder.append(((VCProto.UserLanguageInfo) selected.get(j)).key);
            }
        }
        EventParams<String, Object> params = AnalyticsEvents.createBaseParams();
        params.put("source", "login");
        params.put("language_preference", builder.toString());
        AnalyticsEvents.getEventTracker().notifyEventWithParams(eventName, params);
    }

    @Override
    public final void init() {
        // Set at the very start, before any data loads, so the flag holds even if loading fails.
        ConfigPreferences.getInstance().saveBoolean("has_show_language_page", true);
        startTime = System.currentTimeMillis();
        // Scoped to this activity, so the same view model instance outlives configuration changes.
        viewModel = new ViewModelProvider(LanguagePreferenceActivity.this).get(LanguagePreferenceViewModel.class);
        viewModel.languageResult.observe(this, new ResultObserver(LanguagePreferenceActivity.this, 0));

        binding.setVariable(45, LanguagePreferenceActivity.this);
        binding.button.setEnabled(false);
        // The request is made after the observer is attached, so ResultObserver receives its
        // result.
        viewModel.requestLanguage();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is not called; back always leads to home.
        backToHome();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                reportSelection("login","event_language_preference_dialog_close_click",getSelectedLanguages());
                backToHome();
                break;
            case R.id.btn_request :
                setLoadingVisible(false);
                List selected = getSelectedLanguages();
                // An empty selection gives an empty array, which is still sent to updateLanguage.
                VCProto.UserLanguageInfo[] languages = (VCProto.UserLanguageInfo[]) selected.toArray(new VCProto.UserLanguageInfo[0]);
                // Earlier observers are removed and a new one with this activity as owner is added
                // on every confirm click; a value already held when it is added is ignored.
                // Whatever the result, it dismisses loading and goes home, and only a true result
                // stores "language_update".
                viewModel.updateResult.removeObservers(this);
                // A one-element array lets the anonymous observer read a flag that is changed
                // after the observer is created.
                final boolean[] attached = {false};
                viewModel.updateResult.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object newValue) {
                        if (!attached[0]) {
                            return;
                        }
                        // Unboxing throws if the posted value is null.
                        boolean success = (boolean) newValue;
                        LanguagePreferenceActivity.this.dismissLoading();
                        if (success){
                            ConfigPreferences.getInstance().saveBoolean("language_update", true);
                        } else {
                            Context context = App.instance;
                            Toast.makeText(context, context.getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                        LanguagePreferenceActivity.this.backToHome();
                    }
                });
                attached[0] = true;
                viewModel.updateLanguage(languages);
                // Same comma join as reportSelection, for example "en,hi". It is saved before the
                // server answers, so it is stored even when the update fails.
                StringBuilder builder = new StringBuilder();
                for(int j = 0; j < selected.size(); j++){
                    if(j < selected.size() - 1){
                        builder.append(((VCProto.UserLanguageInfo) selected.get(j)).key + ",");
                    } else {
                        builder.append(((VCProto.UserLanguageInfo) selected.get(j)).key);
                    }
                }
                ConfigPreferences.getInstance().saveString("user_choose_language",builder.toString());
                reportSelection("login","event_language_preference_dialog_ok_click",selected);
                break;
        }
    }
}
