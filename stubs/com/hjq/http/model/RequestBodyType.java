// Stand-in for EasyHttp's model.RequestBodyType (com.github.getActivity:EasyHttp, not served): parameters as a JSON body or as form fields.
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

public enum RequestBodyType implements IRequestBodyStrategy {
    FORM,
    JSON
}
