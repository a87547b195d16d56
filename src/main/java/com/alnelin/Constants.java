/*
 * Shared constants: a marker for an invalid id, and the success and failure status codes that
 * business calls return.
 */
package com.alnelin;

public class Constants {

    public static final int INVALID_ID = -1;

    /**
     * 业务执行状态码
     */
    public static final int STATE_CODE_SUCCESS = 200;
    public static final int STATE_CODE_FAILED = 300;


}
