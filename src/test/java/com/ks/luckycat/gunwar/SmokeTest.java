package com.ks.luckycat.gunwar;

import static org.junit.Assert.assertNotNull;

import com.ks.luckycat.gunwar.stage.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() {
        assertNotNull(Robolectric.buildActivity(SplashScreen.class).setup().get());
    }
}
