// Stand-in for the ad SDK's close helper (the SDK is not served by any registry).
package com.inappertising.ads.utils;

import java.io.Closeable;
import java.io.IOException;

public class Close {

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
