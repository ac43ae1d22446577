/*
 * Launches main with storage granted and checks its start state: title, Select Files button,
 * visible guide, hidden Convert button, both tabs, a running service, an initialised image loader,
 * a loaded image, the app folder and an unpaused activity. A first Back press then shows a toast
 * without finishing.
 */
package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppCase {
	@Test
	public void opensTheMainScreen() throws Exception {
		main m = launch(true);
		assertEquals("Opus To MP3 Converter", m._lbl_titleapp.getText());
		assertTrue(m._btn_downloadmain.getText().endsWith("  Select Files"));
		assertTrue(m._lblguidefirst.getVisible());
		assertFalse(m._btn_convert.getVisible());
		// The tab labels are found three parents above the Convert list's view.
		List<String> nav = texts((ViewGroup) m._clv_input._asview().getParent().getParent().getParent().getObject());
		assertTrue(nav.toString(), nav.contains("Convert") && nav.contains("Files"));
		assertNotNull(taim3u8srv.mostCurrent);
		assertTrue(taim3u8srv._danhsachfile.IsInitialized());
		assertEquals("https://apps.example/dev", main._link_dev_app);
		assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
		ViewGroup gif = (ViewGroup) m.layout.getChildAt(1);
		assertNotNull(((ImageView) gif.getChildAt(0)).getDrawable());
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "Opus-To-Mp3-Converter").isDirectory());
		assertFalse(main.processBA.isActivityPaused());

		// A single Back press only warns; exiting on a second press is covered in MenuTest.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(50);
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
	}
}
