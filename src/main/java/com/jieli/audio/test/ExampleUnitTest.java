/*
 * A trivial JUnit check that 2 + 2 equals 4.
 */
package com.jieli.audio.test;

import org.junit.Assert;

/**
 * Example local unit test.
 */
public class ExampleUnitTest {
    public void addition_isCorrect() throws Exception {
        Assert.assertEquals(4, 2 + 2);
    }
}
