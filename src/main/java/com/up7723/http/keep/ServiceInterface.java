package com.up7723.http.keep;

/** One API method of the server: model and action name its path, version goes in the headers. */
public interface ServiceInterface {
    String getModel();

    String getAction();

    String getDesc();

    String getVersion();
}
