/*
 * Keeps the string given at construction and, once the player reports it is ready, passes that
 * string to G on the player's service cast to c_2. A RemoteException from that call is rethrown
 * wrapped in q, and release does nothing.
 */
package com.bradenor.dalbetro.activity;

import android.os.RemoteException;

import com.google.android.youtube.player.internal.c_2;
import com.google.android.youtube.player.internal.q;

import youtube.player.PlayerListener;

import r0.PlayerWrapper;

public final class CueVideoCallback implements PlayerListener {

    public final String videoUrl;

    public CueVideoCallback(String videoUrl) {
        this.videoUrl = videoUrl;
    }



    @Override
    public void onPlayerReady(final PlayerWrapper playerWrapper) {
        String videoId = videoUrl;
        try {
            ((c_2) playerWrapper.playerService).G(videoId);
        } catch (RemoteException e) {
            throw new q(e);
        }
    }

    @Override
    public void onRelease() {
    }

}
