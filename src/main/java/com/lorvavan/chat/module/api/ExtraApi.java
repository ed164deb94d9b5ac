package com.lorvavan.chat.module.api;

import httpapi.DownloadCall;
import httpapi.EndpointUrl;
import httpapi.RequestTag;
import httpapi.StreamedResponse;

import okhttp3.ResponseBody;

import reactive.ResponseStream;

public interface ExtraApi {

    @DownloadCall
    @StreamedResponse
    ResponseStream<ResponseBody> downloadFile(@EndpointUrl String url, @RequestTag String tag);

}
