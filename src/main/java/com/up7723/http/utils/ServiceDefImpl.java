/*
 * Defines one constant, look, for the domain/look endpoint at version 3.0.0. RequestHelper uses
 * its model and action for the URL path, the method header and the cache key, and its version for
 * the version header.
 */
package com.up7723.http.utils;

import com.up7723.http.keep.ServiceInterface;

public enum ServiceDefImpl implements ServiceInterface {
    look;
    private final String model,action,desc,version;
    ServiceDefImpl(){
        model="domain";
        action="look";
        desc="检测域名是否可用";
        version="3.0.0";
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
