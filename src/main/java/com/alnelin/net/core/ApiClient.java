/*
 * Sends one HTTP request per call on a shared OkHttpClient and turns the JSON envelope of the
 * reply into a callback on the main thread. doGet and doPost fill {name} placeholders through
 * ApiHelper.formatUrl and record the final URL as the callback's tag. They then pass the
 * callback's ServiceTask to execute, which links the task's cancellation to the OkHttp call.
 * uploadByBitmap builds a multipart body wrapped in ProgressRequestBody and is tied to no task.
 * Callbacks are skipped once the call has been cancelled.
 */
package com.alnelin.net.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.socks.library.KLog;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.alnelin.net.Constants;
import com.alnelin.net.interf.Callback;
import com.alnelin.net.interf.ProgressCallback;
import com.alnelin.net.interf.ServiceTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Api Client
 *
 * 接口请求客户端：GET参数放在查询串，POST参数以表单提交，上传图片用multipart；
 * 返回的信封{"state":..,"data":..,"msg":..}拆开后，在主线程以(state, data)回调。
 * 网络错误、非2xx的HTTP状态或无法解析的返回都以STATE_CODE_FAILED(300)和null回调。
 */
public class ApiClient<T> {

    private static final String KEY_STATE = "state";
    private static final String KEY_DATA = "data";
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
    /**
     * Static, so every instance shares one connection pool and dispatcher.
     */
    private static final OkHttpClient mHttpClient = new OkHttpClient();

    /**
     * Bound to the main looper, so results and progress reach callers on the UI thread whichever
     * OkHttp thread produced them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private Map<String, ?> mParams;
    private ApiCallback mCallback;

    public ApiClient(Context context) {
        this(context, null, null, null);
    }

    /**
     * doGet and doPost need url and callback to be set, because they format the url and write the
     * callback's tag. params may be null.
     */
    public ApiClient(Context context, String url, Map<String, ?> params, ApiCallback callback) {
        mUrl = url;
        mParams = params;
        mCallback = callback;
    }

