/*
 * Turns a report target into an upload: the bitmap is written to a temporary JPEG in the app
 * cache, uploaded through ConversationService, and the file deleted once the upload stream ends or
 * the setup fails.
 */
package com.lorvavan.chat.module.dialog;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import app.codec.ConversationService;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import v1.UploadResult;

import com.lorvavan.chat.App;

/**
 * Uploads a report target's picture, saved as a JPEG in the cache, and emits its upload result.
 */
public final class IconHelper implements Function<ReportDialog.ReportTarget, ObservableSource<UploadResult>> {

    @Override
    public ObservableSource<UploadResult> apply(ReportDialog.ReportTarget target) throws Exception {
        File file = File.createTempFile("report_", ".jpg", App.instance.getCacheDir());
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                target.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // doFinally deletes the file on completion, error or disposal of the upload; the catch
            // below covers failures before the observable exists, then rethrows them.
            return Observable.wrap(ConversationService.upload().uploadFile(file, null, null))
                    .doFinally(file::delete);
        } catch (Exception e) {
            file.delete();
            throw e;
        }
    }
}
