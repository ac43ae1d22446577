// Stand-in for mobile-ffmpeg's FFmpeg: runs Debian's /usr/bin/ffmpeg with the same arguments and
// reports its progress (-progress pipe:1, out_time_ms in microseconds) to the callback set with
// Config.enableStatisticsCallback, as a Statistics whose getTime() is in milliseconds.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class FFmpeg {
	private static volatile Process running;

	/** Blocks until ffmpeg exits and returns its exit code (-1 when it cannot be started). */
	public static int execute(String[] arguments) {
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin", "-hide_banner",
				"-loglevel", "error", "-progress", "pipe:1"));
		cmd.addAll(Arrays.asList(arguments));
		try {
			Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			running = p;
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			try {
				for (String line; (line = r.readLine()) != null;) {
					StatisticsCallback cb = Config.callback;
					if (cb == null || !line.startsWith("out_time_ms="))
						continue;
					try {
						cb.apply(new Statistics((int) (Long.parseLong(line.substring(12).trim()) / 1000)));
					} catch (RuntimeException e) {
						// N/A times and a failing callback must not stop the output from being drained
					}
				}
			} catch (IOException e) {
				// the stream is closed by cancel; the exit code tells the rest
			}
			return p.waitFor();
		} catch (IOException e) {
			return -1;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		} finally {
			running = null;
		}
	}

	/** Stops the running ffmpeg, so that execute returns non-zero. */
	public static void cancel() {
		Process p = running;
		if (p != null)
			p.destroy();
	}
}
