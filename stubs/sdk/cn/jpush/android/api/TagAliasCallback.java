/*
 * Push stand-in for JPush's alias/tag callback (cn.jpush.android.api.TagAliasCallback); see
 * JPushInterface.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * @param responseCode 0 on success
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
