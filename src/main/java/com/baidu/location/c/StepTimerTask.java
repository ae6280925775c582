package com.baidu.location.c;

import java.util.TimerTask;

/**
 * Runs one detection pass of the step detector e on each timer tick.
 */
class StepTimerTask extends TimerTask {
    private final e tracker;

    StepTimerTask(e tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.g();
    }
}
