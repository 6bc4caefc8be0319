/*
 * Compares Arithmetic's add, sub, mul and div with plain double sums that drift, such as 0.1 + 0.2
 * and ten additions of 0.1, and checks that mul rounds half up to the given scale.
 */
package com.zenlabex.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ArithmeticTest {

    @Test
    public void moneyIsExactWhereDoubleDrifts() {
        assertNotEquals(0.3, 0.1 + 0.2, 0);
        assertEquals(0.3, Arithmetic.add(0.1, 0.2), 0);
        double fees = 0, plain = 0;
        for (int i = 0; i < 10; i++) {
            fees = Arithmetic.add(fees, 0.1);
            plain += 0.1;
        }
        assertNotEquals(1.0, plain, 0);
        assertEquals(1.0, fees, 0);
        assertEquals(0.1, Arithmetic.sub(1.0, 0.9), 0);
        assertEquals(89.9, Arithmetic.sub(100, 10.1), 0);
        // StoreGiftActivity: money * (rate / 100), 2 places rounded half up
        assertEquals(4.35, Arithmetic.mul(43.5, Arithmetic.div(10, 100), 2), 0);
        // The double 1.005 sits just below 1.005, yet the expected 1.01 shows that rounding acts
        // on its decimal text.
        assertEquals(1.01, Arithmetic.mul(1.005, 1, 2), 0);
        assertEquals(0.07, Arithmetic.mul(0.666, 0.1, 2), 0);
        assertEquals(3.3333333333, Arithmetic.div(10, 3), 0);
    }
}
