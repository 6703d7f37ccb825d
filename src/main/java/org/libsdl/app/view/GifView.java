/*
 * Loads a raw resource with Movie.decodeStream and, when that gives no movie or one of zero width,
 * decodes the same resource as a Bitmap instead. Both onMeasure and onDraw prefer mMovie and fall
 * back to mFirstFrame, so exactly one of them drives size and drawing. onDraw picks the frame from
 * the time elapsed since the first draw, taken modulo the movie's duration, and posts another
 * frame, so the animation loops for as long as the view is drawn.
 */
package org.libsdl.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF raw resource with android.graphics.Movie, looping. Where Movie cannot read it, the
 * first frame is shown as a still image.
 */
public class GifView extends View {
    /**
     * Null when there is nothing playable; mFirstFrame is then used for measuring and drawing.
     */
    private Movie mMovie;
    private Bitmap mFirstFrame;
    /**
     * Uptime in ms at which the current loop started. 0 means it has not started yet, and the
     * first onDraw sets it.
     */
    private long mMovieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int resId) {
        try (InputStream is = getResources().openRawResource(resId)) {
            mMovie = Movie.decodeStream(is);
        } catch (IOException ignored) {
            // Only close() can throw here; the decoded movie is kept.
        }
        // A null result and a zero-width movie are treated alike: both take the still-bitmap path.
        if (mMovie == null || mMovie.width() <= 0) {
            mMovie = null;
            mFirstFrame = BitmapFactory.decodeResource(getResources(), resId);
        }
        // Resetting the start makes a newly set movie begin at its first frame on the next draw.
        mMovieStart = 0;
        // The measured size comes from the content, so a new resource needs a fresh layout as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (mMovie != null) {
            w = mMovie.width();
            h = mMovie.height();
        } else if (mFirstFrame != null) {
            w = mFirstFrame.getWidth();
            h = mFirstFrame.getHeight();
        }
        // resolveSize lets the parent's spec limit the content size. For example, a 100 px wide
        // GIF with 8 px padding on each side asks for 116 px and gets 116 under an unspecified
        // spec, or min(116, limit) under AT_MOST.
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie != null) {
            long now = SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration();
            // The remainder is taken on longs before the cast, so it always fits in an int. For
            // example, duration 1000 and 2500 ms elapsed give time 500. A duration of 0 holds the
            // movie at time 0.
            mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
            mMovie.draw(canvas, getPaddingLeft(), getPaddingTop());
            // Only a movie with a duration posts another frame; a zero-duration one is drawn once
            // and then waits for outside invalidation.
            if (duration > 0) {
                postInvalidateOnAnimation();
            }
        } else if (mFirstFrame != null) {
            canvas.drawBitmap(mFirstFrame, getPaddingLeft(), getPaddingTop(), null);
        }
    }
}
