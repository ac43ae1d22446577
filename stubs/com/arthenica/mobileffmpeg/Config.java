// Stand-in for mobile-ffmpeg's Config: holds the one statistics callback.
package com.arthenica.mobileffmpeg;

public class Config {
	static volatile StatisticsCallback callback;

	public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
		callback = statisticsCallback;
	}
}
