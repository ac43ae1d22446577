// Stand-in for mobile-ffmpeg's FFprobe: reads the duration with Debian's /usr/bin/ffprobe.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FFprobe {
	/** Null when the file cannot be probed. */
	public static MediaInformation getMediaInformation(String path) {
		try {
			Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
					"-of", "default=nw=1:nk=1", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = p.getInputStream();
			byte[] buf = new byte[256];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			if (p.waitFor() == 0)
				return new MediaInformation(Math.round(Double.parseDouble(out.toString().trim()) * 1000));
		} catch (Exception e) {
			// not probed
		}
		return null;
	}
}
