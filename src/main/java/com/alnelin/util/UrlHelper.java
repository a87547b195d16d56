/*
 * Prepends one prefix to each address in order; for example, "img/" and "a.jpg" give "img/a.jpg".
 * A null prefix becomes the text "null".
 */
package com.alnelin.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Url Helper
 *
 * Url工具类
 */
public class UrlHelper {

    /**
     * 给每个地址加上前缀，返回新的列表；列表为null时返回空列表
     */
    public static List<String> appendUrlPrefix(List<String> urls, String prefix) {
        List<String> result = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                result.add(prefix + url);
            }
        }
        return result;
    }
}
