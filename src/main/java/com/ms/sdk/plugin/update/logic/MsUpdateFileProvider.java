/*
 * Empty FileProvider subclass that gives the update plugin its own provider class.
 */
package com.ms.sdk.plugin.update.logic;

import android.support.v4.content.FileProvider;

public class MsUpdateFileProvider extends FileProvider {
}
