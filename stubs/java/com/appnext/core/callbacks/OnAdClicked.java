// Stand-in for the Appnext SDK's OnAdClicked callback (not served by any registry).
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
