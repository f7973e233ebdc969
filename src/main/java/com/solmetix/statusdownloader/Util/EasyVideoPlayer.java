/*
 * Wraps one MediaPlayer and a SurfaceView child. setSource starts asynchronous preparation, the
 * prepared listener reports it and starts playback, and the surface callbacks attach and detach
 * the display as the surface comes and goes. Each player event is forwarded to the optional
 * callback, which is checked for null at every call, so a player with no callback still plays.
 * Taps toggle between pause and start.
 */
package com.solmetix.statusdownloader.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plays the video at a Uri (a plain file path works too) as soon as it is ready; a tap pauses and
 * resumes it. The callback hears of each step.
 */
public class EasyVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * One MediaPlayer serves the view's whole life and is released when the view leaves the
     * window; after that, this view cannot play again.
     */
    private final MediaPlayer player = new MediaPlayer();
    private EasyVideoCallback callback;
    private Uri source;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (callback != null) callback.onPrepared(EasyVideoPlayer.this, source);
                start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) callback.onCompletion(EasyVideoPlayer.this);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) callback.onError(EasyVideoPlayer.this, new Exception("Media error " + what + ", " + extra));
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) pause();
                else start();
            }
        });
    }

    //loads the video and plays it when ready
    public void setSource(Uri source) {
        // The source is stored before onPreparing, so the Uri passed to onPrepared later is this
        // one.
        this.source = source;
        if (callback != null) callback.onPreparing(this);
        try {
            player.setDataSource(getContext(), source);
            // MediaPlayer accepts a data source only in its idle state, so this works once per
            // view. A second call, like a missing file, ends in onError instead of an exception.
            player.prepareAsync();
        } catch (Exception e) {
            if (callback != null) callback.onError(this, e);
        }
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        player.start();
        if (callback != null) callback.onStarted(this);
    }

    public void pause() {
        player.pause();
        if (callback != null) callback.onPaused(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Preparation may finish before or after the surface exists; the display is attached
        // whenever the surface arrives.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
