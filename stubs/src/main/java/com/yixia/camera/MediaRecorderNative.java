// Stand-in for the yixia recorder SDK's native (FFmpeg) recorder; see MediaRecorderBase.
package com.yixia.camera;

public class MediaRecorderNative extends MediaRecorderBase {
}
