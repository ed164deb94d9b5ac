/*
 * Shows each report reason as a list row with its content text and a check mark on the chosen row.
 * A row's click goes to an ActionClickListener, which gets this binder, the row's holder and its
 * item.
 */
package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.LayoutItemReportBinding;

import com.lorvavan.chat.module.dialog.ActionClickListener;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

/**
 * The report reason rows of the report dialog, one of them chosen at a time. position is the
 * chosen row, at first the dialog's preselected one.
 */
public final class ReportInfoBinder extends BaseBinderAdapter<VCProto.ReportInfo, LayoutItemReportBinding> {

    public final ItemClickListener listener;
    /**
     * Compared with each holder's adapter position when the row is bound, so changing this value
     * affects only rows bound afterwards.
     */
    public int position = com.lorvavan.chat.module.dialog.ReportDialog.DEFAULT_INDEX;

    public ReportInfoBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_report;
    }

    @Override
    public BindingViewHolder<LayoutItemReportBinding> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row to the
        // parent itself.
        return new BindingViewHolder<>(new LayoutItemReportBinding(inflater.inflate(getLayoutId(), parent, false), null));
    }

    @Override
    public void bind(BindingViewHolder<LayoutItemReportBinding> holder, VCProto.ReportInfo item) {
        holder.binding.contentText.setText(item.content);
        // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked rows
        // line up.
        holder.binding.checkView.setVisibility(holder.getAdapterPosition() == position ? View.VISIBLE : View.INVISIBLE);
        // Each bind sets a new listener that carries this holder and item, so a recycled row never
        // reports the item it showed before.
        holder.binding.getRoot().setOnClickListener(new ActionClickListener(1, this, holder, item));
    }
}