    public void doGet() {
        // Placeholders are filled first, and then every non-null parameter is also appended,
        // form-encoded, in the map's iteration order. For example, "/user/{id}" with a map giving
        // id=5 then page=2 becomes "/user/5?id=5&page=2".
        String url = ApiHelper.formatUrl(mUrl, mParams);
        StringBuilder query = new StringBuilder();
        if (mParams != null) {
            for (Map.Entry<String, ?> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    query.append(query.length() == 0 ? "" : "&").append(encode(entry.getKey()))
                            .append('=').append(encode(ApiHelper.toParamValue(entry.getValue())));
                }
            }
        }
        if (query.length() > 0) {
            // Uses & when the URL already has a query, so "/list?type=1" plus page=2 becomes
            // "/list?type=1&page=2".
            url += (url.contains("?") ? "&" : "?") + query;
        }
        // Set before sending, so onCall can read the exact URL that was requested.
        mCallback.mTag = url;
        execute(new Request.Builder().url(url).build(), mCallback, mCallback.mTask);
    }

    public void doPost() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (mParams != null) {
            for (Map.Entry<String, ?> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    // Null values are left out of the form. Other values go through toParamValue,
                    // so a Date is formatted and anything else uses String.valueOf.
                    form.add(entry.getKey(), ApiHelper.toParamValue(entry.getValue()));
                }
            }
        }
        String url = ApiHelper.formatUrl(mUrl, mParams);
        mCallback.mTag = url;
        execute(new Request.Builder().url(url).post(form.build()).build(), mCallback, mCallback.mTask);
    }

    /**
     * 以multipart表单上传图片，每张图片压缩为JPEG后作为files中对应名字的文件字段
     */
    public void uploadByBitmap(String url, Map<String, String> params, Map<String, List<Bitmap>> files,
                               ProgressCallback callback) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // params must be non-null here, unlike in doGet and doPost. Null values are skipped.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, List<Bitmap>> entry : files.entrySet()) {
            // The index restarts for each field, so two bitmaps under "photo" are sent as
            // photo0.jpg and photo1.jpg.
            int index = 0;
            for (Bitmap bitmap : entry.getValue()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 100 keeps full JPEG quality. Every encoded image is held in memory until
                // the request is built.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                builder.addFormDataPart(entry.getKey(), entry.getKey() + (index++) + ".jpg",
                        RequestBody.create(MEDIA_TYPE_JPEG, out.toByteArray()));
            }
        }
        RequestBody body = new ProgressRequestBody(builder.build(), callback);
        // No task is passed, so this upload cannot be cancelled through a ServiceTask, and nothing
        // in this class cancels it.
        execute(new Request.Builder().url(ApiHelper.formatUrl(url, params)).post(body).build(), callback, null);
    }

    /**
     * 发送请求；task被取消时取消请求，取消后的结果不再回调
     */
    private void execute(Request request, final Callback callback, final ServiceTask task) {
        final Call call = mHttpClient.newCall(request);
        // Kept in a final local, so deliver can later remove exactly this listener from the task.
        final ServiceTask.OnCancelListener cancelListener = new ServiceTask.OnCancelListener() {
            @Override
            public void onCancel() {
                call.cancel();
            }
        };
        if (task != null) {
            task.addOnCancelListener(cancelListener);
        }
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Runs on an OkHttp worker thread, both for network errors and for calls cancelled
                // in flight. The cancelled case is dropped in deliver.
                KLog.w("request failed: " + request.urlString() + " " + e);
                deliver(Constants.STATE_CODE_FAILED, null);
            }

            @Override
            public void onResponse(Response response) {
                int state = Constants.STATE_CODE_FAILED;
                Object data = null;
                try {
                    // Read before the status check, so the body is consumed and closed in both
                    // branches.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(body);
                        // A reply without an integer "state" throws JSONException and is reported
                        // as failed.
                        state = json.getInt(KEY_STATE);
                        // A missing "data" key and a JSON null both give null data. Otherwise the
                        // value is a JSONObject, a JSONArray or a primitive wrapper.
                        data = json.isNull(KEY_DATA) ? null : json.get(KEY_DATA);
                    } else {
                        KLog.w("http " + response.code() + ": " + response.request().urlString());
                    }
                } catch (IOException | JSONException e) {
                    KLog.e(e);
                    // Both values are reset, so any exception reports STATE_CODE_FAILED with null
                    // data whatever was assigned before it.
                    state = Constants.STATE_CODE_FAILED;
                    data = null;
                }
                deliver(state, data);
            }

            private void deliver(final int state, final Object data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cancel listener is removed once the result arrives, so a later
                        // cancelTask no longer reaches this finished call.
                        if (task != null) {
                            task.removeOnCancelListener(cancelListener);
                        }
                        // A call cancelled before this runnable runs gets no callback at all, so
                        // this request never completes its task.
                        if (!call.isCanceled()) {
                            callback.onCall(state, data);
                        }
                    }
                });
            }
        });
    }

    private static String encode(String value) {
        try {
            // Form encoding: a space becomes + and non-ASCII text is percent-encoded as UTF-8
            // bytes, so "a b" becomes "a+b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 上传时统计已写出的字节，在主线程回调进度
     */
    private class ProgressRequestBody extends RequestBody {
        private RequestBody mBody;
        private ProgressCallback mProgressCallback;

        ProgressRequestBody(RequestBody body, ProgressCallback progressCallback) {
            mBody = body;
            mProgressCallback = progressCallback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length can be -1 when unknown. The guard below then reports 0 instead of a
            // negative fraction.
            final long total = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted after the delegate accepts them, so progress never runs
                    // ahead of what was written. With a total of 2000 and writes of 500 bytes, the
                    // posted values are 0.25, 0.5, 0.75 and 1.0.
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final float progress = total > 0 ? (float) mWritten / total : 0;
                    // One runnable is posted per write. The value is captured in a final, so later
                    // writes do not change what an earlier runnable reports.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressCallback.onProgress(progress);
                        }
                    });
                }
            });
            // The delegate writes into a buffer over the counting sink. flush pushes the last
            // buffered bytes through write, so the final progress is reported.
            mBody.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
