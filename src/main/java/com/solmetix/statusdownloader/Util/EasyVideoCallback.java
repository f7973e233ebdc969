/*
 * Listener contract for EasyVideoPlayer: every call names the player that fired it, the prepared
 * and buffering events add the source Uri, and errors carry an Exception instead of MediaPlayer's
 * integer codes.
 */
package com.solmetix.statusdownloader.Util;

import android.net.Uri;

/**
 * What an EasyVideoPlayer reports as it plays.
 */
public interface EasyVideoCallback {

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player, Uri source);

    void onBuffering(EasyVideoPlayer player, Uri source);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    void onRetry(EasyVideoPlayer player);

    void onSubmit(EasyVideoPlayer player);
}
