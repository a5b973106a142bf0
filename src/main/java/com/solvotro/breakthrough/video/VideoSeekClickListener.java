/*
 * Moves the video fragment's playback on a tap through its seekBy: by -10 for id 0 and by 30 for
 * id 1.
 */
package com.solvotro.breakthrough.video;

import android.view.View;


public final class VideoSeekClickListener implements View.OnClickListener {
    // 0 seeks back, 1 seeks forward.
    public final int id;
    public final VideoPlayerFragment fragment;

    public VideoSeekClickListener(int id, VideoPlayerFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                this.fragment.seekBy(30);
                return;
            }
            // Any other id throws NullPointerException.
            throw null;
        }
        this.fragment.seekBy(-10);
    }
}
