/*
 * Upload request for the HTTP library, whose endpoint and parameters come from an UploadType.
 */
package com.talrera.compose.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

public class UploadApi implements IRequestApi, IRequestHost
{

    private String type;

    private String ext;

    private String bucket;

    private String key;

    private String filePath;

    /**
     * HttpIgnore keeps this holder out of the request parameters; only the copied fields above
     * travel.
     */
    @HttpIgnore
    private UploadType uploadType;

    /**
     * Dereferences uploadType directly, so setUploadType must be called first or this throws
     * NullPointerException.
     */
    @Override
    public String getApi() {
        return uploadType.url;
    }
    
    @Override
    public String getHost() {
        return "";
    }

    /**
     * Copies the five request fields from the given type and returns this for chaining.
     */
    public UploadApi setUploadType(UploadType uploadType)
    {
        this.uploadType = uploadType;
        type = uploadType.type;
        ext = uploadType.ext;
        bucket = uploadType.bucket;
        key = uploadType.key;
        filePath = uploadType.filePath;

        return this;
    }
}
