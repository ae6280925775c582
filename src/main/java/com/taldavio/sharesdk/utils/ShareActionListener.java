package com.taldavio.sharesdk.utils;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Share result callback; onClientInvalid when the platform's app is not there.
 */
public interface ShareActionListener extends PlatformActionListener {
    void onClientInvalid();
}
