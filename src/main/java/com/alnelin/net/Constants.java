/*
 * Result codes for service tasks: 200 marks success, 300 failure.
 */
package com.alnelin.net;

/**
 * 常量
 */
public class Constants {

    public static final int STATE_CODE_SUCCESS = 200;
    public static final int STATE_CODE_FAILED = 300;

}
