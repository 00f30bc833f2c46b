/*
 * Lists the service calls the HTTP layer is told about, each exposing model, action, description
 * and version through ServiceInterface.
 */
package com.melrevan.up7723.sdk.untransformed.util;

import com.up7723.http.keep.ServiceInterface;

public enum ServiceImpl implements ServiceInterface {
    //转变者类型列表
    transform_gtl("gtl", "转变者类型列表"),
    //转变者指令码列表
    transform_gcl("gcl", "转变者指令码列表");

    private final String model;
    private final String action;
    private final String desc;
    private final String version;

    /**
     * Model "transform" and version "5.0.0" are fixed here, so every constant shares them and
     * differs only in action and description.
     */
    ServiceImpl(String action, String desc) {
        this.model = "transform";
        this.action = action;
        this.desc = desc;
        this.version = "5.0.0";
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
