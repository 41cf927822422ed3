/*
 * Marks a class as an extension contact and names its tag; the marker is kept in class files but
 * cannot be read through runtime reflection.
 */
package com.ms.sdk.ext.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记扩展通讯类及其 tag
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Connection {
    String tag();
}
