/*
 * Detects walking steps from Android's accelerometer and orientation sensors. a() registers
 * listener b and schedules a StepTimerTask every 30 ms after 500 ms, and b() undoes both. g()
 * takes the acceleration in m and the orientation in n and puts the magnitude into a 31-sample
 * window and a 6-slot ring. It checks the window variance for motion and counts a step when the
 * magnitude drops sharply enough after the minimum interval. Each step's length is estimated from
 * the magnitude spread since the last step and, while M is set, reported to the listener with the
 * adjusted heading. c() and d() return placeholders until r reaches 20.
 */
package com.baidu.location.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;

public class e {
    Timer a;
    private boolean running;
    int r;
    int s;
    private final long i;
    volatile int j;
    /**
     * Bit field that starts at 1, is ORed by addFlag, is zeroed by e() and is returned by c().
     */
    private int motionFlags;
    private float[] gravity;
    float[] m;
    double[] n;
    private int windowSize;
    private double[] magnitudeWindow;
    private int windowIndex;
    private double[] recentMagnitudes;
    private int recentIndex;
    private long lastStepTime;
    private int stepCount;
    private int samplesSinceStep;
    private double A;
    private double maxMagnitude;
    private double minMagnitude;
    private double minStepLength;
    private double stepLength;
    private double maxStepLength;
    private double stepLengthFactor;
    private int H;
    private float headingOffset;
    int J;
    int K;
    /**
     * Holds J (20) entries; f() reports whether any of them is above 1e-07.
     */
    double[] L;
    boolean M;
    public SensorEventListener b;
    private double peakThreshold;
    private int minStepInterval;
    SensorManager d;
    private int sensorDelay;
    private Sensor accelerometer;
    Sensor h;
    private a listener;

    /**
     * Sensor lookup failures are swallowed, leaving accelerometer or h null; a() then registers
     * nothing for that sensor.
     */
    private e(Context context, int sensorDelay) {
        i = 30L;
        j = 1;
        motionFlags = 1;
        gravity = new float[3];
        m = new float[]{0.0F, 0.0F, 0.0F};
        n = new double[]{0.0, 0.0, 0.0};
        windowSize = 31;
        magnitudeWindow = new double[windowSize];
        windowIndex = 0;
        recentMagnitudes = new double[6];
        recentIndex = 0;
        lastStepTime = 0L;
        stepCount = 0;
        samplesSinceStep = 0;
        A = 0.0;
        maxMagnitude = 0.0;
        // min starts at 100 and max at 0, so the first samples replace both.
        minMagnitude = 100.0;
        minStepLength = 0.5;
        stepLength = minStepLength;
        maxStepLength = 0.85;
        stepLengthFactor = 0.42;
        H = -1;
        headingOffset = 0.0F;
        J = 20;
        K = 0;
        L = new double[J];
        M = false;
        b = new StepSensorListener(this);
        peakThreshold = 1.6;
        minStepInterval = 440;
        try {
            d = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.sensorDelay = sensorDelay;
            accelerometer = d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            h = d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        } catch (Exception ex) {}
    }

