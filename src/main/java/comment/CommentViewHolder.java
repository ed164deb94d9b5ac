package comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.chat.message2.CommentMessage;
import com.bumptech.glide.Glide;

/**
 * Row of a web-jump message (type 302): picture, title and text; a tap opens its web url, a long
 * press goes to the fragment's item listener.
 */
public final class CommentViewHolder extends ItemViewBinder<CommentMessage, CommentViewHolder.Holder> {
    public final AbsMessageFragment fragment;

    public CommentViewHolder(AbsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_web_jump, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, CommentMessage message) {
        // convertMessage keeps imageUrl in name, messageTitle in content, messageText in time and
        // webUrl in avatar.
        Glide.with(holder.image).load(message.name).into(holder.image);
        holder.title.setText(message.content);
        holder.text.setText(message.time);
        holder.itemView.setOnClickListener(new app.dialog.ItemClickListener(3, message, holder));
        holder.itemView.setOnLongClickListener(v -> {
            fragment.onItemLongClicked(message, v);
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.web_image);
            title = itemView.findViewById(R.id.web_title);
            text = itemView.findViewById(R.id.web_text);
        }
    }
}
