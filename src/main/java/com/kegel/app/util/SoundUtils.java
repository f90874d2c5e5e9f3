package com.kegel.app.util;

import com.zenlano.kegel.MyApplication;

import unnamed.CueSoundPlayer;

/**
 * Training cue sounds for the Kegel test: 0 "one", 1 "two", 2 "three", 3 tighten, 4 relax,
 * 5 rest (the order of CueSoundPlayer.SOUND_RES_IDS).
 */
public final class SoundUtils {
    public static CueSoundPlayer player;

    private SoundUtils() {
    }

    public static synchronized void play(int sound) {
        if (player == null) {
            player = new CueSoundPlayer(MyApplication.instance);
        }
        player.playSoundEffect(sound);
    }
}
