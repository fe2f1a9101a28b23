/*
 * Callbacks that attach or remove the YouTube player inside a YouTubePlayerView. g() works only
 * when d is non-null: it obtains a service for the activity and wraps it with d in a PlayerWrapper
 * stored in e. It then swaps the view's child g for the service's view f, applies any saved Bundle
 * and notifies the listener once. a() reverses this, putting g back and clearing f, e and d. Both
 * methods end with d cleared.
 */
package youtube.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.internal.h_2;
import com.google.android.youtube.player.internal.j_2;
import com.google.android.youtube.player.internal.q;
import com.google.android.youtube.player.internal.w_2;

import player.PlayerWrapper;

public final class PlayerPreparer implements h_2.a_2 {
    public final YouTubePlayerView playerView;
    public final Activity activity;

    public PlayerPreparer(YouTubePlayerView youtubePlayerView, com.google.android.youtube.player.a_2 activity) {
        playerView = youtubePlayerView;
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The service's T() is called only while the view's j flag is false and a wrapper exists;
        // a RemoteException is rethrown as q.
        if(!playerView.j) {
            PlayerWrapper  playerObj = playerView.e;

            if (playerObj != null) {
                try {
                    ((com.google.android.youtube.player.internal.c_2) playerObj.playerService).T();
                } catch (RemoteException e) {
                    throw new q(e);
                }
            }
        }

        playerView.g.loadingView.setVisibility(View.GONE);
        playerView.g.errorView.setVisibility(View.GONE);

        // g is re-added only when it is not already a child, so repeated calls never add it twice,
        // and the player view f is removed in its place.
        if (playerView.indexOfChild(playerView.g) < 0) {
            playerView.addView(playerView.g);
            playerView.removeView(playerView.f);
        }

        playerView.f = null;
        playerView.e = null;
        playerView.d = null;

    }

    @Override
    public final void g() {
        if (playerView.d != null) {
            Activity playerActivity = activity;
            com.google.android.youtube.player.internal.c_2  service;

            try {
                service = com.google.android.youtube.player.internal.a_2.a.a(playerActivity, playerView.d);
            } catch (w_2.a_2 e) {
                playerView.b(YouTubeInitializationResult.INTERNAL_ERROR);
                playerView.d = null;
                return;
            }

            playerView.e = new PlayerWrapper(playerView.d, service);
            View playerView2;

            try {
                playerView2 = (View)j_2.h(((com.google.android.youtube.player.internal.c_2) playerView.e.playerService).q());
            } catch (RemoteException e) {
                throw new q(e);
            }
            playerView.f = playerView2;
            playerView.addView(playerView.f);
            playerView.removeView(playerView.g);
            playerView.c.a(playerView);

            if (playerView.i != null) {

                // The saved bundle h goes to the service before onPlayerReady, so the listener
                // receives a player that already has it; h is then cleared so it is applied only
                // once.
                Bundle bundle = playerView.h;
                if (bundle != null) {
                    PlayerWrapper playerObj = playerView.e;

                    try {
                        ((com.google.android.youtube.player.internal.c_2) playerObj.playerService).n(bundle);
                    }
                    catch (RemoteException e) {
                        throw new q(e);
                    }
                    playerView.h = null;
                }

                // init player callback here
                playerView.i.onPlayerReady(playerView.e);
                // Clearing i means the ready callback fires for only one successful attach.
                playerView.i = null;
            }
        }
        playerView.d = null;
    }


}
