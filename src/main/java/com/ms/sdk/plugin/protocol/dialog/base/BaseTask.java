/*
 * Empty base type for the task objects passed along a dialog chain.
 */
package com.ms.sdk.plugin.protocol.dialog.base;

public abstract class BaseTask {

}
