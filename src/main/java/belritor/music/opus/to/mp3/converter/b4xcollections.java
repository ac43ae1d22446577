// The project's B4XCollections code module: only its globals are used.
package belritor.music.opus.to.mp3.converter;

public class b4xcollections {
	public static String _process_globals() throws Exception {
		return "";
	}
}
