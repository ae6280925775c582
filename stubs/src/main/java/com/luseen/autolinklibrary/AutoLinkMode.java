// Stands in for com.luseen:autolinklibrary (AutoLinkMode), which Maven Central does not serve. Only
// the phone mode is used.
package com.luseen.autolinklibrary;

public enum AutoLinkMode {
    MODE_PHONE
}
