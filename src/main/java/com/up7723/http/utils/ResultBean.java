package com.up7723.http.utils;

/** The server's public_response (code), or the data of an error answer (sub_code, sub_msg). */
public class ResultBean {
    private int code;
    private String sub_code;
    private String sub_msg;

    public int getCode() {
        return code;
    }

    public String getSub_code() {
        return sub_code;
    }

    public String getSub_msg() {
        return sub_msg;
    }
}
