/*
 * Handles a tap on a row of the activity's language list, editing the selected flags of the
 * adapter's items in place. pendingCount of exactly 1 means single choice: the item at
 * selectedIndex is cleared and the tapped one set. Any other value means multi-choice, with the
 * tapped item toggled and new selections refused once the selected count reaches pendingCount. The
 * tapped position is then stored in selectedIndex, the list redrawn and the confirm button enabled
 * only when something is selected.
 */
package app.language.preference;


import android.view.View;

import com.lorvavan.chat.module.language.LanguagePreferenceActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.List;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final int position;
    public final VCProto.UserLanguageInfo info;
    
    public final LanguageAdapterFactory.LanguageItemViewHolder holder;

    public LanguageItemClickListener(LanguageAdapterFactory.LanguageItemViewHolder holder, int position, VCProto.UserLanguageInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        int position = this.position;
        LanguagePreferenceActivity activity = this.holder.outer.activity;

        // The tap is ignored if the activity's binding, adapter or item list is missing.
        if (activity.binding == null ||
                activity.binding.recycler.getAdapter() == null ||
                activity.binding.recycler.getAdapter().items == null) {
            return;
        }
        List data = activity.binding.recycler.getAdapter().items;
        boolean multiSelect = activity.pendingCount != 1;
        // single select
        if (!multiSelect) {
            // Tapping the row already at selectedIndex does nothing. When selectedIndex is out of
            // range, the swallowed exception still lets finally select the tapped item.
            if (activity.selectedIndex != position) {
                try {
                    Object previousItem = data.get(activity.selectedIndex);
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
            // The item is looked up again by position; an out-of-range index or a non-language
            // item leaves it null, so the tap has no effect.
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
                    if (activity.binding != null &&
                            activity.binding.recycler.getAdapter() != null &&
                            activity.binding.recycler.getAdapter().items != null) {
                        int count = 0;
                        for (Object it : activity.binding.recycler.getAdapter().items) {
                            if (it instanceof VCProto.UserLanguageInfo && ((VCProto.UserLanguageInfo) it).selected) {
                                count++;
                            }
                        }
                        // Example: pendingCount 2 with two items selected refuses a third, while a
                        // tap on a selected item always deselects it.
                        reachedMax = count >= activity.pendingCount;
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
        activity.binding.recycler.getAdapter().notifyDataSetChanged();
        activity.selectedIndex = position;
        // The button's state is recomputed from the items after every tap, so it also turns off
        // when the last selection is removed.
        List<VCProto.UserLanguageInfo> selected = activity.getSelectedLanguages();
        if (selected.size() > 0) {
            activity.binding.button.setBackgroundResource(R.drawable.btn_langeuage_preference_selector);
            activity.binding.button.setEnabled(true);
        } else {
            activity.binding.button.setBackgroundResource(R.drawable.btn_langeuage_preference_disable);
            activity.binding.button.setEnabled(false);
        }
    }
}
