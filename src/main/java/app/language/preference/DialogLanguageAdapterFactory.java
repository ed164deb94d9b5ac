/*
 * Builds and binds the rows of the language dialog's list. createViewHolder makes a holder that
 * inflates item_language_status and keeps this factory, so each row's click listener can reach the
 * dialog through holder.outer.dialog. bind styles each row from the item's selected flag, which
 * click handling flips before the adapter is refreshed.
 */
package app.language.preference;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ClickableItemBinding2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import ui.recycler.DataBindingHolder;
import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

public final class DialogLanguageAdapterFactory implements ViewTypeBinder {
    public final LanguagePreferenceDialog dialog;

    public DialogLanguageAdapterFactory(LanguagePreferenceDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final boolean matches(Object obj) {
        // Every item goes to this binder, so the list must hold only UserLanguageInfo objects or
        // the cast in bind throws.
        return true;
    }

    @Override 
    public final ItemViewHolder createViewHolder(ViewGroup viewGroup) {
        return new DialogLanguageItemViewHolder(this, viewGroup).holder;
    }

    public static class DialogLanguageItemViewHolder extends DataBindingHolder<Object, ClickableItemBinding2> {
        public final DialogLanguageAdapterFactory outer;
        public DialogLanguageItemViewHolder(DialogLanguageAdapterFactory outer, ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_language_status);
            this.outer = outer;
        }

        @Override
        public final void bind(int position, Object obj) {
            VCProto.UserLanguageInfo info = (VCProto.UserLanguageInfo) obj;

            // A new listener is set on each bind, so its stored position always matches the row as
            // currently bound.
            binding.setVariable(45, new DialogLanguageItemClickListener(this, position, info));
            if (TextUtils.isEmpty(info.content)) {
                binding.tvText.setText("");
            } else {
                binding.tvText.setText(info.content);
            }

            binding.tvText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            if (info.selected) {
                binding.ivIcon.setVisibility(View.VISIBLE);
                binding.clItem.setBackgroundResource(R.drawable.bg_item_language);
                binding.tvText.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_80));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so row text does not shift
                // when selection changes.
                binding.ivIcon.setVisibility(View.INVISIBLE);
                binding.clItem.setBackgroundResource(R.drawable.shape_24_0d000);
                binding.tvText.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_60));
            }

        }
    }
}
