/*
 * Renders time-stamp rows in the conversation list. Messages of type 4 bind to the hint layout.
 * Their content, a number stored as text, is parsed and formatted by DateFormatUtil for display.
 */
package net.garrimex.ui.adapter.cs.hint;

import android.content.Context;
import android.widget.TextView;

import com.parau.pro.videochat.R;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.utils.DateFormatUtil;

public class TimeMsgAdapter extends BaseMsgAdapter {

    public TimeMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(ConversationMsg msg, int position) {
        return msg.getMsgType() == 4;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_hint;
    }

    @Override
    public void convert(ViewHolder holder, ConversationMsg msg, int position) {
        // The convert view itself is cast, so the hint layout's root must be a TextView.
        final TextView textView = (TextView) holder.getConvertView();
        // Long.parseLong throws NumberFormatException if the content is empty or not a decimal
        // number.
        textView.setText(DateFormatUtil.getProperDate(mContext.getResources(), Long.parseLong(msg.getMsgContent())));
    }
}
