package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The decoder's speed controller holds each frame until the 1 ms play clock reaches its time. */
public class SpeedControllerTest {

    @Test
    public void pacesFramesByTheirTimestampsAtTheSetSpeed() throws Exception {
        DecoderPlayTask clock = new DecoderPlayTask(null, null);
        SpeedController pacing = new SpeedController(clock);
        clock.startTimer();
        try {
            while (clock.getTick() == 0) {
                Thread.sleep(1);
            }
            pacing.onFrameTime(1_000_000L);
            long start = clock.getTick();

            pacing.onFrameTime(1_033_333L);
            long afterFrame = clock.getTick();
            assertTrue("a 33 ms frame is held ~33 ticks", afterFrame - start >= 32);

            pacing.setSpeed(2f);
            pacing.onFrameTime(1_066_666L);
            long afterFast = clock.getTick();
            // The clock is paced, not reset per frame: count from the start, so a late wake-up is caught up.
            assertTrue("at double speed it is held half as long", afterFast - start >= 32 + 15);

            // After a pause the next frame counts as 40 ms after the last, not 3.9 s.
            pacing.pause();
            pacing.onFrameTime(5_000_000L);
            long afterPause = clock.getTick();
            assertTrue("held " + (afterPause - afterFast),
                    afterPause - start >= 32 + 15 + 19 && afterPause - afterFast < 1000);
        } finally {
            clock.stopTimer();
        }
    }
}
