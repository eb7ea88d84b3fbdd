package com.obtatro.webapp;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * Robolectric's runner, after choosing the port of the backend stand-in and pointing the app's
 * service addresses (UriHelper's system properties) at it, before any app class loads.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // The class lock stops runners built in parallel from picking two sets of ports.
        synchronized (AppRunner.class) {
            if (System.getProperty("backend.port") == null) {
                // The socket closes at the end of the try, which frees the port for the backend to
                // bind; the port is only remembered, not held.
                try (ServerSocket s = new ServerSocket(0)) {
                    String url = "http://127.0.0.1:" + s.getLocalPort() + "/";
                    System.setProperty("backend.port", String.valueOf(s.getLocalPort()));
                    System.setProperty("baseUrl", url);
                    System.setProperty("baseLoginUrl", url);
                    System.setProperty("baseHTML", url + "people/");
                    System.setProperty("xmsz", url + "jtys/a/api/sysuser/getUserStatus");
                    for (String host : new String[]{"photo", "imgUrl", "userImgUrl"}) {
                        System.setProperty(host, url.substring(0, url.length() - 1));
                    }
                    System.setProperty("targetImgUrl", url + "health_app_v2_0.1");
                    System.setProperty("lanImgUrl", url + "health_app_v2_0.1");
                    System.setProperty("userStatusUrl", url + "jtys/a/api/sysuser/getUserStatus");
                    System.setProperty("verifyPicUrl", url + "verify.jpg");
                    System.setProperty("testWebUrl", url);
                    System.setProperty("testWeb2Url", url);
                    // A second free port is reserved for the chat socket, which is reached over
                    // wss.
                    try (ServerSocket c = new ServerSocket(0)) {
                        System.setProperty("chat.port", String.valueOf(c.getLocalPort()));
                        System.setProperty("baseWSUrl", "wss://127.0.0.1:" + c.getLocalPort() + "/chat");
                    }
                } catch (Exception e) {
                    // Any failure here fails the whole test class at startup.
                    throw new InitializationError(e);
                }
            }
        }
    }
}
