/*
 * Process-wide holder that sends a JPush alias or a comma-separated tag list for this device and
 * logs the result. getInstance creates the one instance on first call and keeps the application
 * context, not the caller's. setAlias and setTag each make one setAliasAndTags call and pass null
 * for the other argument.
 */
package com.example.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送别名与标签设置，标签以逗号分隔
 */
public class PushSetService {

    private static final String TAG = "PushSetService";

    private static PushSetService mPushSetService;

    private Context mContext;

    /**
     * Only logs the result: code 0 counts as success, and other codes are logged with their value
     * and not retried.
     */
    private TagAliasCallback mCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            Log.d(TAG, "alias " + alias + ", tags " + tags + ": " + (responseCode == 0 ? "设置成功" : "设置失败 " + responseCode));
        }
    };

    private PushSetService(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushSetService getInstance(Context context) {
        if (mPushSetService == null) {
            mPushSetService = new PushSetService(context);
        }
        return mPushSetService;
    }

    public void setAlias(String alias) {
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAliasAndTags(mContext, alias, null, mCallback);
        }
    }

    public void setTag(String tag) {
        Set<String> tags = new LinkedHashSet<>();
        // Tags are trimmed, blanks dropped and duplicates removed in first-seen order: " a, b,,a "
        // splits into " a", " b", "", "a " and yields [a, b].
        for (String t : tag.split(",")) {
            if (!TextUtils.isEmpty(t.trim())) {
                tags.add(t.trim());
            }
        }
        // Input with no non-blank tag makes no call.
        if (!tags.isEmpty()) {
            JPushInterface.setAliasAndTags(mContext, null, tags, mCallback);
        }
    }
}
