package com.evterex.xem360.utils;

/**
 * Hằng số cho api
 */

public class ApiConstant {

    public static final String SERVER_URL = "https://api-v2.hdviet.com";
}
