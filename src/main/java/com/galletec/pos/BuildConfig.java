package com.galletec.pos;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.galletec.order.limitlessbrands";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "limitless_brands";
    public static final int VERSION_CODE = 71;
    public static final String VERSION_NAME = "7.1";
    // Fields from product flavor: limitless_brands
    public static final String BASE_URL = "https://shop.example/order/order3/";
}
