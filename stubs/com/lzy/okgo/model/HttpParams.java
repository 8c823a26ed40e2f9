// Stand-in for OkGo 3's request parameters (com.lzy.okgo.model.HttpParams): text fields and files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();
    public final Map<String, File> fileParamsMap = new LinkedHashMap<>();

    /**
     * Ignores isReplace; OkGo appends repeat values when false.
     */
    public void put(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            urlParamsMap.putAll(params);
        }
    }
}
