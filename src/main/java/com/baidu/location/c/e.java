package com.baidu.location.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;

/**
 * Step detector. It removes gravity from accelerometer readings, detects steps from drops in
 * magnitude, and reports an estimated step length with the heading.
 */
public class e {
    Timer a;
    private boolean e;
    int r;
    int s;
    private final long i;
    volatile int j;
    private int k;
    private float[] l;
    float[] m;
    double[] n;
    private int o;
    private double[] p;
    private int q;
    private double[] t;
    private int u;
    private long x;
    private int y;
    private int z;
    private double A;
    private double B;
    private double C;
    private double D;
    private double E;
    private double F;
    private double G;
    private int H;
    private float I;
    int J;
    int K;
    double[] L;
    boolean M;
    public SensorEventListener b;
    private double v;
    private int w;
    SensorManager d;
    private int f;
    private Sensor g;
    Sensor h;
    private a c;

    /**
     * Sensor types 1 and 3 are the accelerometer and orientation sensors. If the lookup fails they
     * stay null, and a() schedules no timer.
     */
    private e(Context context, int sensorDelay) {
        i = 30L;
        j = 1;
        k = 1;
        l = new float[3];
        m = new float[]{0.0F, 0.0F, 0.0F};
        n = new double[]{0.0, 0.0, 0.0};
        o = 31;
        p = new double[o];
        q = 0;
        t = new double[6];
        u = 0;
        x = 0L;
        y = 0;
        z = 0;
        A = 0.0;
        B = 0.0;
        C = 100.0;
        D = 0.5;
        E = D;
        F = 0.85;
        G = 0.42;
        H = -1;
        I = 0.0F;
        J = 20;
        K = 0;
        L = new double[J];
        M = false;
        b = new StepSensorListener(this);
        v = 1.6;
        w = 440;
        try {
            d = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            f = sensorDelay;
            g = d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            h = d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        } catch (Exception ex) {}
    }

