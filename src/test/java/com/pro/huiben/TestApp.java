package com.pro.huiben;

/**
 * The application under Robolectric (robolectric.properties): App, with the stub server started and the settings
 * pointing at it before App's own start reads them.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppTestSupport.SERVER.baseUrl();
        super.onCreate();
    }
}
