package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 网页通过 alert 传给应用的消息，如 {"type":"login","message":"..."}。type 为 "login" 或 "alert"。
 */
public class JsMessage implements Serializable {

    private String type;

    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
