/*
 * Binds one recommended anchor into a text card row showing a round avatar, nickname, country name
 * and age. bind delegates to the static bindAnchor, which clears the row when the anchor has no
 * vcard and otherwise fills each view. It falls back to a default avatar and to the age 18 when
 * data is missing or cannot be processed.
 */
package recommend;

import app.codec.ConversationService;
import app.databinding.TextCardBinding;
import app.session.SessionManager;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

public final class RecommendItemBinder extends BaseBinderAdapter<VCProto.AnchorInfo, TextCardBinding> {

	@Override
	public void bind(final BindingViewHolder<TextCardBinding> holder, VCProto.AnchorInfo data) {
		bindAnchor(holder, data);
	}

	@Override
	public int getVariableId() {
		return 0;
	}

	public static void bindAnchor(final BindingViewHolder<TextCardBinding> holder,
								  VCProto.AnchorInfo data) {


		// With no vcard the views are cleared, so a recycled holder shows none of its previous data.
		if (data.vcard == null) {
			Glide.with(holder.binding.avatarView).clear(holder.binding.avatarView);
			holder.binding.nameView.setText("");
			holder.binding.titleView.setText("");
			holder.binding.descView.setText("");
			return;
		}
		try {
			// The default avatar drawable is shown both while loading and on failure. An exception
			// from the loader is ignored, and the rest of the row still binds.
			RequestOptions options = new RequestOptions()
					.placeholder(R.drawable.default_text_card_avatar)
					.error(R.drawable.default_text_card_avatar);
			GlideUtils.loadRoundedWithOptions(holder.binding.avatarView,
					data.vcard.avatarUrl, options);
		} catch (Exception e) {
		}

		holder.binding.nameView.setText(data.vcard.nickName);
		// The country code is turned into a displayed name by the conversation service, not shown
		// raw.
		holder.binding.titleView.setText(ConversationService.getCountryName(data.vcard.countryCode));
		try {
			// Age is computed against server time rather than device time. With no birth date, or
			// if parsing or the calculation throws, the row shows 18.
			if (data.vcard.dateOfBirth != null) {
				final int age = TimeFormatter.getAge(SessionManager.getServerTime(),
						UserProfile.Birthday.parseFormatedString(data.vcard.dateOfBirth ));
				holder.binding.descView.setText(String.valueOf(age));
			} else {
				holder.binding.descView.setText(String.valueOf(18));
			}
		} catch (Exception e) {
			holder.binding.descView.setText(String.valueOf(18));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.recommend_item_layout;
	}
}
