package com.bratelio.leyaoxiu2.live.common.utils;

import java.util.Random;

public class Utils {

    /**
     * A random int in [min, max].
     */
    public static int getRandom(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
