/*
 * Checks mobile number, password and nickname input against precompiled anchored patterns. Each
 * check returns false for null, and matches() requires the whole string to fit.
 */
package com.alnelin.util;

import java.util.regex.Pattern;

/**
 * Verify String Helper
 *
 * 输入格式校验
 */
public class VerifyStrHelper {

    /**
     * 手机号码：1开头的11位数字，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 密码：6-16位，不含空白字符
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /**
     * 昵称：2-16位汉字、字母、数字或下划线
     */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}$");

    public static boolean verifyMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * "abc 123" fails because the space is whitespace; "abc_123" passes with seven characters.
     */
    public static boolean verifyPwd(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean verifyNickName(String nickName) {
        return nickName != null && NICKNAME.matcher(nickName).matches();
    }
}
