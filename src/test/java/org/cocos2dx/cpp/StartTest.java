package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensGameWhoseHeartbeatRunsPastTickFive() throws Exception {
        // Nine seconds takes the heartbeat past ticks 5 and 8.
        Game game = startApp(9);

        assertTrue(CJni.game == game);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof org.cocos2dx.lib.Cocos2dxGLSurfaceView);
        // The second view, above the GL surface, starts hidden.
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        // Ticks 5 and 8 report readiness to the game; IronSource's rewarded video is ready after init.
        assertEquals(2, log("MyGame").stream().filter(line -> line.equals("sendVideoStatus 1")).count());
        assertEquals(2, log("MyGame").stream().filter(line -> line.equals("sendOfferwallStatus 0")).count());
    }
}
