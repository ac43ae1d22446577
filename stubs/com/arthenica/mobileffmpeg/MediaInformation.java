// Stand-in for mobile-ffmpeg's MediaInformation: only the duration.
package com.arthenica.mobileffmpeg;

public class MediaInformation {
	private final Long duration;

	public MediaInformation(Long duration) {
		this.duration = duration;
	}

	/** In milliseconds. */
	public Long getDuration() {
		return duration;
	}
}
