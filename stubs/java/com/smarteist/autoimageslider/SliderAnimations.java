// Stand-in for autoimageslider's animations (not served by any registry).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
