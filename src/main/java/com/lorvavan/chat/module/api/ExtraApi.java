/*
 * Streams a file from any URL as a raw, unbuffered body and attaches the string tag to the OkHttp
 * request.
 */
package com.lorvavan.chat.module.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface ExtraApi {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url, @Tag String tag);

}
