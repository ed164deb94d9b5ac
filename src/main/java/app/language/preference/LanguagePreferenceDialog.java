/*
 * A bottom-sheet dialog for picking preferred languages. initView reads the source argument,
 * records openTime and asks LanguagePreferenceViewModel for the list, which
 * LanguageResponseObserver puts into the recycler; row taps then flip each item's selected flag in
 * place. Confirming shows a loading dialog, sends the selected items, saves their keys and logs an
 * event, and the dialog closes only once the update succeeds. Closing logs the current selection
 * and dismisses. onDestroy disposes the view model's pending requests.
 */
package app.language.preference;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvents;
import app.databinding.RecyclerPageBinding;
import app.prefs.ConfigPreferences;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LoadingDialog;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.analytics.params.EventParamsBuilder;
import app.analytics.params.EventParams;
import io.reactivex.disposables.Disposable;
import ui.base.BaseBindingDialog;

public class LanguagePreferenceDialog extends BaseBindingDialog<RecyclerPageBinding> implements View.OnClickListener {
    /**
     * Set to 0 in the static block below.
     */
    public static final int INITIAL_SELECTION;

    public LanguagePreferenceViewModel viewModel;
    /**
     * Passed through the arguments bundle by show() and sent with every logged event.
     */
    public String source;
    /**
     * Set when the view is built; LanguageResponseObserver holds the list back until 400 ms after
     * this time.
     */
    public long openTime;
    /**
     * -1 until a row is picked; click handling and getSelectedLanguages both update it.
     */
    public int lastSelectedIndex = -1;
    /**
     * Taken from the server response; exactly 1 means single choice, anything else multi-choice
     * with this as the cap.
     */
    public int maxChoices;
    public LoadingDialog loadingDialog;

    /**
     * The class name serves as the fragment tag, and the activity's support FragmentManager shows
     * the dialog.
     */
    public static void show(AppCompatActivity act, String source) {
        LanguagePreferenceDialog dialog = new LanguagePreferenceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        dialog.setArguments(bundle);
        dialog.show(act.getSupportFragmentManager(), LanguagePreferenceDialog.class.getName());
    }

    /**
     * A bottom sheet: onStart and BottomSheetExpander look up its design_bottom_sheet and its
     * CoordinatorLayout params.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_language_preference_dialog;
    }

    @Override
    public final void initView() {
        if (this.getArguments() != null) {
            source = this.getArguments().getString("source");
        }
        openTime = System.currentTimeMillis();
        viewModel = new ViewModelProvider(this)
                .get(LanguagePreferenceViewModel.class);
        viewModel.languageResult.observe(this, new LanguageResponseObserver(this));
        binding.setVariable(45, this);
        // Stays disabled until the list arrives with some language selected.
        binding.secondButton.setEnabled(false);
        viewModel.requestLanguage();
    }

    /**
     * Collects selected items in list order into a new list; with no binding, adapter or item list
     * it returns an immutable empty list.
     */
    public final List<VCProto.UserLanguageInfo> getSelectedLanguages() {
        List<VCProto.UserLanguageInfo> list = new ArrayList<>();
        if (binding == null) {
            return Collections.emptyList();
        }
        if (binding.recyclerView.getAdapter() != null &&
                binding.recyclerView.getAdapter().items != null) {
            for (int i = 0; i < binding.recyclerView.getAdapter().items.size(); i++) {
                if (binding.recyclerView.getAdapter().items.get(i) instanceof VCProto.UserLanguageInfo &&
                        ((VCProto.UserLanguageInfo) binding.recyclerView.getAdapter().items.get(i)).selected) {
                    list.add((VCProto.UserLanguageInfo) binding.recyclerView.getAdapter().items.get(i));
                    // Side effect: after the loop lastSelectedIndex holds the last selected
                    // position, or keeps its old value when none is selected.
                    lastSelectedIndex = i;
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Joins the item keys with commas, so keys a, b and c become a,b,c, and logs them as
     * language_preference together with the source under the given event name.
     */
    public final void reportSelection(String source, String type, List<VCProto.UserLanguageInfo> infos) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < infos.size(); i++) {
            if (i < infos.size() - 1) {
                sb.append(infos.get(i).key + ",");
            } else {
                sb.append(infos.get(i).key);
            }
        }
        EventParams params = EventParamsBuilder.create("source", source, "language_preference", sb.toString());
        AnalyticsEvents.getEventTracker().notifyEventWithParams(type, params);
    }

    @Override
    public void onClick(View v) {
        // Only btn_close and btn_request are handled; any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_close) {
            List<VCProto.UserLanguageInfo> selectedLanguages = getSelectedLanguages();
            reportSelection(source, "event_language_preference_dialog_close_click", selectedLanguages);
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_request) {
            // Created on the first confirm tap and reused after that.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.showDialog(false);
            List<VCProto.UserLanguageInfo> selectedLanguages = getSelectedLanguages();
            // On true, the loading dialog hides, the language_update flag is set and the dialog
            // closes. On false, a toast shows and the dialog stays open. A result left from an
            // earlier tap is skipped, and only one observer is kept.
            viewModel.updateResult.removeObservers(this);
            // observe can deliver a stored value from an earlier tap while the call itself runs;
            // the flag is true only during that call, so such a replay is dropped and only new
            // results act.
            final boolean[] registering = {true};
            viewModel.updateResult.observe(this, new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    if (registering[0]) {
                        return;
                    }
                    Boolean success = (Boolean) obj;
                    LoadingDialog loading = loadingDialog;
                    if (loading != null) {
                        loading.hideDialog();
                    }
                    if (success) {
                        ConfigPreferences.getInstance().saveBoolean("language_update", true);
                        dismissAllowingStateLoss();
                    } else {
                        Toast.makeText(App.instance, App.instance
                                .getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
            registering[0] = false;
            viewModel.updateLanguage(selectedLanguages.toArray(new VCProto.UserLanguageInfo[0]));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedLanguages.size(); i++) {
                if (i < selectedLanguages.size() - 1) {
                    sb.append(selectedLanguages.get(i).key + ",");
                } else {
                    sb.append(selectedLanguages.get(i).key);
                }
            }
            String languages = sb.toString();
            // Saved at once, before the update result arrives, so the stored keys remain even if
            // the update then fails.
            ConfigPreferences.getInstance().saveString("user_choose_language", languages);
            reportSelection(source, "event_language_preference_dialog_ok_click", selectedLanguages);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing stops pending requests from publishing results after the dialog is destroyed;
        // null and already-disposed entries are skipped.
        if (viewModel != null) {
            Iterator it = (viewModel.disposables).iterator();
            while (it.hasNext()) {
                Disposable disposable = (Disposable) it.next();
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Removing the decor view's padding lets the sheet span the window from edge to edge.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // The expander is posted so it runs after this height is laid out.
            getDialog()
                    .findViewById(R.id.design_bottom_sheet)
                    .getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            View view = getView();
            if (view != null) {
                // Mode 0 makes the expander use the real screen height as the peek height.
                view.post(new BottomSheetExpander(0, view));
            }
        }
    }

    static {
        INITIAL_SELECTION = 0;
    }
}
