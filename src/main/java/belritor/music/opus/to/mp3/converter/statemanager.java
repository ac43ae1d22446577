// The project's StateManager code module: only its globals are used.
package belritor.music.opus.to.mp3.converter;

public class statemanager {
	public static String _process_globals() throws Exception {
		return "";
	}
}
