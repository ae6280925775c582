/*
 * Plain JUnit tests of NumberUtlis. Every assertion passes delta 0, so each result must equal the
 * double literal exactly. Plain double arithmetic would fail some of them; for example, 0.1 + 0.2
 * gives 0.30000000000000004.
 */
package com.taldavio.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 金额运算必须没有 double 误差：购物车与支付页用它们算合计、优惠与余额抵扣
 */
public class NumberUtlisTest {

    @Test
    public void arithmeticIsExactOnCents() {
        assertEquals(0.3, NumberUtlis.add(0.1, 0.2), 0);
        assertEquals(0.1, NumberUtlis.subtract(1.0, 0.9), 0);
        assertEquals(3.3, NumberUtlis.multiply(1.1, 3), 0);
        assertEquals(19.9, NumberUtlis.multiply(199, 0.1), 0);
        // 8.5 折券：total * (1 - 0.01 * 15)
        assertEquals(85.0, NumberUtlis.multiply(100, NumberUtlis.subtract(1.00, NumberUtlis.multiply(0.01, 15))), 0);
    }

    @Test
    public void divideRoundsHalfUpAtTenPlaces() {
        // The quotient is kept to 10 decimal places, rounding half up. 1/3 = 0.33333333333…
        // becomes 0.3333333333, and 2/3 = 0.66666666666… becomes 0.6666666667.
        assertEquals(0.85, NumberUtlis.divide(85, 100), 0);
        assertEquals(0.3333333333, NumberUtlis.divide(1, 3), 0);
        assertEquals(0.6666666667, NumberUtlis.divide(2, 3), 0);
    }

    @Test
    public void toDoubleFallsBackOnBadText() {
        // Unparseable or null text gives the caller's default instead of throwing.
        assertEquals(12.5, NumberUtlis.toDouble("12.5", 0d), 0);
        assertEquals(0d, NumberUtlis.toDouble("abc", 0d), 0);
        assertEquals(-1d, NumberUtlis.toDouble(null, -1d), 0);
    }
}
