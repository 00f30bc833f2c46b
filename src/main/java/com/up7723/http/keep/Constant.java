package com.up7723.http.keep;

public class Constant {
    /** The API server's address, from the setting up7723.api.url; ends with '/'. */
    public static String BASE_URL = System.getProperty("up7723.api.url", "http://127.0.0.1:7723/");
}
