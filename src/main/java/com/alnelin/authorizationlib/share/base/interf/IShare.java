/*
 * Defines one share method per content kind, each taking the content object and a Callback.
 * QQShare, WeChatSessionShare and WeChatTimeLineShare implement it. Where they act, they report
 * through Callback.onCall with 200 on success and 300 on failure.
 */
package com.alnelin.authorizationlib.share.base.interf;

import com.alnelin.authorizationlib.share.base.entity.ImageObject;
import com.alnelin.authorizationlib.share.base.entity.MusicObject;
import com.alnelin.authorizationlib.share.base.entity.TextObject;
import com.alnelin.authorizationlib.share.base.entity.VideoObject;
import com.alnelin.authorizationlib.share.base.entity.WebPageObject;
import com.alnelin.net.interf.Callback;

public interface IShare {
    //分享文本
    void shareText(TextObject textObject, Callback callback);

    //分享图片
    void shareImage(ImageObject imageObject, Callback callback);

    //分享视频
    void shareVideo(VideoObject videoObject, Callback callback);

    //分享音乐
    void shareMusic(MusicObject musicObject, Callback callback);

    //分享网页
    void shareWebPage(WebPageObject webPageObject, Callback callback);
}