    public e(Context context, a listener) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.c = listener;
    }

    // Moves from start towards end by the given ratio along the shorter arc (degrees)
    private double a(double start, double end, double ratio) {
        double diff = end - start;
        // The difference is folded into -180..180, but the result is not wrapped. For example,
        // start 350, end 10 and ratio 0.5 give 360.
        if (diff < -180.0) {
            diff += 360.0;
        } else if (diff > 180.0) {
            diff -= 360.0;
        }
        return diff * ratio + start;
    }

    static double access$4400(e tracker, double start, double end, double ratio) {
        return tracker.a(start, end, ratio);
    }

    // Sample variance
    private double a(double[] values) {
        int i = 0;
        double squares = 0.0;
        int length = values.length;
        double sum = 0.0;
        for (int index = 0; index < length; index++) {
            sum += values[index];
        }
        // Divides by n - 1, which is 30 for the 31-sample window.
        double mean = sum / length;
        for (; i < length; i++) {
            squares += (values[i] - mean) * (values[i] - mean);
        }
        return squares / (length - 1);
    }

    private void a(double value) {
        // Six-slot ring; u always points at the slot the next value goes into.
        t[u % 6] = value;
        u++;
        u %= 6;
    }

    private synchronized void a(int flag) {
        k |= flag;
    }

    // Low-pass filters the gravity component and returns the remaining acceleration
    private float[] a(float x, float y, float z) {
        float[] result = new float[3];
        // The gravity estimate keeps 0.8 of itself and takes 0.2 of the new sample. The return
        // value is the sample minus that estimate.
        l[0] = l[0] * 0.8F + 0.19999999F * x;
        l[1] = l[1] * 0.8F + 0.19999999F * y;
        l[2] = l[2] * 0.8F + 0.19999999F * z;
        result[0] = x - l[0];
        result[1] = y - l[1];
        result[2] = z - l[2];
        return result;
    }

    static float[] access$5600(e tracker, float x, float y, float z) {
        return tracker.a(x, y, z);
    }

    // True if one of the five previous samples exceeds the latest one by more than the threshold
    private boolean b(double threshold) {
        boolean result = true;
        for (int i = 1; i <= 5; i++) {
            // Index u - 1 is the latest value; adding 12 keeps the modulo operand non-negative.
            if (t[(u - 1 - i + 6 + 6) % 6] - t[(u - 1 + 6) % 6] > threshold) {
                return result;
            }
        }
        result = false;
        return result;
    }

    final boolean f() {
        boolean found = false;
        for (int i = 0; i < J; i++) {
            // True once any entry in L is above 1e-7.
            if (L[i] > 1e-07) {
                found = true;
                break;
            }
        }
        return found;
    }

    final void g() {
        // Nothing is computed until r reaches 20; c() and d() report 1 and -1 until then.
        if (r >= 20) {
            long currentTimeMillis = System.currentTimeMillis();
            float[] accel = new float[3];
            System.arraycopy(m, 0, accel, 0, 3);
            double[] orientation = new double[3];
            System.arraycopy(n, 0, orientation, 0, 3);
            float xySquares = accel[0] * accel[0] + accel[1] * accel[1];
            float zValue = accel[2];
            double magnitude = Math.sqrt(accel[2] * zValue + xySquares);
            p[q] = magnitude;
            a(magnitude);
            z++;
            if (magnitude > B) {
                B = magnitude;
            } else if (magnitude < C) {
                C = magnitude;
            }
            q++;
            // Every 31 samples the window variance is checked. j stays 0 only if it was already 0
            // and the variance is under 0.3; otherwise bit 1 is ORed into k.
            if (q == o) {
                q = 0;
                double variance = a(p);
                if (j == 0 && variance < 0.3) {
                    a(0);
                    j = 0;
                } else {
                    a(1);
                    j = 1;
                }
            }
            // A step needs more than w (440) ms since the last step, and one of the five previous
            // magnitudes must exceed the latest by more than v (1.6).
            if (currentTimeMillis - x > w && b(v)) {
                y++;
                x = currentTimeMillis;
                double heading = orientation[0];
                // Under 40 samples since the last step, the length scales with the fourth root of
                // the magnitude swing, clamped to 0.5..0.85. For example, a swing of 4 gives
                // sqrt(2) * 0.42 ≈ 0.59.
                if (z < 40 && z > 0) {
                    E = Math.sqrt(Math.sqrt(B - C)) * G;
                    if (E > F) {
                        E = F;
                    } else if (E < D) {
                        E = D;
                    }
                } else {
                    E = D;
                }
                // Heading plus the offset I, brought back into 0..360.
                double adjusted = heading + I;
                if (adjusted > 360.0) {
                    adjusted -= 360.0;
                }
                if (adjusted < 0.0) {
                    adjusted += 360.0;
                }
                // The next step's sample count and magnitude range start from this sample.
                z = 1;
                B = magnitude;
                C = magnitude;
                // The listener is called only when M is set.
                if (M) {
                    c.a(E, adjusted);
                }
            }
        }
    }

    public void a() {
        // Guarded so repeated calls do not add a second timer. Sampling starts only if an
        // accelerometer exists.
        if (!e) {
            if (g != null) {
                try {
                    d.registerListener(b, g, f);
                } catch (Exception ex) {}
                a = new Timer("UpdateData", false);
                StepTimerTask task = new StepTimerTask(this);
                // The first run comes after 500 ms, then every 30 ms.
                a.schedule(task, 500L, 30L);
                e = true;
            }
            if (h != null) {
                try {
                    d.registerListener(b, h, f);
                } catch (Exception ex) {}
            }
        }
    }

    public void b() {
        if (e) {
            try {
                d.unregisterListener(b);
            } catch (Exception ex) {}
            // The timer is discarded; a() creates a new one on restart.
            a.cancel();
            a.purge();
            a = null;
            e = false;
        }
    }

    public synchronized int c() {
        // Before warm-up this reports 1; afterwards it reports the accumulated flags, which e()
        // clears.
        return r < 20 ? 1 : k;
    }

    public synchronized int d() {
        return r < 20 ? -1 : y;
    }

    public synchronized void e() {
        k = 0;
    }

    public interface a {
        void a(double stepLength, double heading);
    }
}
