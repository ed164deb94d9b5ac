/*
 * Handles a tap on a row of the language dialog by editing the selected flags of the adapter's
 * items in place, then refreshing the list and the confirm button. A maxChoices of exactly 1 means
 * single choice: the item at lastSelectedIndex is cleared and the tapped item set. Any other value
 * means multi-choice: the tapped item toggles, but a new selection is refused once the selected
 * count reaches maxChoices. Finally secondButton is enabled only if some item is selected.
 */
package app.language.preference;

import android.view.View;

import app.databinding.RecyclerPageBinding;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.List;

import ui.base.BaseBindingDialog;

public final class DialogLanguageItemClickListener implements View.OnClickListener {
    public final int position;
    public final VCProto.UserLanguageInfo info;

    public final DialogLanguageAdapterFactory.DialogLanguageItemViewHolder holder;

    public DialogLanguageItemClickListener(DialogLanguageAdapterFactory.DialogLanguageItemViewHolder holder, int position, VCProto.UserLanguageInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        int position = this.position;
        BaseBindingDialog dialog = this.holder.outer.dialog;

        int flag = LanguagePreferenceDialog.INITIAL_SELECTION;

        // A tap that comes after the dialog's binding, adapter or item list is gone changes
        // nothing.
        if (((RecyclerPageBinding) dialog.binding) == null ||
                ((RecyclerPageBinding) dialog.binding).recyclerView.getAdapter() == null ||
                ((RecyclerPageBinding) dialog.binding).recyclerView.getAdapter().items == null) {
            return;
        }
        List data = ((RecyclerPageBinding) dialog.binding).recyclerView.getAdapter().items;
        boolean multiSelect = ((LanguagePreferenceDialog) dialog).maxChoices != 1;
        // single select
        if (!multiSelect) {
            // Tapping the row already at lastSelectedIndex does nothing. With lastSelectedIndex at
            // -1, data.get throws, the exception is swallowed, and finally still selects the
            // tapped item. Example: last 2, tap 5 clears item 2 and sets item 5.
            if (((LanguagePreferenceDialog) dialog).lastSelectedIndex != position) {
                try {
                    Object previousItem = data.get(((LanguagePreferenceDialog) dialog).lastSelectedIndex);
                    if (previousItem instanceof VCProto.UserLanguageInfo) {
                        ((VCProto.UserLanguageInfo) previousItem).selected = false;
                    }
                } catch (Exception ignored) {
                } finally {
                    info.selected = true;
                }
            }
        }
        // multi select
        else {
            // Here the item is read back from the list by position; an out-of-range position or a
            // non-language item leaves it null, and the tap then changes nothing.
            VCProto.UserLanguageInfo userLanguageInfo = null;
            try {
                Object item = data.get(position);
                if (item instanceof VCProto.UserLanguageInfo) {
                    userLanguageInfo = (VCProto.UserLanguageInfo) item;
                }
            } catch (Exception ignored) {
            }

            if (userLanguageInfo != null) {
                // select
                if (!userLanguageInfo.selected) {
                    boolean reachedMax = false;
                    // no further item may be selected once the maximum count is selected
                    if (((LanguagePreferenceDialog) dialog).binding != null &&
                            ((LanguagePreferenceDialog) dialog).binding.recyclerView.getAdapter() != null &&
                            ((LanguagePreferenceDialog) dialog).binding.recyclerView.getAdapter().items != null) {
                        int count = 0;
                        for (Object it : ((LanguagePreferenceDialog) dialog).binding.recyclerView.getAdapter().items) {
                            if (it instanceof VCProto.UserLanguageInfo && ((VCProto.UserLanguageInfo) it).selected) {
                                count++;
                            }
                        }
                        // Example: maxChoices 3 with three already selected gives reachedMax true,
                        // so a fourth tap is refused until one is deselected; a maxChoices of 0
                        // refuses every selection.
                        reachedMax = count >= ((LanguagePreferenceDialog) dialog).maxChoices;
                    }
                    if (!reachedMax) {
                        userLanguageInfo.selected = !userLanguageInfo.selected;
                    }
                }
                // deselect
                else {
                    userLanguageInfo.selected = !userLanguageInfo.selected;
                }
            }
        }
        ((LanguagePreferenceDialog) dialog).binding.recyclerView.getAdapter().notifyDataSetChanged();
        ((LanguagePreferenceDialog) dialog).lastSelectedIndex = position;
        // getSelectedLanguages also sets lastSelectedIndex to the last selected position it finds,
        // replacing the tapped position stored just above whenever any item is selected.
        List<VCProto.UserLanguageInfo> selected = ((LanguagePreferenceDialog) dialog).getSelectedLanguages();
        if (selected.size() > 0) {
            ((LanguagePreferenceDialog) dialog).binding.secondButton.setBackgroundResource(R.drawable.btn_langeuage_preference_selector);
            ((LanguagePreferenceDialog) dialog).binding.secondButton.setEnabled(true);
        } else {
            ((LanguagePreferenceDialog) dialog).binding.secondButton.setBackgroundResource(R.drawable.btn_langeuage_preference_disable);
            ((LanguagePreferenceDialog) dialog).binding.secondButton.setEnabled(false);
        }
    }
}
