/*
 * Shows operation FAQ entries with a Glide-loaded image, title and update date, and reports a
 * tapped entry's id to the listener given at construction.
 */
package net.garrimex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.parau.pro.videochat.R;
import net.garrimex.core.ui.adapter.CommonAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.db.op.pojo.OperateFaq;

public class OperateListAdapter extends CommonAdapter<OperateFaq> {
    private OnOperationFaqClickedListener mListener;

    public OperateListAdapter(Context context, OnOperationFaqClickedListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.garrimex_ada_item_op_list;
    }

    @Override
    public void convert(ViewHolder helper, OperateFaq faq, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.garrimex_iv_portrait);
        // Each bind starts a new load into the row's image view, replacing whatever a recycled row
        // showed before.
        Glide.with(mContext).load(faq.getFaqImageUrl()).into(imageView);

        int titleId = R.id.garrimex_tv_op_title;
        helper.setText(titleId, faq.getFaqTitle());

        TextView titleTv = (TextView) helper.getView(titleId);
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        titleTv.setSelected(true);
        helper.setText(R.id.garrimex_tv_time, faq.getFaqUpdateDate());

        // The click handler is replaced on every bind, so a recycled row reports the id of the
        // item now shown; with no listener the tap is ignored.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOperationFaqClicked(faq.getFaqId());
                }
            }
        });
    }

    public interface OnOperationFaqClickedListener {
        void onOperationFaqClicked(String faqId);
    }
}
