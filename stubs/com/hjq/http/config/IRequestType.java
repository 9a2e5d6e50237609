// Stand-in for EasyHttp's config.IRequestType (com.github.getActivity:EasyHttp, not served): the body type of a request or server.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.RequestBodyType;

public interface IRequestType {
    @NonNull
    default IRequestBodyStrategy getBodyType() {
        return RequestBodyType.FORM;
    }
}
