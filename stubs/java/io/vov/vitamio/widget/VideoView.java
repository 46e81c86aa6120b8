/*
 * Stand-in for the Vitamio library's io.vov.vitamio.widget.VideoView: android's own VideoView,
 * plus Vitamio's listener types and its four video layouts (origin, scale, stretch, zoom), which are
 * done here in onMeasure.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

	public static final int VIDEO_LAYOUT_ORIGIN = 0;
	public static final int VIDEO_LAYOUT_SCALE = 1;
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	private int videoLayout = VIDEO_LAYOUT_SCALE;
	private int videoWidth = 0;
	private int videoHeight = 0;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// as Vitamio's, the video plays as soon as it is prepared
		setOnPreparedListener(mp -> {
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			requestLayout();
			start();
		});
	}

	/** aspectRatio 0 means the video's own ratio, the only one used here. */
	public void setVideoLayout(int layout, float aspectRatio) {
		videoLayout = layout;
		requestLayout();
	}

	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
		super.setOnCompletionListener(mp -> listener.onCompletion(new PlayerRef(mp)));
	}

	public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener((mp, what, extra) -> listener.onInfo(new PlayerRef(mp), what, extra));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (videoLayout == VIDEO_LAYOUT_SCALE || videoWidth <= 0 || videoHeight <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoLayout == VIDEO_LAYOUT_ORIGIN) {
			width = Math.min(width, videoWidth);
			height = Math.min(height, videoHeight);
		} else if (videoLayout == VIDEO_LAYOUT_ZOOM) {
			// fills the area keeping the video's ratio; the overflow is cut off by the parent
			if (videoWidth * height > width * videoHeight)
				width = height * videoWidth / videoHeight;
			else
				height = width * videoHeight / videoWidth;
		}
		setMeasuredDimension(width, height);
	}

	/** The Vitamio player handed to listeners, over android's player. */
	private static class PlayerRef extends MediaPlayer {
		PlayerRef(android.media.MediaPlayer mp) {
			super(mp);
		}
	}
}
