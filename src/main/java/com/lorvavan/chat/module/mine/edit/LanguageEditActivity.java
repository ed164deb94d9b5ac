/*
 * Lets the user choose the app language from a column of radio rows: a bold system-language row
 * with an empty tag, then one row per "tag|label" entry of a string array. Confirm writes the
 * selected tag to preferences under "user_locale" and logs an analytics event. Because the
 * activity observes those preferences, the switch itself happens in onConfigurationChange. That
 * method applies the locale, sends the new language with the current user's record, restarts
 * HomeActivity in a cleared task and refreshes cached device and session info on a background
 * thread. The listener is registered at the end of init and removed in onDestroy.
 */
package com.lorvavan.chat.module.mine.edit;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;

import co.weldania.core.dao.User;

import app.analytics.params.EventParams;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LocaleSetter;
import com.parau.pro.videochat.R;

import app.databinding.RadioTextBinding;
import app.databinding.ToolbarBinding2;

import java.util.ArrayList;
import java.util.Locale;

import app.prefs.ConfigPreferences;

import profile.ErrorIgnoringConsumer;
import profile.LanguageClickListener;
import profile.NoOpAction;

import app.codec.ConversationService;

import app.session.SessionManager;
import com.lorvavan.chat.model.DeviceInfoCache;

public class LanguageEditActivity extends VideoChatActivity<ToolbarBinding2> implements ConfigPreferences.ConfigObserver {

    /**
     * Row bindings in the order added, so index 0 is the system row; updateCheckedState walks this
     * list.
     */
    public ArrayList<RadioTextBinding> radioItems;
    public String originLocale;
    /**
     * Compared against each row's tag, where the empty string stands for the system row;
     * updateCheckedState calls equals on it, so it must be non-null by then.
     */
    public String selectedLocale;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language_edit;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
    @Override
    public final void init() {
        radioItems = new ArrayList<>();
        binding.toolbar.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfigurationChange reacts to this same key, so saving here is what starts the
                // locale switch.
                ConfigPreferences.getInstance().saveString("user_locale", selectedLocale);
                EventParams params = AnalyticsEvents.createBaseParams();
                // An empty selection is the system row, so it is logged as "system" instead of an
                // empty value.
                params.put("language", TextUtils.isEmpty(selectedLocale) ? "system" : selectedLocale);
                AnalyticsEvents.logEvent("event_set_language_save", params);
            }
        });
        binding.toolbar.setTbTitle(R.string.language);

        // The system row gets the empty tag, so an empty saved locale checks it; it is never last,
        // so a divider always follows it.
        addRadioItem(true, false, "", getString(R.string.system_language));

        final String[] languages = getResources().getStringArray(R.array.setting_languages);
        for (String language : languages) {
            // split takes a regex, so the pipe is escaped; an entry without a pipe would make the
            // [1] index throw ArrayIndexOutOfBoundsException.
            final String code = language.split("\\|")[0];
            final String locale = language.split("\\|")[1];
            // The last occurrence of this entry decides whether it counts as the final item.
            int position = -1;
            // isLast is true only when this search lands on the final slot; with entries A,B,A in
            // a 3-item array, both A rows find index 2, so neither A row gets a divider.
            for (int i = languages.length - 1; i >= 0; i--) {
                if (language.equals(languages[i])) {
                    position = i;
                    break;
                }
            }
            addRadioItem(false, position == languages.length - 1, code, locale);
        }
        // The stored value starts as both the origin and the current selection, so the saved
        // language is checked on open.
        originLocale = ConfigPreferences.getInstance().readString("user_locale");
        selectedLocale = originLocale;
        // Must run after all rows exist, since it only touches rows already in radioItems.
        updateCheckedState();

        ConfigPreferences.getInstance().registerListener(this);
    }

    @Override
    public final void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> event) {
        // Every other preference key is ignored here.
        if (TextUtils.equals(event.key, "user_locale")) {
            LocaleSetter.getInstance().applyLocale();
            // Read after applyLocale so the string reflects the newly applied locale.
            final String localeString = LocaleSetter.getInstance().getLocale().toString();

            User currentUser = ConversationService.getCurrentUser();
            // With no current user, the server update is skipped, but the restart below still
            // happens.
            if (currentUser != null) {
                currentUser.setLang(localeString);
                ConversationService.execute(ApiHelper.updateUser(),
                        new NoOpAction(), new ErrorIgnoringConsumer());
            }

            final Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, including this screen, so each
            // screen is rebuilt under the new locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("userName", (String) null);
            intent.putExtra("channel", (String) null);
            startActivity(intent);

            // This work runs off the main thread; it reads the locale again from LocaleSetter
            // instead of reusing localeString.
            new Thread(() -> {
                DeviceInfoCache.get().setConfigLanguage(LocaleSetter.getInstance().getLocale().toString());
                SessionManager.getInstance().fetchMainInfo(null);
            }).start();
            Locale.getDefault().getLanguage();
        }
    }

    /**
     * The row is inflated unattached and then added by hand, so that a divider can follow it in
     * the same container; the tag set here is what updateCheckedState matches against.
     */
    public void addRadioItem(boolean boldText, boolean isLast, String tag, String text) {
        RadioTextBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.item_radio, binding.llContainer, false);
        radioItems.add(item);
        item.textView.setText(text);
        if (boldText) {
            Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            item.textView.setTypeface(font);
        }
        item.getRoot().setTag(tag);
        item.getRoot().setOnClickListener(new LanguageClickListener(this));
        binding.llContainer.addView(item.getRoot());

        // Dividers are inset 16dp on each side and are skipped after the final row.
        if (!isLast) {
            final ImageView divider = new ImageView(binding.llContainer.getContext());
            divider.setImageDrawable(ContextCompat.getDrawable(App.instance, R.drawable.item_divider));
            divider.setPadding(DeviceUtils.dpToPx(16), 0, DeviceUtils.dpToPx(16), 0);
            binding.llContainer.addView(divider);
        }
    }

    /**
     * Each row is checked exactly when its tag equals selectedLocale; no row is checked if nothing
     * matches, and more than one row is checked if tags repeat.
     */
    public void updateCheckedState() {
        for (RadioTextBinding item : radioItems) {
            item.radioButton.setChecked(selectedLocale.equals(item.getRoot().getTag()));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops this finished activity from handling later locale saves.
        ConfigPreferences.getInstance().unregisterListener(this);
    }
}
