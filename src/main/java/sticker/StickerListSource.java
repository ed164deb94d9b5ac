/*
 * An Observable source that lists the file names in the sticker asset folder, emits them as one
 * array and then completes.
 */
package sticker;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 列出 assets 中的贴纸文件并发送出去。
 */
public final class StickerListSource implements ObservableOnSubscribe<String[]> {

    public final Context context;

    public StickerListSource(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<String[]> emitter) throws Exception {
        AssetManager assetManager = context.getAssets();
        try {
            String[] assetPathList = assetManager.list("message_sticker.classic.en.videochat");
            emitter.onNext(assetPathList);
            emitter.onComplete();
        } catch (Exception e) {
            // On failure the stack trace is printed and neither a value nor a terminal event is
            // sent.
            e.printStackTrace();
        }
    }
}
