/*
 * Shows location rows in a RecyclerView and reports taps. setItems replaces the list with a copy
 * and redraws every row. Each bind takes the row's name and address from whichever source the item
 * holds, trying the nearby place first, then the search prediction, then the geocoder address. A
 * tap passes that row's item to the listener.
 */
package app.common.core.module.chat.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The location list: each row shows its place's name and address; a tap hands the row's item to
 * the listener.
 */
public final class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.Holder> {
    public final OnItemClickListener listener;
    public List<Object> items = new ArrayList<>();

    public LocationSearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<?> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setItems is called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_place, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        // Every entry must be a LocationItem, or this cast throws.
        LocationItem location = (LocationItem) item;
        CharSequence name = null;
        CharSequence address = null;
        if (location.placeLikelihood != null) {
            name = location.placeLikelihood.getPlace().getName();
            address = location.placeLikelihood.getPlace().getAddress();
        } else if (location.prediction != null) {
            name = location.prediction.getPrimaryText(null);
            address = location.prediction.getSecondaryText(null);
        } else if (location.address != null) {
            name = location.address.getFeatureName();
            address = location.address.getAddressLine(0);
        }
        // When no source is set, name and address stay null and both texts are cleared.
        holder.nameText.setText(name);
        holder.addressText.setText(address);
        // This is set on every bind because recycled views keep the selection state of their
        // previous row.
        holder.itemView.setSelected(location.selected);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView addressText;

        public Holder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            addressText = itemView.findViewById(R.id.address_text);
        }
    }
}
