/*
 * Share sheet that turns its arguments into a web page share and hands it to the red envelope
 * service for QQ, WeChat chat or WeChat moments. onCreateView fills mWebPageObject from the
 * bundle, and a click picks the target. onShare passes the object along with a callback whose
 * result code chooses between a success toast that closes the dialog and a retry toast.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.authorizationlib.AuthorizationHelper;
import com.alnelin.authorizationlib.share.base.entity.WebPageObject;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.service.ServiceFactory;

public class ThreePartiesShareDialogFragment extends DialogFragment {

    /**
     * Built in onCreateView, so click handling depends on the view having been created first.
     */
    WebPageObject mWebPageObject;

    private AnimationSet mAnimationSet;

    private String mTitle, mDescription, mLink, mImage;

    private boolean useAnim = true;

    public ThreePartiesShareDialogFragment() {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_three_parties_share, container, false);

        if (useAnim) {
            initAnim();
            // The animation starts on the root view before binding; the two steps do not depend on
            // each other.
            view.startAnimation(mAnimationSet);
        }
        ButterKnife.bind(this, view);

        mWebPageObject = new WebPageObject();

        // The arguments must be set, since the bundle is read without a null check. The keys
        // title, DESCRIPTION, image and line each default to an empty string.
        Bundle bundle = getArguments();

        mWebPageObject.setTitle(bundle.getString("title", ""));//标题

        mWebPageObject.setSummary(bundle.getString("DESCRIPTION", ""));//摘要

        mImage = bundle.getString("image", "");
        mWebPageObject.setImageUrl(mImage);//图片

        mLink = bundle.getString("line", "");
        mWebPageObject.setTargetUrl(mLink);//链接地址

        return view;
    }

    private void initAnim() {
        mAnimationSet = new AnimationSet(true);

        // Fades from 0 to 1 while scaling from half size to full size around the centre, over 200
        // ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

        ScaleAnimation scaleAnimation = new ScaleAnimation(.5f, 1, .5f, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.setDuration(200);
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

    @OnClick({R.id.red_share_share_close, R.id.share_linear_qq, R.id.share_linear_weixin, R.id.share_linear_firend})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.share_linear_qq:
                // Only QQ sets these extra fields. Because the object is reused, a later WeChat
                // share from the same dialog still carries them.
                mWebPageObject.setShareType(1);
                mWebPageObject.setExtInt(2);
                mWebPageObject.setTypeImage("imageLocalUrl");
                mWebPageObject.setAppName(getString(R.string.app_name));
                onShare(AuthorizationHelper.ShareWay.QQ, AuthorizationHelper.ShareType.WEB_PAGE);
                break;
            case R.id.share_linear_weixin:
                onShare(AuthorizationHelper.ShareWay.WECHAT_SESSION, AuthorizationHelper.ShareType.WEB_PAGE);
                break;
            case R.id.share_linear_firend:
                onShare(AuthorizationHelper.ShareWay.WECHAT_TIMELINE, AuthorizationHelper.ShareType.WEB_PAGE);
                break;
            case R.id.red_share_share_close:
                dismiss();
                break;
        }

    }

    private void onShare(AuthorizationHelper.ShareWay shareWay, AuthorizationHelper.ShareType shareType) {
        ServiceTask serviceTask = new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {
                // 200 shows success and closes the dialog. 300 shows a retry message and keeps the
                // dialog open so another target can be tried. Any other code does nothing.
                switch (resultCode) {
                    case 200:
                        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                        // dismissAllowingStateLoss does not throw if state has already been saved
                        // when the callback runs.
                        dismissAllowingStateLoss();
                        break;
                    case 300:
                        Toast.makeText(getActivity(), "分享失败，请重新分享或取消！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        // The activity serves as the share context here and as the toast context in the callback.
        ServiceFactory.getRedEnvelopeService().theThreePartiesShare(mWebPageObject,shareWay,shareType,getActivity(),serviceTask);
    }
}
