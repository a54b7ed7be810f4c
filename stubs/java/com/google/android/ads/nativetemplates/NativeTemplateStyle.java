// Stand-in for the AdMob native templates' style (not served by any registry).
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
