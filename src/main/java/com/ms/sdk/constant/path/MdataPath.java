/*
 * Holds one constant route in the mdata group for uploading user event data.
 */
package com.ms.sdk.constant.path;

public class MdataPath {

    public static final String ROUTE_MDATA_USER_EVENTDATA_UPLOAD = "mdata/userEventDataUpload";

}
