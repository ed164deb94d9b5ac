/*
 * Multi-type list adapter that redraws rows while their resource downloads progress, finish or
 * fail. A shared DownloadManager listener turns each callback into a Handler message, but only for
 * keys present in positions. The Handler runs on the main looper, so handleMessage can call
 * notifyItemChanged for the stored position whatever thread the callback came from. Registration
 * follows the RecyclerView: attaching to it creates the Handler and adds the listener, the view
 * leaving the window calls release, and returning to the window registers again and rebinds. A
 * failure also shows a short download-failed toast.
 */
package com.lorvavan.chat.module.live.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.App;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.lorvavan.chat.utility.EmptyMarker;
import com.parau.pro.videochat.R;

import java.util.HashMap;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;
import download.ResourceDownloadTask;
import com.drakeet.multitype.MultiTypeAdapter;

public final class EmojiDownloadAdapter extends MultiTypeAdapter implements EmptyMarker, Handler.Callback {
    /**
     * Created in onAttachedToRecyclerView. release and the download callbacks use it, so they need
     * that call to have happened first.
     */
    public Handler handler;
    public RecyclerView recyclerView;
    /**
     * Maps a download task key (String) to the adapter position (Integer) of the row showing it.
     * The listener ignores keys missing here.
     */
    public final HashMap positions = new HashMap();
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public final void onViewAttachedToWindow(View v) {
            DownloadListener downloadListener = EmojiDownloadAdapter.this.downloadListener;
            synchronized (DownloadManager.class) {
                // The contains check keeps a single registration if the listener was not removed
                // at detach.
                if (!DownloadManager.listeners.contains(downloadListener)) {
                    DownloadManager.listeners.add(downloadListener);
                }
            }
            // release() cleared the positions at detach; a rebind stores them again.
            EmojiDownloadAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onViewDetachedFromWindow(View v) {
            EmojiDownloadAdapter.this.release();
        }
    };
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public final void onError(DownloadTask downloadTask, Throwable th) {
            EmojiDownloadAdapter emojiDownloadAdapter = EmojiDownloadAdapter.this;
            HashMap hashMap = emojiDownloadAdapter.positions;
            // Every task reaching this listener is cast to ResourceDownloadTask, and its key is
            // the lookup into positions.
            String key = ((ResourceDownloadTask) downloadTask).key;
            if (hashMap.containsKey(key)) {
                Handler handler = emojiDownloadAdapter.handler;
                handler.sendMessage(handler.obtainMessage(1051, key));
            }
        }

        @Override
        public final void onCompleted(DownloadTask downloadTask) {
            EmojiDownloadAdapter emojiDownloadAdapter = EmojiDownloadAdapter.this;
            HashMap hashMap = emojiDownloadAdapter.positions;
            String key = ((ResourceDownloadTask) downloadTask).key;
            if (hashMap.containsKey(key)) {
                Handler handler = emojiDownloadAdapter.handler;
                handler.sendMessage(handler.obtainMessage(1050, key));
            }
        }

        @Override
        public final void onProgress(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
            EmojiDownloadAdapter emojiDownloadAdapter = EmojiDownloadAdapter.this;
            HashMap hashMap = emojiDownloadAdapter.positions;
            String key = ((ResourceDownloadTask) downloadTask).key;
            if (hashMap.containsKey(key)) {
                Handler handler = emojiDownloadAdapter.handler;
                handler.sendMessage(handler.obtainMessage(1049, key));
            }
        }
    };

    public final void release() {
        DownloadManager.getInstance();
        DownloadListener downloadListener = this.downloadListener;
        if (downloadListener != null) {
            synchronized (DownloadManager.class) {
                DownloadManager.listeners.remove(downloadListener);
            }
        }
        // Queued messages are dropped together with positions, so no message is handled after its
        // key has been cleared.
        this.handler.removeMessages(1049);
        this.handler.removeMessages(1050);
        this.handler.removeMessages(1051);
        this.positions.clear();
    }

    // 1049: progress, 1050: finished, 1051: failed; each refreshes the item at the stored position
    @Override
    public final boolean handleMessage(Message msg) {
        int i = msg.what;
        int intValue;
        if (i == 1049 || i == 1050) {
            // Refreshes only a position inside 0..getItemCount()-1. For example, a stored 7 in a
            // list that shrank to 5 rows is skipped.
            int position = ((Integer) this.positions.get((String) msg.obj)).intValue();
            if (position >= 0 && position < getItemCount()) {
                notifyItemChanged(position);
            }
            return true;
        } else if (i != 1051) {
            // Other message codes return false so the Handler treats them as not handled.
            return false;
        } else {
            intValue = ((Integer) this.positions.get((String) msg.obj)).intValue();
            if (intValue >= 0 && intValue < getItemCount()) {
                notifyItemChanged(intValue);
            }
            // Shown for every failure message handled, even when the position was out of range.
            LBEToast.createToast(App.instance, R.string.download_failed_hint, Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each attach makes a new main-looper Handler with this adapter as its callback.
        this.handler = new Handler(Looper.getMainLooper(), this);
        DownloadManager.getInstance();
        DownloadListener downloadListener = this.downloadListener;
        if (downloadListener != null) {
            synchronized (DownloadManager.class) {
                DownloadManager.listeners.add(downloadListener);
            }
        }
        recyclerView.addOnAttachStateChangeListener(this.attachStateListener);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removing the attach-state listener first keeps a later window attach from registering
        // the download listener again.
        recyclerView.removeOnAttachStateChangeListener(this.attachStateListener);
        this.recyclerView = null;
        release();
    }
}
