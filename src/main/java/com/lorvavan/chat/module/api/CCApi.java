package com.lorvavan.chat.module.api;

import com.lorvavan.chat.protocol.nano.ControlCenter;

import httpapi.EndpointUrl;
import httpapi.PostCall;
import httpapi.RequestPayload;

import reactive.ResponseStream;

public interface CCApi {
    @PostCall
    ResponseStream<ControlCenter.GetApisResponse> getAPIs(@EndpointUrl String url, @RequestPayload ControlCenter.GetApisRequest request);
}
