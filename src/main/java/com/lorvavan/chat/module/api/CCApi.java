/*
 * Posts a ControlCenter.GetApisRequest to a caller-supplied URL and decodes a
 * ControlCenter.GetApisResponse; CCRepository builds the service.
 */
package com.lorvavan.chat.module.api;

import com.lorvavan.chat.protocol.nano.ControlCenter;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CCApi {
    @POST
    Observable<ControlCenter.GetApisResponse> getAPIs(@Url String url, @Body ControlCenter.GetApisRequest request);
}
