/*
 * Empty abstract base type that declares no members.
 */
package com.ms.sdk.plugin.login.ledou.base;

public abstract class BaseTask {
}
