// Stand-in for the yixia recorder SDK's MediaRecorder-based recorder; see MediaRecorderBase.
package com.yixia.camera;

public class MediaRecorderSystem extends MediaRecorderBase {
}
