/*
 * Pass-through PathReplaceService that returns each path string or Uri unchanged and only logs it,
 * so routing paths stay as they were.
 */
package com.ms.sdk.base.router.sdk;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.service.PathReplaceService;

//示例
public class PathReplaceServiceImpl implements PathReplaceService {
    private static final String TAG = "d5g-PathReplaceService";

    @Override
    public String forString(String sspPath) {
        MSLog.i(TAG, "forString: " + sspPath);
        return sspPath;
    }
    @Override
    public Uri forUri(Uri uri) {
        MSLog.i(TAG, "forUri: " + uri);
        return uri;
    }
    /**
     * No setup is needed here; load only writes a log line.
     */
    @Override
    public void load(Context context) {
        MSLog.i(TAG, "init: ");
    }
}
