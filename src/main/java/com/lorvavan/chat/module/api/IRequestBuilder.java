/*
 * Builds protobuf request messages by API name and supplies device, user and client info objects
 * whose type the caller chooses.
 */
package com.lorvavan.chat.module.api;

import com.google.protobuf.nano.MessageNano;

/**
 * 这是API中构造请求的接口。
 */
public interface IRequestBuilder<P> {

    MessageNano buildRequest(String apiName, P params);

    <T> T buildDeviceInfo();//设备信息

    <T> T buildUserInfo();//用户信息

    <T> T buildClientInfo();
}
