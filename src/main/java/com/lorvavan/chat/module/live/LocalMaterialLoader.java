/*
 * Loads sticker and beauty materials for a request id by mapping the id through
 * MaterialLoadFunction, then posts the outcome as a Resource. Both the success path and the
 * failure path compare the id with requestCounter. A result is posted only if its id still
 * matches.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.model.MaterialResourceInfo;

import app.codec.ConversationService;
import resource.BaseLoader;
import resource.Resource;
import errors.DefaultErrorConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 本地素材加载
 */
public final class LocalMaterialLoader extends BaseLoader<MaterialResourceInfo> {
    public static LocalMaterialLoader instance;


    @Override
    public final void load(final int requestId) {
        ConversationService.subscribe(Observable.just(requestId).map(
                new MaterialLoadFunction()), new Consumer() {
            @Override
            public final void accept(Object info) throws Exception {
                MaterialResourceInfo materialResourceInfo = (MaterialResourceInfo) info;
                Resource<MaterialResourceInfo> result =
                        new Resource<>(Resource.Status.SUCCESS, materialResourceInfo, null);
                // Example: if load(3) is still running when the counter has moved to 4, its result
                // is discarded and only request 4 posts.
                if (requestCounter.get() == requestId) {
                    postResult(result);
                } else {
                    requestCounter.get();
                }
            }
        }, new DefaultErrorConsumer() {
            @Override
            public final void accept(Throwable throwable) throws Exception {
                String errMsg = throwable.getMessage();
                // A failure carries no data, only the throwable's message, which may be null.
                Resource<MaterialResourceInfo> result =
                        Resource.error(null, errMsg);
                if (requestCounter.get() == requestId) {
                    postResult(result);
                } else {
                    requestCounter.get();
                }
            }
        });
    }
}
