// Stands in for com.luseen:autolinklibrary (AutoLinkOnClickListener), which Maven Central does not
// serve.
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
