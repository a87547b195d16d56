/*
 * Extends the shared web fragment so that page scripts can talk to the app in two ways. createView
 * builds the inherited view and then attaches a bridge object named "app", which exposes
 * registerUser, getUserId and copyReferralCode to scripts. onJsAlerting treats JavaScript alert
 * text as JSON for a JsMessage. A "login" type shows a dialog that can open LoginActivity, an
 * "alert" type shows its message through MessageHelper, and any other type, text that is not JSON,
 * or empty text, is ignored.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.alnelin.ContextManager;
import com.alnelin.util.ClipboardHelper;
import com.alnelin.util.GsonHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.JsMessage;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.RegisterActivity;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.google.gson.JsonParseException;

public class WebFragment extends com.alnelin.ui.fragment.WebFragment {
    private UserService mUserService = ServiceFactory.getUserService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = super.createView(inflater, container);
        // Runs after super.createView so that getWebView has a web view to attach the bridge to.
        addJsInterfaces();
        return rootView;
    }

    @Override
    protected boolean onJsAlerting(WebView view, String url, String message, JsResult result) {
        if (!TextUtils.isEmpty(message)) {
            JsMessage jsMessage = null;
            try {
                // A JsonParseException is swallowed below, so plain alert text such as "hello"
                // ends with jsMessage left null.
                jsMessage = GsonHelper.getGson().fromJson(message, JsMessage.class);
            } catch (JsonParseException e) {
                // Text that is not JSON leaves jsMessage null.
            }
            /**
             * 登录消息弹出登录提示框
             * 提示消息显示为提示信息
             */
            if (jsMessage == null) {
                // Text that is not a JsMessage is ignored.
            } else if ("login".equals(jsMessage.getType())) {
                // The dialog keeps result only as a parameter; the alert is still confirmed below
                // before the user answers.
                getLoginDialog(jsMessage, result).show();
            } else if ("alert".equals(jsMessage.getType())) {
                MessageHelper.getInstance().showMessage(jsMessage.getMessage(), getView());
            }
        }
        // Confirmed in every branch, including the login branch, so the page's alert call returns
        // at once rather than waiting on the dialog.
        result.confirm();
        return true;
    }

    /**
     * 登陆提示框
     */
    private AlertDialog getLoginDialog(final JsMessage jsMessage, final JsResult result) {
        // Only the positive button opens LoginActivity; the close button built in getDialog just
        // dismisses.
        AlertDialog dialog = getDialog(jsMessage.getMessage(), getString(R.string.login_immediately), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ContextManager.startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
            }
        });
        return dialog;
    }

    private AlertDialog getDialog(String msg, String positiveBtnText, DialogInterface.OnClickListener listener) {
        // Cancelable is true, so the dialog can also be dismissed without pressing either button.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).
                setMessage(msg).
                setNegativeButton(getString(R.string.close_dialog), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                setPositiveButton(positiveBtnText, listener).
                setCancelable(true).
                create();
        return alertDialog;
    }


    @SuppressLint("JavascriptInterface")
    protected void addJsInterfaces() {
        // The name "app" is the global under which page scripts see this object, so a script calls
        // app.getUserId().
        getWebView().addJavascriptInterface(new JsInterface(), "app");
    }

    final class JsInterface {

        public JsInterface() {
        }

        @JavascriptInterface
        public void registerUser() {
            ContextManager.startActivity(getActivity(), new Intent(getActivity(), RegisterActivity.class));
        }

        @JavascriptInterface
        public int getUserId() {
            // Returns 0 when no user is logged in, so scripts can test for 0 to detect a guest.
            int userId = 0;
            if (mUserService.getLoginUser() != null) {
                userId = mUserService.getLoginUser().getId();
            }
            return userId;
        }

        @JavascriptInterface
        public void copyReferralCode(String referralCode) {
            // Copies whatever string the page passes, using the fragment's context.
            ClipboardHelper.copy(referralCode, getContext());
        }

    }
}
