// Stand-in for the Appnext SDK's error (not served by any registry).
package com.appnext.core;

public class AppnextError {
    public AppnextError(String errorMessage) {
    }
}