    public e(Context context, a listener) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.listener = listener;
    }

    // Moves from start towards end by the given ratio along the shorter arc (degrees)
    private double interpolateAngle(double start, double end, double ratio) {
        // Example: start 350 and end 10 give diff -340, wrapped to 20, so ratio 0.5 returns 360;
        // the result is not reduced into 0..360.
        double diff = end - start;
        if (diff < -180.0) {
            diff += 360.0;
        } else if (diff > 180.0) {
            diff -= 360.0;
        }
        return diff * ratio + start;
    }

    /**
     * Static bridge that takes the instance explicitly, so other classes in the package can reach
     * the private method.
     */
    static double interpolateAngle(e tracker, double start, double end, double ratio) {
        return tracker.interpolateAngle(start, end, ratio);
    }

    // Sample variance
    private double sampleVariance(double[] values) {
        // Divides by length - 1 for the sample variance; g() calls it only with the 31-slot
        // window.
        int i = 0;
        double squares = 0.0;
        int length = values.length;
        double sum = 0.0;
        for (int index = 0; index < length; index++) {
            sum += values[index];
        }
        double mean = sum / length;
        for (; i < length; i++) {
            squares += (values[i] - mean) * (values[i] - mean);
        }
        return squares / (length - 1);
    }

    private void addRecentMagnitude(double value) {
        // Six-slot ring; recentIndex always points at the slot the next value goes into.
        recentMagnitudes[recentIndex % 6] = value;
        recentIndex++;
        recentIndex %= 6;
    }

    private synchronized void addFlag(int flag) {
        motionFlags |= flag;
    }

    // Low-pass filters the gravity component and returns the remaining acceleration
    private float[] removeGravity(float x, float y, float z) {
        float[] result = new float[3];
        // Smoothing with weight 0.8 on the old estimate. Example: gravity[2] 9.8 and z 10.8 give
        // 7.84 + 2.16 = 10.0, so 0.8 is returned as the linear part.
        gravity[0] = gravity[0] * 0.8F + 0.19999999F * x;
        gravity[1] = gravity[1] * 0.8F + 0.19999999F * y;
        gravity[2] = gravity[2] * 0.8F + 0.19999999F * z;
        result[0] = x - gravity[0];
        result[1] = y - gravity[1];
        result[2] = z - gravity[2];
        return result;
    }

    static float[] removeGravity(e tracker, float x, float y, float z) {
        return tracker.removeGravity(x, y, z);
    }

    // True if one of the five previous samples exceeds the latest one by more than the threshold
    private boolean droppedMoreThan(double threshold) {
        // Example: with recentIndex 0 the latest value sits in slot 5, and slots 4, 3, 2, 1 and 0
        // are compared against it.
        boolean result = true;
        for (int i = 1; i <= 5; i++) {
            // Index recentIndex - 1 is the latest value; adding 12 keeps the modulo operand non-negative.
            if (recentMagnitudes[(recentIndex - 1 - i + 6 + 6) % 6] - recentMagnitudes[(recentIndex - 1 + 6) % 6] > threshold) {
                return result;
            }
        }
        result = false;
        return result;
    }

    final boolean f() {
        boolean found = false;
        for (int i = 0; i < J; i++) {
            // The 1e-07 threshold treats near-zero entries as zero.
            if (L[i] > 1e-07) {
                found = true;
                break;
            }
        }
        return found;
    }

    final void g() {
        // Does nothing until r reaches 20; c() and d() return their placeholders under the same
        // condition.
        if (r >= 20) {
            long currentTimeMillis = System.currentTimeMillis();
            float[] accel = new float[3];
            // Works on snapshots of m and n, so later reads in this pass do not see updates made
            // during it.
            System.arraycopy(m, 0, accel, 0, 3);
            double[] orientation = new double[3];
            System.arraycopy(n, 0, orientation, 0, 3);
            float xySquares = accel[0] * accel[0] + accel[1] * accel[1];
            float zValue = accel[2];
            double magnitude = Math.sqrt(accel[2] * zValue + xySquares);
            magnitudeWindow[windowIndex] = magnitude;
            addRecentMagnitude(magnitude);
            samplesSinceStep++;
            // Because of the else-if, a sample updates only one of max and min.
            if (magnitude > maxMagnitude) {
                maxMagnitude = magnitude;
            } else if (magnitude < minMagnitude) {
                minMagnitude = magnitude;
            }
            windowIndex++;
            // Every 31 samples the window variance is checked. j stays 0 only if it was already 0
            // and the variance is under 0.3; otherwise bit 1 is ORed into motionFlags.
            if (windowIndex == windowSize) {
                windowIndex = 0;
                double variance = sampleVariance(magnitudeWindow);
                if (j == 0 && variance < 0.3) {
                    addFlag(0);
                    j = 0;
                } else {
                    addFlag(1);
                    j = 1;
                }
            }
            // A step needs more than minStepInterval (440) ms since the last step, and one of the
            // five previous magnitudes must exceed the latest by more than peakThreshold (1.6).
            if (currentTimeMillis - lastStepTime > minStepInterval && droppedMoreThan(peakThreshold)) {
                stepCount++;
                lastStepTime = currentTimeMillis;
                double heading = orientation[0];
                // Example: max 4.0 and min 1.0 give sqrt(sqrt(3)) ≈ 1.316 × 0.42 ≈ 0.55. Results
                // are clamped to 0.5..0.85, and 40 or more samples since the last step fall back
                // to 0.5.
                if (samplesSinceStep < 40 && samplesSinceStep > 0) {
                    stepLength = Math.sqrt(Math.sqrt(maxMagnitude - minMagnitude)) * stepLengthFactor;
                    if (stepLength > maxStepLength) {
                        stepLength = maxStepLength;
                    } else if (stepLength < minStepLength) {
                        stepLength = minStepLength;
                    }
                } else {
                    stepLength = minStepLength;
                }
                // Heading plus the offset headingOffset, brought back into 0..360.
                double adjusted = heading + headingOffset;
                // Example: heading 350 with offset 20 gives 370, brought back to 10.
                if (adjusted > 360.0) {
                    adjusted -= 360.0;
                }
                if (adjusted < 0.0) {
                    adjusted += 360.0;
                }
                // Resetting to 1 counts the current sample, and seeding max and min with it starts
                // the next step's spread from here.
                samplesSinceStep = 1;
                maxMagnitude = magnitude;
                minMagnitude = magnitude;
                // Steps are still counted while M is false; only the listener call is skipped.
                if (M) {
                    listener.a(stepLength, adjusted);
                }
            }
        }
    }

    /**
     * Does nothing while running. running and the timer are set only when an accelerometer exists,
     * and the orientation sensor h is registered whenever it exists.
     */
    public void a() {
        if (!running) {
            if (accelerometer != null) {
                try {
                    d.registerListener(b, accelerometer, sensorDelay);
                } catch (Exception ex) {}
                // Non-daemon timer thread named UpdateData; the task first runs after 500 ms and
                // then every 30 ms.
                a = new Timer("UpdateData", false);
                StepTimerTask task = new StepTimerTask(this);
                a.schedule(task, 500L, 30L);
                running = true;
            }
            if (h != null) {
                try {
                    d.registerListener(b, h, sensorDelay);
                } catch (Exception ex) {}
            }
        }
    }

    public void b() {
        if (running) {
            try {
                // unregisterListener(b) removes b from every sensor it was registered for; the
                // timer is then cancelled and dropped so a() can create a new one.
                d.unregisterListener(b);
            } catch (Exception ex) {}
            a.cancel();
            a.purge();
            a = null;
            running = false;
        }
    }

    public synchronized int c() {
        // Reports 1 before r reaches 20, otherwise the current flag bits.
        return r < 20 ? 1 : motionFlags;
    }

    public synchronized int d() {
        // Reports -1 before r reaches 20, otherwise the number of steps counted so far.
        return r < 20 ? -1 : stepCount;
    }

    public synchronized void e() {
        // Clears all flags; the next variance check sets bit 1 again unless j is 0 and the
        // variance is under 0.3.
        motionFlags = 0;
    }

    /**
     * Callback for each detected step while M is true, receiving the clamped step length and the
     * heading adjusted into 0..360.
     */
    public interface a {
        void a(double stepLength, double heading);
    }
}
