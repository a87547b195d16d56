/*
 * Field-less signal of a successful WeChat share; subscribers report 200.
 */
package com.alnelin.authorizationlib.share.wechat;

public class WeChatShareSuccessEvent {
}
