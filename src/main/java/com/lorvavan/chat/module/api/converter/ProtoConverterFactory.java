/*
 * Plugs protobuf-nano messages into Retrofit. Each body whose declared type is a MessageNano class
 * gets a converter that goes through ProtoUtils with one of the two keys fixed at creation. Any
 * other type is declined, so Retrofit asks the next factory.
 */
package com.lorvavan.chat.module.api.converter;

import com.google.protobuf.nano.MessageNano;
import com.lorvavan.chat.module.api.protocol.ProtoUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts protobuf-nano bodies: requests are encrypted and zipped with the request key,
 * responses unzipped and decrypted with the response key, then parsed into the declared type.
 */
public final class ProtoConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    private final double requestKey;
    private final double responseKey;

    private ProtoConverterFactory(double requestKey, double responseKey) {
        this.requestKey = requestKey;
        this.responseKey = responseKey;
    }

    public static ProtoConverterFactory create(double requestKey, double responseKey) {
        return new ProtoConverterFactory(requestKey, responseKey);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only a plain Class that extends MessageNano is taken; a parameterized type is not a
        // Class and is declined with null.
        if (!(type instanceof Class) || !MessageNano.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        final Class<?> messageClass = (Class<?>) type;
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // The message class needs a no-argument constructor; reflection failures come out
                // as IllegalArgumentException.
                MessageNano message = (MessageNano) messageClass.getDeclaredConstructor().newInstance();
                return MessageNano.mergeFrom(message, ProtoUtils.decryptAndUnzip(body.bytes(), responseKey));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            } finally {
                // The body is closed whether parsing succeeds or throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !MessageNano.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        // The message is serialized, passed with the request key to ProtoUtils.encryptAndZip, and
        // sent as an octet-stream body.
        return (Converter<MessageNano, RequestBody>) message ->
                RequestBody.create(MEDIA_TYPE, ProtoUtils.encryptAndZip(MessageNano.toByteArray(message), requestKey));
    }
}
