/*
 * Lets Volley send its requests through OkHttp. performRequest copies a Volley request into an
 * OkHttp request and runs it synchronously on the calling Volley thread. It then wraps the OkHttp
 * response in an Apache HttpResponse, which Volley's network layer reads. Only POST gets a body.
 */
package com.alnelin.net.core;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp Stack
 *
 * 基于OkHttp的Volley HttpStack(GET、POST)
 */
public class OkHttpStack implements HttpStack {

    private final OkHttpClient mClient;

    public OkHttpStack(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // A clone takes this request's timeout without changing the shared client used by other
        // requests. The same value is used for connect, read and write.
        OkHttpClient client = mClient.clone();
        int timeoutMs = request.getTimeoutMs();
        client.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder()
                .url(request.getUrl());
        // Copied into a new map, so additionalHeaders override the request's headers of the same
        // name without altering the request's own map.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (request.getMethod() == Request.Method.POST) {
            byte[] body = request.getBody();
            // The content type comes from Volley's getBodyContentType, and a request with no body
            // is posted with an empty one.
            builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()),
                    body != null ? body : new byte[0]));
        }

        Response okResponse = client.newCall(builder.build()).execute();
        // Apache's status line only carries an HTTP version, so HTTP/1.0 maps to 1.0 and every
        // other protocol OkHttp reports maps to 1.1.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1,
                okResponse.protocol() == Protocol.HTTP_1_0 ? 0 : 1);
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(protocolVersion, okResponse.code(), okResponse.message()));

        ResponseBody responseBody = okResponse.body();
        BasicHttpEntity entity = new BasicHttpEntity();
        // The entity streams the OkHttp body and is left open here for Volley to read. The length
        // is -1 when OkHttp does not know the size.
        entity.setContent(responseBody.byteStream());
        entity.setContentLength(responseBody.contentLength());
        // Null when the server sends no Content-Encoding header.
        entity.setContentEncoding(okResponse.header("Content-Encoding"));
        if (responseBody.contentType() != null) {
            entity.setContentType(responseBody.contentType().toString());
        }
        response.setEntity(entity);

        Headers responseHeaders = okResponse.headers();
        // Copied by index, so repeated header names each appear in the Apache response.
        for (int i = 0; i < responseHeaders.size(); i++) {
            response.addHeader(responseHeaders.name(i), responseHeaders.value(i));
        }
        return response;
    }
}
