package com.melrevan.up7723.sdk.untransformed.bean;

/** A command: what it does (content) and the code to copy. */
public class CommandBean {
    public String content;
    public String code;
}
