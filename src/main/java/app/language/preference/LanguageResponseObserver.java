/*
 * Reacts to the language list response for LanguagePreferenceDialog. A non-empty list sets
 * maxChoices, shows a count title when more than one choice is allowed, and after a short delay
 * fills the recycler, sets the confirm button and logs a show event. A null or empty response
 * shows a connection toast and dismisses the dialog.
 */
package app.language.preference;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.RecyclerPageBinding;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

public final class LanguageResponseObserver implements Observer {
    public final LanguagePreferenceDialog dialog;

    public LanguageResponseObserver(LanguagePreferenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        VCProto.UserLanguageResponse userLanguageResponse = (VCProto.UserLanguageResponse) obj;
        LanguagePreferenceDialog dialog = this.dialog;
        if (userLanguageResponse != null && (userLanguageResponse != null) &&
                (userLanguageResponse.userLanguageInfos != null) &&
                userLanguageResponse.userLanguageInfos.length > 0) {
            int flag = LanguagePreferenceDialog.INITIAL_SELECTION;
            // A dialog whose view is already gone ignores the response instead of dismissing.
            if (dialog.binding == null) {
                return;
            }
            dialog.maxChoices = userLanguageResponse.maxChoices;
            if (dialog.maxChoices > 1) {
                dialog.binding.titleText.setVisibility(View.VISIBLE);
                dialog.binding.titleText.setText(App.instance
                        .getString(R.string.language_dialog_select_count, dialog.maxChoices));
            } else {
                dialog.binding.titleText.setVisibility(View.GONE);
            }
            final VCProto.UserLanguageInfo[] languages = userLanguageResponse.userLanguageInfos;
            dialog.binding.emptyLayout.postDelayed(() -> {
                RecyclerPageBinding pageBinding = dialog.binding;
                pageBinding.loadingBar.setVisibility(View.GONE);
                pageBinding.recyclerView.setVisibility(View.VISIBLE);
                pageBinding.recyclerView.init(new DialogLanguageAdapterFactory(dialog));
                // The list gets a resizable ArrayList instead of the fixed-size Arrays.asList
                // view; the items are still the response's own objects, so taps edit them
                // directly.
                pageBinding.recyclerView.setData(new ArrayList<Object>(Arrays.asList(languages)));
                // Items arrive with their selected flags from the server, so this reflects the
                // saved choice and also moves lastSelectedIndex onto it.
                List<VCProto.UserLanguageInfo> selected = dialog.getSelectedLanguages();
                // The confirm button is enabled only when a language is already selected.
                if (selected.size() > 0) {
                    pageBinding.secondButton.setBackgroundResource(R.drawable.btn_langeuage_preference_selector);
                    pageBinding.secondButton.setEnabled(true);
                } else {
                    pageBinding.secondButton.setBackgroundResource(R.drawable.btn_langeuage_preference_disable);
                    pageBinding.secondButton.setEnabled(false);
                }
                dialog.reportSelection(dialog.source, "event_language_preference_dialog_show", selected);
            }, Math.max((long) 0, ((long) 400) - Math.abs(System.currentTimeMillis() - dialog.openTime)));
            return;
        }
        Toast.makeText(App.instance, App.instance.getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
        dialog.dismissAllowingStateLoss();
    }
}
