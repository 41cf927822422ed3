/*
 * Kinds of value an injected field can have: eight primitives, then String, Serializable,
 * Parcelable and any other object.
 */
package com.ms.sdk.base.router.facade.enums;

/**
 * AutowiredService 接口注入时的操作参数类型
 */
public enum TypeKind {

    // 基本参数类型
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,

    // 特殊处理类型
    STRING,
    SERIALIZABLE,
    PARCELABLE,
    OBJECT
}
