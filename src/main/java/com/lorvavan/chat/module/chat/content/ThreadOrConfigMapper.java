/*
 * Acts as an RxJava mapping step with two branches chosen by kind. One binds a loaded thread into
 * the fragment's holder and makes that holder the chat manager's primary thread. The other decodes
 * an encrypted, compressed remote config and builds an AppConfig from its domain mappings.
 */
package com.lorvavan.chat.module.chat.content;

import io.reactivex.functions.Function;

import com.lorvavan.chat.module.api.protocol.ProtoUtils;
import com.lorvavan.chat.protocol.nano.BackUp;

import app.config2.AppConfig;

import app.chat.message.ChatManager;

import app.db.ChatMessageHelper;

/**
 * Kind 0 binds a thread to the fragment's chat info. Any other kind turns a response body into an
 * AppConfig, or fails with the cause when it cannot be read.
 */
public final class ThreadOrConfigMapper implements Function {
    /**
     * Set in the constructor. With 0, target is cast to AbsMessageFragment and value to a thread;
     * with any other value, value is cast to an OkHttp ResponseBody.
     */
    public final int kind;
    public final Object target;

    public ThreadOrConfigMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                AbsMessageFragment fragment = (AbsMessageFragment) target;
                co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) value;
                ChatMessageHelper.bindConversation(thread, fragment.chatThreadHolder);
                // This singleton field now points at this fragment's holder and replaces whatever
                // held it before.
                ChatManager.getInstance().primaryThread = fragment.chatThreadHolder;
                return thread;
            }
            default: {
                okhttp3.ResponseBody body = (okhttp3.ResponseBody) value;
                AppConfig domainConfig = null;
                BackUp.RemoteConfig config = null;
                try {
                    config = BackUp.RemoteConfig.parseFrom(ProtoUtils.decryptAndUnzip(body.bytes(), 8.976251685E06));
                } catch (Exception e) {
                    // Failures in reading, decrypting or parsing are wrapped unchecked, so the
                    // stream receives them as an error.
                    throw new RuntimeException(e);
                }
                if (config != null) {
                    androidx.collection.ArrayMap<String, String> domains = new androidx.collection.ArrayMap<>();
                    androidx.collection.ArrayMap<String, Integer> ports = new androidx.collection.ArrayMap<>();
                    BackUp.XmppMap[] xmppDomain = config.xmppDomain;
                    if (xmppDomain != null) {
                        // Entries are keyed by oldDomain, and a later duplicate overwrites an
                        // earlier one. For example, old a, new b, port 0 gives domains a→b and no
                        // port entry, while port 5222 would also give ports a→5222.
                        for (BackUp.XmppMap map : xmppDomain) {
                            domains.put(map.oldDomain, map.newDomain);
                            int port = map.port;
                            if (port > 0) {
                                ports.put(map.oldDomain, port);
                            }
                        }
                    }
                    domainConfig = new AppConfig(config.ccUrl, config.biUrl, domains, ports, false, "S3");
                }
                return domainConfig;
            }
        }
    }
}
