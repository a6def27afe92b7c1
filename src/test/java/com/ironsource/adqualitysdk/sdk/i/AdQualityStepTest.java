package com.ironsource.adqualitysdk.sdk.i;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdQualityStepTest {
    @Test
    public void stepRunsUnlessTheCheckAcceptsTheValue() {
        s owner = new s();
        s$5 task = new s$5(owner);

        // Three calls with two distinct values give two steps, so a repeated value adds no step.
        new s$5$2(task, "first").ｋ();
        new s$5$2(task, "first").ｋ();
        new s$5$2(task, "second").ｋ();

        assertEquals(2, owner.steps);
    }
}
