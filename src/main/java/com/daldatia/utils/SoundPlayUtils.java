/*
 * Keeps one shared instance that creates its ToneGenerator, on the music stream at full volume, on
 * the first call and reuses it; each call plays a 1000 ms beep.
 */
package com.daldatia.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Plays the classroom's short sounds: the timer's end alarm. */
public class SoundPlayUtils {
    private static SoundPlayUtils instance;
    private ToneGenerator tone;

    public static synchronized SoundPlayUtils getInstance() {
        if (instance == null) {
            instance = new SoundPlayUtils();
        }
        return instance;
    }

    /** The timer ran out. */
    public void playTimerAudio(Context context) {
        if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        // 1000 is the tone's length in milliseconds.
        tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 1000);
    }
}
