package com.alnelin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Require Login
 *
 * 标注需要登录才能启动的Activity，由AbsLoginDispatcher在运行时检查
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequireLogin {
}
