// Stand-in for the StarrySky player's (modified) ExoPlayback: only the pending seek the play page sets.
package com.lzx.starrysky.playback;

public class ExoPlayback {
    private static long needSeekToProgress = -1L;

    public static void setNeedSeekToProgress(long position) {
        needSeekToProgress = position;
    }

    public static long getNeedSeekToProgress() {
        return needSeekToProgress;
    }
}
