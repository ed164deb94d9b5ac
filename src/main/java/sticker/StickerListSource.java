package sticker;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import observables.EmitterObservable;

import reactive.SourceEmitter;
import reactive.EmitterSource;

/**
 * 列出 assets 中的贴纸文件并发送出去。
 */
public final class StickerListSource implements EmitterSource<String[]> {

    public final Context context;

    public StickerListSource(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(@NonNull SourceEmitter<String[]> emitter) throws Exception {
        AssetManager assetManager = context.getAssets();
        try {
            String[] assetPathList = assetManager.list("message_sticker.classic.en.videochat");
            // The emitter must be an EmitterObservable.ApiResultWrapper; any other type throws
            // ClassCastException, which the catch below takes.
            EmitterObservable.ApiResultWrapper wrapper = (EmitterObservable.ApiResultWrapper) emitter;
            wrapper.onLoaded(assetPathList);
            wrapper.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
