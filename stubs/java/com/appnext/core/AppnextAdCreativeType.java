// Stand-in for the Appnext SDK's creative type (not served by any registry).
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
