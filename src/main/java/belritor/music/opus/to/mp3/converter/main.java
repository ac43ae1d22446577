/*
 * Runs the app's one screen on the B4A runtime. The Android lifecycle callbacks at the top drive a
 * process-wide BA (processBA) and a per-instance BA (activityBA), and raise named events such as
 * activity_create, activity_resume and activity_pause, which reach the underscore-prefixed static
 * subs below. The user picks .opus files into the _clv_input list, the list is handed to the
 * _taim3u8srv service for conversion, and the results in the app folder are shown in the _xclv
 * list with open, share and delete actions. The subs reach views through the static mostCurrent,
 * which a normal pause sets to null, and build paths from _fulllinkfolder_app, which is only
 * filled in _activity_create. A remote text file is fetched at start, and _jobdone reads its lines
 * to set links, ad ids and the _fullads flag; totalSpace, busySpace and intnt at the end are
 * called by name through JavaObject wrappers.
 */
package belritor.music.opus.to.mp3.converter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance whose views the static subs use. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set, so code running while the activity is paused cannot rely
	 * on it.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width. Every onCreate resets it to false,
	 * so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first instance
	 * created in this process and is cleared right after that event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process,
     * even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and kept across activity instances. Every event
	 * and hook goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume uses
	 * that to tell first creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing, so a new onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Decides whether _show_full_ads shows anything. Only _jobdone changes it, from index 9 of the
     * fetched lines.
     */
    public static boolean _fullads = false;
public static String _dinhdangxuat = "";
public static B4XViewWrapper.XUI _xui = null;
public static String _link_privacy = "";
public static String _link_dev_app = "";
public static anywheresoftware.b4a.objects.collections.Map _gifscache = null;
public static String _folderapp = "";
/**
 * Full path of the output folder. It stays empty until _activity_create sets it; _deletefile,
 * _listfilesbydate, _sharefile and _addfiletouser_album all build paths from it.
 */
public static String _fulllinkfolder_app = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Row height of the last row built: 80 dip from _create_item_list_file or 150 dip from
 * _create_item_list_media. Each call overwrites it.
 */
public static int _rowheight = 0;

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made current before anything else, so the helper calls below and WaitForLayout see this
        // instance.
        mostCurrent = this;
        // processBA is null only on the first creation in the process. It is then built once,
        // loads the sub table from this class, and records the display density used to scale
        // layouts.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "belritor.music.opus.to.mp3.converter", "belritor.music.opus.to.mp3.converter.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finishes an older instance that is still alive, so only one copy of
			// the screen runs.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to any previous instance's BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // WaitForLayout is posted here only when the starter helper returns true. The 5 ms delay
        // gives the root view time to be measured.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a size, pins its layout params to that size,
	 * and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A previous run already completed the first layout, so the loop ends.
			if (afterFirstLayout)
				return;
			// No current instance, for example after a pause, so there is nothing to lay out.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view is not measured yet, so the check runs again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the layout params with the measured pixel size, so the root keeps exactly
			// that size afterwards.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the wait; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "belritor.music.opus.to.mp3.converter", "belritor.music.opus.to.mp3.converter.main");
        
        // Held weakly so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only when the runtime reports shell mode are SHELL (for the first instance only) and
        // CREATE raised and the ActivityWrapper reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "belritor.music.opus.to.mp3.converter.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters. Process globals run first, and only once. _globals then makes fresh
        // per-instance objects, and activity_create reads _rp and _folderapp and fills the views
        // from layout 1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can pause or replace this instance, for example by starting another
		// activity. Resume is then left to a later onResume, which finds activityBA set.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so that onCreateOptionsMenu runs again and picks up items added
        // during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Items are collected here and only appear once onCreateOptionsMenu builds the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false, and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar go into the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click event name is the item's event name in lower case plus _click; an event
			// name of Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Items other than the action bar home button fall through to the framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when an activity_windowfocuschanged sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Used as the target module in _fetch_data_online, so the finished HTTP job is delivered to
     * this class.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached answers from subExists; null means the sub has not been looked up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, Back is reported as consumed at once and activity_keypress runs
			// from a posted message, after onKeyDown has returned.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub directly; a consumed result stops the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			// The result is ignored because onKeyDown already reported the key as consumed.
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or True result counts as consumed. Only False on Back finishes the activity,
			// and False on any other key falls through. Here _activity_keypress always returns
			// True for Back, so the pressback module decides when to exit.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As in onKeyDown, a null or True result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the first layout is still pending, so no pause is raised for an
        // instance that never raised create.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            // UserClosed is isFinishing: true when the activity is finishing, false when it only
            // goes to the background.
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        else {
            
            // In the dontPause path the pause event is still raised, but the activity stays
            // current and is not marked paused.
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        // Clearing mostCurrent makes the background checks in WaitForLayout and ResumeMessage see
        // the activity as gone.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current as soon as it resumes, before the posted resume message
        // runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The event is posted, so activity_resume runs after this onResume and its hook have
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped if the activity paused again (mostCurrent null) or another instance became
			// current before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the full result; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which reaches _globals and creates this instance's wrapper objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
    	int[] grantResults) {
        // permissions and grantResults are parallel arrays: entry i of one belongs to entry i of
        // the other.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission raises its own activity_permissionresult event.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Raised through the runtime's cross-thread path, so the sub runs after this callback
            // has returned.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True only while main is current, meaning it has been created and is not in a normal pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

public anywheresoftware.b4a.keywords.Common __c = null;
public belritor.music.opus.to.mp3.converter.materialfiledialogs _openmaterialfiledialogs = null;
public de.donmanfred.FilePickerDialogWrapper _filepicker_opusshow = null;
public de.donmanfred.UniversalImageLoader _il = null;
public de.donmanfred.uilOptions _iloptions = null;
public com.rootsoft.rspopupmenu.RSPopupMenu _popupmenu2 = null;
public tastytoastwrapper.tastytoastWrapper _tt = null;
public de.donmanfred.UniversalImageLoader _il_circle = null;
public de.donmanfred.uilOptions _iloptions_circle = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdmenu = null;
public com.rootsoft.rspopupmenu.RSPopupMenu _popupmenu = null;
public de.donmanfred.BottomNavigationViewWrapper _navigation1 = null;
public com.datasteam.b4a.controls.AnimatedGifViewWrapper _animatedgifview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfakeads = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_album = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_download = null;
public de.donmanfred.BottomNavigationItemWrapper _item1 = null;
public de.donmanfred.BottomNavigationItemWrapper _item2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bannerads = null;
public b4a.example3.customlistview _xclv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_downloadmain = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dl_img_thumb = null;
public anywheresoftware.b4a.objects.LabelWrapper _dl_lbl_title = null;
public anywheresoftware.b4a.objects.LabelWrapper _dl_lbl_des = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dl_btn_menu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_dl_item = null;
public belritor.music.opus.to.mp3.converter.pressbacktoexit _pressback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmd_openapp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titleapp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_currentdown = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_convert = null;
public b4a.example3.customlistview _clv_input = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_itemfolder = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_itemfile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdremoveitem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblguidefirst = null;
public belritor.music.opus.to.mp3.converter.starter _starter = null;
public belritor.music.opus.to.mp3.converter.sharelib _sharelib = null;
public belritor.music.opus.to.mp3.converter.statemanager _statemanager = null;
public belritor.music.opus.to.mp3.converter.taim3u8srv _taim3u8srv = null;
public belritor.music.opus.to.mp3.converter.b4xcollections _b4xcollections = null;
public belritor.music.opus.to.mp3.converter.httputils2service _httputils2service = null;
/**
 * A file name paired with its last-modified time in milliseconds. _listfilesbydate builds these
 * and sorts them on Time.
 */
public static class _fileandtime{
public boolean IsInitialized;
public String Name;
public long Time;

public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Sets up the screen once the layout is measured. Everything after LoadLayout depends on the views
 * it binds.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The back-to-exit helper is set up first because _activity_keypress calls _taptoclose on every
// Back press.
mostCurrent._pressback._initialize(processBA,BA.ObjectToString("Press Back again to exit"));
// Loading layout 1 fills view fields such as _navigation1, _btn_convert and _clv_input. Every view
// access below must come after this line.
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._taim3u8srv.getObject()));
// Starts the remote data download. Its result arrives later in _jobdone, which also sets up the ad
// views.
_fetch_data_online();
mostCurrent._lbl_titleapp.setText(BA.ObjectToCharSequence((anywheresoftware.b4a.keywords.Common.Application.getLabelName())));
_init_image_loader();
mostCurrent._animatedgifview1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gifads.gif",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._navigation1.setItemActiveColorWithoutColoredBackground(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._navigation1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._navigation1.isColoredBackground(anywheresoftware.b4a.keywords.Common.True);
// Tab 0 is Convert and tab 1 is Files. _navigation1_onnavigationitemclick depends on this order.
mostCurrent._item1.Initialize(processBA,"Convert",anywheresoftware.b4a.keywords.Common.Colors.White,"downloadicon2");
mostCurrent._navigation1.addTab(mostCurrent._item1.getObject());
mostCurrent._item2.Initialize(processBA,"Files",anywheresoftware.b4a.keywords.Common.Colors.White,"albumicon2");
mostCurrent._navigation1.addTab(mostCurrent._item2.getObject());
mostCurrent._navigation1.isWithText(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._navigation1.setTextActiveSize((float) (23));
mostCurrent._navigation1.setTextInactiveSize((float) (18));
// Must run before _hopthoai_thongtinodia calls totalSpace and busySpace through _nativeme.
mostCurrent._nativeme.InitializeContext(processBA);
// Puts the Convert tab into its empty starting state.
_batdauchuyenfilemoi();
// Recomputed on every create. Subs that list, delete, share or scan files all combine names with
// this path.
_fulllinkfolder_app = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_folderapp;
// Without write permission the explanation dialog appears, and the folder is made later in
// _activity_permissionresult. With permission the folder is made now.
if ((anywheresoftware.b4a.keywords.Common.Not(_rp.Check(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)))) { 
_dialog_request_permission();
 }else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folderapp);
anywheresoftware.b4a.keywords.Common.LogImpl("1262173","Da duoc cap quyen roi sao?",0);
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is always consumed. _taptoclose handles it, and returning True keeps HandleKeyDelayed from
// finishing the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._pressback._taptoclose();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Other keys return False, so the default key handling runs.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only the write-storage permission is handled. A denial shows the explanation dialog again, so
// the user is asked until they grant it or close the dialog without OK.
if ((_permission).equals(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) { 
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
_dialog_request_permission();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("11179656","Da duoc cap quyen va tao thu muc luon",0);
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folderapp);
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _addfiletouser_album(String _path) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _mediascanner = null;
Object _jo = null;
// _path is a name relative to the app folder; song.mp3 becomes the app folder path followed by
// /song.mp3.
_path = anywheresoftware.b4a.keywords.Common.File.Combine(_fulllinkfolder_app,_path);
// API 18 and older still accept the media scanner broadcast
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<=18) { 
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_path);
anywheresoftware.b4a.phone.Phone.SendBroadcastIntent((android.content.Intent)(_intent1.getObject()));
 }else {
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_mediascanner = new anywheresoftware.b4j.object.JavaObject();
_mediascanner.InitializeStatic("android.media.MediaScannerConnection");
// The listener is a proxy whose calls are raised as the ScanCompleted event and handled in
// _scancompleted_event.
_jo = _mediascanner.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",anywheresoftware.b4a.keywords.Common.Null);
// scanFile takes the context, one-entry arrays of paths and MIME types, and the listener.
_mediascanner.RunMethod("scanFile",new Object[]{(Object)(_context.getObject()),(Object)(new String[]{_path}),(Object)(new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)}),_jo});
 };
return "";
}
/**
 * Menu.add takes (groupId, itemId, order, title), so every item lands in group 0 and _itemid is
 * the id that the click handler receives. The ids tested in _popupmenu_menuitemclick and
 * _popupmenu2_menuitemclick must therefore match the _itemid arguments.
 */
public static String  _addmenuitem(com.rootsoft.rspopupmenu.RSPopupMenu _popmenu,int _itemid,int _order,String _item,int _forecolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _men = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// The popup is wrapped in a JavaObject so that its underlying Android Menu can be reached.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo,(java.lang.Object)(_popmenu.getObject()));
_men = new anywheresoftware.b4j.object.JavaObject();
_men = _jo.RunMethodJO("getMenu",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// The title is the styled text from _createfastring, so a FontAwesome character at the start
// renders as an icon.
_men.RunMethod("add",new Object[]{(Object)(0),(Object)(_itemid),(Object)(_order),(Object)(_createfastring(_item,_forecolor).getObject())});
return "";
}
public static String  _alertdialog_oncancel() throws Exception{
return "";
}
public static String  _alertdialog_onclick(int _requestid,int _result) throws Exception{
// Only Yes deletes. The name comes from the _xclv tag set in _dl_btn_menu_click, so that tag must
// still refer to the row whose menu opened the dialog. The list is rebuilt afterwards to drop the
// row.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_deletefile(BA.ObjectToString(mostCurrent._xclv._asview().getTag()));
_hien_thi_downloaded_files();
 };
return "";
}
public static String  _alertdialogxinsao_onclick(int _requestid,int _result) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _market = null;
// 5 Stars (positive) opens the store listing for this package.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_market.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_market.getObject()));
 };
// 1-4 Stars (negative) opens a feedback email instead.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._sharelib._emailfeedback(mostCurrent.activityBA,("Suggest for app "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()),"Suggest:");
 };
// The neutral Cancel button reports DialogResponse.CANCEL and triggers _show_full_ads.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_show_full_ads();
 };
// The toast appears after every button.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(("Thank you !!")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Resets the Convert tab: the guide label is shown, the select button is visible, Convert is
 * hidden, and the input list is enabled and emptied.
 */
public static String  _batdauchuyenfilemoi() throws Exception{
mostCurrent._lblguidefirst.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_downloadmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_convert.setVisible(anywheresoftware.b4a.keywords.Common.False);
// This exact text (character, two spaces, Select Files) is compared in _btn_downloadmain_click, so
// both places must change together.
mostCurrent._btn_downloadmain.setText(BA.ObjectToCharSequence((anywheresoftware.b4a.keywords.Common.Chr((int) (0xf115)))+"  Select Files"));
// Re-enabling the list lets _cmdremoveitem_click remove rows again after a conversion.
mostCurrent._clv_input._asview().setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_input._clear();
return "";
}
public static String  _bbcodeview1_linkclicked(String _url) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_url));
return "";
}
/**
 * Queues every listed file in the service and locks the list while conversion runs.
 */
public static String  _btn_convert_click() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapvao = null;
mostCurrent._btn_convert.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The service's list is cleared first, so only the files shown now are queued.
mostCurrent._taim3u8srv._danhsachfile.Clear();
// A disabled list makes _cmdremoveitem_click ignore remove taps until _batdauchuyenfilemoi enables
// it again.
mostCurrent._clv_input._asview().setEnabled(anywheresoftware.b4a.keywords.Common.False);
{
final int step4 = 1;
// The limit is size minus 1. For an empty list it is -1, and the loop body never runs.
final int limit4 = (int) (mostCurrent._clv_input._getsize()-1);
_i = (int) (0) ;
for (;_i <=limit4 ;_i = _i + step4 ) {
_mapvao = new anywheresoftware.b4a.objects.collections.Map();
_mapvao.Initialize();
// Each row's value is the thumuc/tenfile map stored when the row was added. It is wrapped again
// and that same map goes into the service list.
_mapvao = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._clv_input._getvalue(_i))));
mostCurrent._taim3u8srv._danhsachfile.Add((Object)(_mapvao.getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("14521997","Tat ca da xibg i day",0);
// The service is called only when at least one file is queued. CallSubDelayed runs
// thuchienchuyendoilist after this sub returns.
if (mostCurrent._clv_input._getsize()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._taim3u8srv.getObject()),"thuchienchuyendoilist");
anywheresoftware.b4a.keywords.Common.LogImpl("14522000","Thuchien chuyen doi ben service",0);
 };
return "";
}
public static String  _btn_downloadmain_click() throws Exception{
// The button text doubles as a mode flag. Any text other than the Select Files text, such as New
// Convert after a run, resets the screen; the Select Files text opens the picker behind the
// permission check.
if ((mostCurrent._btn_downloadmain.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf115)))+"  Select Files")==false) { 
_batdauchuyenfilemoi();
 }else {
_tienhanhchonfile();
 };
return "";
}
/**
 * Writes _content into view 0 of row _thutu in _clv_input. The row layout must have a label as its
 * first view, and _thutu must be a valid index.
 */
public static String  _capnhat_lblstatus(int _thutu,String _content) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lb, (android.widget.TextView)(mostCurrent._clv_input._getpanel(_thutu).GetView((int) (0)).getObject())));
_lb.setText(BA.ObjectToCharSequence(_content));
return "";
}
/**
 * Reuses the guide label as a status line and makes sure it is visible.
 */
public static String  _capnhatchuyendoi(String _content) throws Exception{
mostCurrent._lblguidefirst.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblguidefirst.setText(BA.ObjectToCharSequence(_content));
return "";
}
/**
 * Returns True if _clv_input already holds a row whose thumuc and tenfile both match. The same
 * name in two folders counts as two files: {Music, a.opus} against a row {Download, a.opus} gives
 * False. An empty list gives False.
 */
public static boolean  _checkmapdathemchua(anywheresoftware.b4a.objects.collections.Map _coppare) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapin = null;
boolean _trave = false;
int _i = 0;
_mapin = new anywheresoftware.b4a.objects.collections.Map();
_trave = false;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._clv_input._getsize()-1);
_i = (int) (0) ;
for (;_i <=limit3 ;_i = _i + step3 ) {
_mapin.Initialize();
_mapin = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._clv_input._getvalue(_i))));
// Every row value must contain both keys, as the rows added in this class do. The scan stops at
// the first match.
if (((_mapin.Get((Object)("thumuc"))).equals(_coppare.Get((Object)("thumuc")))) && ((_mapin.Get((Object)("tenfile"))).equals(_coppare.Get((Object)("tenfile"))))) { 
_trave = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (true) return _trave;
return false;
}
/**
 * Opens the file picker for .opus files, starting at the external storage root.
 */
public static String  _chonfile() throws Exception{
de.donmanfred.DialogPropertiesWrapper _properties = null;
_properties = new de.donmanfred.DialogPropertiesWrapper();
_properties.Initialize(processBA,"",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),1,0,new String[]{".opus"});
// The event prefix filepicker_opusshow routes the chosen paths to
// _filepicker_opusshow_onselectedfilepaths.
mostCurrent._filepicker_opusshow.Initialize(mostCurrent.activityBA,"filepicker_opusshow");
mostCurrent._filepicker_opusshow.setProperties(_properties.getObject());
mostCurrent._filepicker_opusshow.show();
return "";
}
public static void  _chonfile_old() throws Exception{
ResumableSub_chonfile_old rsub = new ResumableSub_chonfile_old(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_chonfile_old extends BA.ResumableSub {
public ResumableSub_chonfile_old(belritor.music.opus.to.mp3.converter.main parent) {
this.parent = parent;
}
belritor.music.opus.to.mp3.converter.main parent;
int limit39;
int step39;
String _tmchon = "";
String _tfchon = "";
anywheresoftware.b4a.objects.collections.Map _mapfilegui = null;
anywheresoftware.b4a.objects.collections.Map _mapfilechon = null;
String[] _mangfile = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapvao = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._openmaterialfiledialogs._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),".opus",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"OK");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 21;
return;
case 21:
this.state = 1;
mostCurrent._openmaterialfiledialogs._dialogrect.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._openmaterialfiledialogs._dialogrect.setRight((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
mostCurrent._openmaterialfiledialogs._dialogrect.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
mostCurrent._openmaterialfiledialogs._dialogrect.setBottom((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
mostCurrent._openmaterialfiledialogs._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238));
mostCurrent._openmaterialfiledialogs._bordercolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238));
mostCurrent._openmaterialfiledialogs._fastscrollenabled = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._openmaterialfiledialogs._foldertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._openmaterialfiledialogs._filetextcolor1 = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._openmaterialfiledialogs._filetextcolor2 = anywheresoftware.b4a.keywords.Common.Colors.Gray;
mostCurrent._openmaterialfiledialogs._dividercolor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._openmaterialfiledialogs._explorermulti();
if (true) break;

case 1:
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._openmaterialfiledialogs._selection.Canceled || mostCurrent._openmaterialfiledialogs._selection.ChosenFile.equals(""))) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
_tmchon = "";
_tfchon = "";
_tmchon = mostCurrent._openmaterialfiledialogs._selection.ChosenPath;
_tfchon = mostCurrent._openmaterialfiledialogs._selection.ChosenFile;
anywheresoftware.b4a.keywords.Common.LogImpl("1655383","co the lay thang luon o day",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1655384",_tmchon+"/"+_tfchon,0);
if (true) break;

case 4:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.File.Size(_tmchon,_tfchon)>500*1024*1024) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Sorry because our server is limit, file size now max is <=500MB"+"\n"+"Please use other file or split it to convert")),BA.ObjectToCharSequence(("File is too large >500MB")),mostCurrent.activityBA);
if (true) break;

case 8:
this.state = 9;
_mapfilegui = new anywheresoftware.b4a.objects.collections.Map();
_mapfilegui.Initialize();
_mapfilegui.Put((Object)("folder"),(Object)(_tmchon));
_mapfilegui.Put((Object)("filename"),(Object)(_tfchon));
mostCurrent._btn_convert.setTag(_mapfilegui.getObject());
_mapfilechon = new anywheresoftware.b4a.objects.collections.Map();
_mapfilechon.Initialize();
_mapfilechon.Put((Object)("folder"),(Object)(_tmchon));
_mapfilechon.Put((Object)("filename"),(Object)(_tfchon));
mostCurrent._pnl_currentdown.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblguidefirst.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_convert.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mangfile = new String[(int) (0)];
java.util.Arrays.fill(_mangfile,"");
_mangfile = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_tfchon);
if (true) break;

case 9:
this.state = 16;
step39 = 1;
limit39 = (int) (_mangfile.length-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 11:
this.state = 12;
_mapvao = new anywheresoftware.b4a.objects.collections.Map();
_mapvao.Initialize();
_mapvao.Put((Object)("thumuc"),(Object)(_tmchon));
_mapvao.Put((Object)("tenfile"),(Object)(_mangfile[_i]));
if (true) break;

case 12:
this.state = 15;
if (_checkmapdathemchua(_mapvao)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
mostCurrent._clv_input._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_create_item_list_file(_tmchon,_mangfile[_i],mostCurrent._clv_input._asview().getWidth()).getObject()))),(Object)(_mapvao.getObject()));
 if (true) break;

case 15:
this.state = 23;
;
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
mostCurrent._tt.showErrorToast("Please select OPUS file to convert to MP3");
 if (true) break;

case 20:
this.state = -1;
_show_full_ads();
if (true) break;

case 22:
this.state = 16;
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 11;
if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step39)) ;
if (true) break;
            }
        }
    }
}
public static String  _chuyentab0() throws Exception{
mostCurrent._navigation1.selectTab((int) (0));
return "";
}
public static String  _chuyentab1() throws Exception{
mostCurrent._pnl_currentdown.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._navigation1.selectTab((int) (1));
return "";
}
public static String  _cmd_openapp_click() throws Exception{
_hopthoai_mofamilyads();
return "";
}
/**
 * Rebuilds the popup on every tap, anchored to the menu button. The PopupMenu prefix sends clicks
 * to _popupmenu_menuitemclick.
 */
public static String  _cmdmenu_click() throws Exception{
mostCurrent._popupmenu.Initialize(mostCurrent.activityBA,"PopupMenu",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cmdmenu.getObject()))));
// Id and order are separate arguments: order sets the position, and the id selects the branch in
// _popupmenu_menuitemclick.
_addmenuitem(mostCurrent._popupmenu,(int) (0),(int) (0),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0f6)))+"  Convert new files",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu,(int) (2),(int) (3),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1e0)))+"  Share App",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu,(int) (3),(int) (4),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf005)))+"  Rate app",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu,(int) (4),(int) (5),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf27a)))+"  Feedback",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu,(int) (5),(int) (6),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf06e)))+"  Privacy Policy",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu,(int) (7),(int) (7),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf009)))+"  Other Apps",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu,(int) (8),(int) (8),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07b)))+"  App Directory",anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._popupmenu.Show();
return "";
}
public static String  _cmdremoveitem_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
// Removal is allowed only while the list is enabled, that is, before Convert is pressed.
if (mostCurrent._clv_input._asview().getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Sender is the tapped button. The _cmdremoveitem field holds only the button of the most recently
// built row, so the sender is what finds the right index.
_xview = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_xview, anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._clv_input._removeat(mostCurrent._clv_input._getitemfromview(_xview));
 };
return "";
}
/**
 * Builds one input row: an 80 dip panel of width _chieudai, loaded with item_listtoconvert and
 * tagged with a thumuc/tenfile map.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _create_item_list_file(String _folder,String _filename,int _chieudai) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
anywheresoftware.b4a.objects.collections.Map _mapinfo = null;
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xview = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_mapinfo = new anywheresoftware.b4a.objects.collections.Map();
_mapinfo.Initialize();
_mapinfo.Put((Object)("thumuc"),(Object)(_folder));
_mapinfo.Put((Object)("tenfile"),(Object)(_filename));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
// The panel gets its size before LoadLayout, so the row layout is placed against the real width
// and height.
_xview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_chieudai,_rowheight);
// LoadLayout rebinds _lbl_itemfile, _lbl_itemfolder and _cmdremoveitem to this row's views, so
// those fields are used right after it.
_xview.LoadLayout("item_listtoconvert",mostCurrent.activityBA);
_xview.setTag(_mapinfo.getObject());
mostCurrent._cmdremoveitem.setTag(_mapinfo.getObject());
// One line each keeps both labels inside the fixed 80 dip row.
_setlines(mostCurrent._lbl_itemfile,(int) (1));
_setlines(mostCurrent._lbl_itemfolder,(int) (1));
mostCurrent._lbl_itemfile.setText(BA.ObjectToCharSequence(_filename));
mostCurrent._lbl_itemfolder.setText(BA.ObjectToCharSequence(_folder));
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xview.getObject()));
return null;
}
/**
 * Builds one Files row: 150 dip high, loaded from item_dl, with the file name as the tag on both
 * the panel and the menu button.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _create_item_list_media(String _filename,String _description,int _chieudai) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xview = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150));
_xview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_chieudai,_rowheight);
_xview.LoadLayout("item_dl",mostCurrent.activityBA);
_xview.setTag((Object)(_filename));
// _dl_btn_menu_click reads this tag to know which file the menu belongs to.
mostCurrent._dl_btn_menu.setTag((Object)(_filename));
_setlines(mostCurrent._dl_lbl_title,(int) (1));
// The description may take three lines; the title keeps to one.
_setlines(mostCurrent._dl_lbl_des,(int) (3));
mostCurrent._dl_lbl_title.setText(BA.ObjectToCharSequence(_filename));
mostCurrent._dl_lbl_des.setText(BA.ObjectToCharSequence(_description));
try {
// Only names ending in .mp3, in any case, get the bundled mp3.png thumbnail, sampled to about 70
// dip. Other files keep the image set by the layout.
if (_filename.toLowerCase().endsWith(".mp3")) { 
mostCurrent._dl_img_thumb.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mp3.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))).getObject());
 };
 } 
       catch (Exception e20) {
			// A failed bitmap load is recorded as the last exception, and the row is still
			// returned.
			processBA.setLastException(e20); };
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xview.getObject()));
return null;
}
/**
 * Applies one colour, the FontAwesome typeface and 1.1 times relative size to the whole text. For
 * a 20-character text all three spans cover 0 to 20.
 */
public static anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString  _createfastring(String _content,int _color) throws Exception{
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rsb_fav = null;
_rsb_fav = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rsb_fav.Initialize(BA.ObjectToCharSequence(_content));
_rsb_fav.Color(_color,(int) (0),_rsb_fav.getLength()).TypefaceCustom(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME(),(int) (0),_rsb_fav.getLength()).RelativeSize((float) (1.1),(int) (0),_rsb_fav.getLength());
if (true) return _rsb_fav;
return null;
}
/**
 * Switches to the Files tab, asks for a rating and hides Convert. It changes the main button text
 * so the next tap resets the screen through _btn_downloadmain_click, then offers a full-screen ad.
 */
public static String  _dahoantatchuyendoi() throws Exception{
_chuyentab1();
_xin5sao();
mostCurrent._btn_convert.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_downloadmain.setText(BA.ObjectToCharSequence((anywheresoftware.b4a.keywords.Common.Chr((int) (0xf064)))+"New Convert"));
_show_full_ads();
return "";
}
/**
 * Deletes a file by name from the app folder. Any error is stored as the last exception and
 * otherwise ignored.
 */
public static String  _deletefile(String _filename) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.File.Delete(_fulllinkfolder_app,_filename);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
return "";
}
/**
 * Shows the explanation and waits for msgbox_result. Only OK triggers the system request, whose
 * answer arrives in activity_permissionresult. Back or a tap outside dismisses it.
 */
public static void  _dialog_request_permission() throws Exception{
ResumableSub_dialog_request_permission rsub = new ResumableSub_dialog_request_permission(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_dialog_request_permission extends BA.ResumableSub {
public ResumableSub_dialog_request_permission(belritor.music.opus.to.mp3.converter.main parent) {
this.parent = parent;
}
belritor.music.opus.to.mp3.converter.main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step of the sub. state holds the next step, and a return inside a case
    // suspends it until the runtime calls resume again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(("Because app need to save converted file on your phone! So app need this permission! Please allow it to app can work")),BA.ObjectToCharSequence(("Please allow permission to save file")),"OK","","",anywheresoftware.b4a.keywords.Common.Application.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.True);
// WaitFor suspends here. resume is called again with result[0] set to the pressed button, and the
// sub continues at state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] is the DialogResponse value delivered through msgbox_result.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
main._rp.CheckAndRequest(processBA,main._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Opens the per-file menu for the tapped row. It copies the row's file name onto the _xclv view
 * tag so that the menu and delete handlers can read it later.
 */
public static String  _dl_btn_menu_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the tapped row button, whose tag was set in _create_item_list_media.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._xclv._asview().setTag(_btn.getTag());
mostCurrent._popupmenu2.Initialize(mostCurrent.activityBA,"PopupMenu2",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn.getObject()))));
// Ids 3, 4 and 5 match the Open, Share and Delete branches in _popupmenu2_menuitemclick.
_addmenuitem(mostCurrent._popupmenu2,(int) (3),(int) (3),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07c)))+"  Open",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu2,(int) (4),(int) (4),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1e0)))+"  Share",anywheresoftware.b4a.keywords.Common.Colors.Black);
_addmenuitem(mostCurrent._popupmenu2,(int) (5),(int) (5),(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1f8)))+"  Delete",anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._popupmenu2.Show();
return "";
}
/**
 * Starts the remote data download. The job name fetch_data_online is the one _jobdone checks.
 */
public static String  _fetch_data_online() throws Exception{
belritor.music.opus.to.mp3.converter.httpjob _myjob = null;
try {
_myjob = new belritor.music.opus.to.mp3.converter.httpjob();
_myjob._initialize(processBA,"fetch_data_online",main.getObject());
// The timeout is 5*60*1000 = 300,000 ms, five minutes.
_myjob._getrequest().setTimeout((int) (5*60*1000));
_myjob._download(("https://data.example/download"));
 } 
       catch (Exception e6) {
			// If the job cannot be started, a toast is shown and _jobdone is not reached for this
			// job.
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(("An error occurred, please try again")),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Takes the picker's paths, adds each acceptable file to _clv_input once, and closes the picker.
 * An empty array only closes it.
 */
public static String  _filepicker_opusshow_onselectedfilepaths(String[] _filepaths) throws Exception{
String _thumuc = "";
String _tenfile = "";
anywheresoftware.b4a.objects.collections.Map _mapvao = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1458753","FilePicker_onSelectedFilePaths("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filepaths.length))+")",0);
{
final int step3 = 1;
final int limit3 = (int) (_filepaths.length-1);
_i = (int) (0) ;
for (;_i <=limit3 ;_i = _i + step3 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("1458755",(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filepaths[_i]))),0);
_thumuc = "";
_tenfile = "";
// /storage/emulated/0/Music/a.opus splits into thumuc /storage/emulated/0/Music and tenfile
// a.opus.
_thumuc = _getpathfiledirectory(_filepaths[_i]);
_tenfile = _getfilenamestring(_filepaths[_i]);
anywheresoftware.b4a.keywords.Common.LogImpl("1458762","co the lay thang luon o day",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1458763",_thumuc+"/"+_tenfile,0);
// 500*1024*1024 = 524,288,000 bytes. A larger file is reported and skipped, and the rest of the
// selection is still processed.
if (anywheresoftware.b4a.keywords.Common.File.Size(_thumuc,_tenfile)>500*1024*1024) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(("Sorry because our server is limit, file size now max is <=500MB")),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Sorry because our server is limit, file size now max is <=500MB"+"\n"+"Please use other file or split it to convert")),BA.ObjectToCharSequence(("File is too large >500MB")),mostCurrent.activityBA);
 }else {
// The panel and Convert button are shown before the duplicate check, so they appear even when
// every chosen file is already listed.
mostCurrent._pnl_currentdown.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblguidefirst.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_convert.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mapvao = new anywheresoftware.b4a.objects.collections.Map();
_mapvao.Initialize();
_mapvao.Put((Object)("thumuc"),(Object)(_thumuc));
_mapvao.Put((Object)("tenfile"),(Object)(_tenfile));
// Duplicates are skipped, including a path repeated within this same selection, because the
// earlier copy is already in the list.
if (_checkmapdathemchua(_mapvao)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._clv_input._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_create_item_list_file(_thumuc,_tenfile,mostCurrent._clv_input._asview().getWidth()).getObject()))),(Object)(_mapvao.getObject()));
 };
 };
 }
};
mostCurrent._filepicker_opusshow.dismiss();
return "";
}
/**
 * Draws text in FontAwesome onto a 32 dip square and returns it as a drawable, used as a dialog
 * icon.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _fontawesometobitmap(String _mytext,float _fontsize,int _textcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _bounds = null;
int _baseline = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _mybitmap = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject()));
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_v, (android.view.View)(_pnl.getObject()));
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_canvas.Initialize(_v);
_font = B4XViewWrapper.XUI.CreateFont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME(),_fontsize);
_bounds = _canvas.MeasureText(_mytext,_font);
// The baseline is chosen so the glyph's bounds are centred vertically. Example: centre 48 px,
// bounds height 60 and top -50 give 48 - 30 + 50 = 68.
_baseline = (int) ((_canvas.getTargetRect().getCenterY()-_bounds.getHeight()/(double)2-_bounds.getTop()));
// Align CENTER at the rect's centre X centres the glyph horizontally; the baseline above centres
// it vertically.
_canvas.DrawText(processBA,_mytext,_canvas.getTargetRect().getCenterX(),_baseline,_font,_textcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_b = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_b = _canvas.CreateBitmap();
_mybitmap = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_mybitmap.Initialize((android.graphics.Bitmap)(_b.getObject()));
// The canvas is released once the bitmap has been taken from it.
_canvas.Release();
if (true) return _mybitmap;
return null;
}
/**
 * Returns _dodai random characters, each a digit or a lower-case letter.
 */
public static String  _generaterandomstring(int _dodai) throws Exception{
String _resultstring = "";
int _random = 0;
_resultstring = "";
_random = 0;
while ((_resultstring).length()<_dodai) {
// Rnd(48,123) gives codes 48 to 122. A rejected code just loops again, so the string grows only
// with accepted characters.
_random = anywheresoftware.b4a.keywords.Common.Rnd((int) (48),(int) (123));
// keep only digits, upper case letters and lower case a-p
if ((_random>=48 && _random<=57) || (_random>=65 && _random<=90) || (_random>=97 && _random<=112)) { 
_resultstring = _resultstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_random));
 }
;
 }
;
// Lower-casing turns the upper-case picks into a-z, so the letters q-z appear only through them;
// A7k becomes a7k.
if (true) return _resultstring.toLowerCase();
return "";
}
/**
 * Strips the directory and the last extension: /x/song.opus gives song, and a.b.opus gives a.b.
 * The name must contain a dot.
 */
public static String  _getbasename(String _filename) throws Exception{
int _position = 0;
_filename = _getfilename(_filename);
_position = 0;
_position = _filename.lastIndexOf(".");
_filename = _filename.substring((int) (0),_position);
if (true) return _filename;
return "";
}
/**
 * Returns the text after the last dot, so song.opus gives opus. With no dot, lastIndexOf is -1,
 * the start becomes 0, and the whole name comes back.
 */
public static String  _getfileext(String _filename) throws Exception{
int _position = 0;
_position = 0;
_position = (int) (_filename.lastIndexOf(".")+1);
if (true) return _filename.substring(_position);
return "";
}
/**
 * Returns the text after the last slash, so /a/b.opus gives b.opus. Without a slash the whole
 * string comes back.
 */
public static String  _getfilename(String _filepath) throws Exception{
if (true) return _filepath.substring((int) (_filepath.lastIndexOf("/")+1));
return "";
}
/**
 * Gives the same result as _getfilename.
 */
public static String  _getfilenamestring(String _filepath) throws Exception{
if (true) return _filepath.substring((int) (_filepath.lastIndexOf("/")+1));
return "";
}
/**
 * /a/b.opus gives /a. A trailing slash is dropped first, so /a/b/ gives /a/b, and / stays /. The
 * path must contain a slash.
 */
public static String  _getpathfiledirectory(String _filepath) throws Exception{
String _partpath = "";
int _lastindex = 0;
_partpath = "";
if ((_filepath).equals("/")) { 
_partpath = "/";
 }else {
if (_filepath.lastIndexOf("/")==_filepath.length()-1) { 
_partpath = _filepath.substring((int) (0),_filepath.lastIndexOf("/"));
 }else {
_partpath = _filepath;
 };
_lastindex = _filepath.lastIndexOf("/");
// a file directly under the root keeps "/" as its directory
_partpath = _partpath.substring((int) (0),_lastindex==0 ? 1 : _lastindex);
 };
if (true) return _partpath;
return "";
}
/**
 * Picks _count characters at random, with repeats, from _characters. The source string must not
 * be empty.
 */
public static String  _getrandomstring(String _characters,int _count) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _ii = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_ii = 0;
{
final int step3 = 1;
final int limit3 = (int) (_count-1);
_ii = (int) (0) ;
for (;_ii <=limit3 ;_ii = _ii + step3 ) {
// Rnd(0, length) gives an index from 0 to length-1, and characters may repeat.
_sb.Append(BA.ObjectToString(_characters.charAt(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_characters.length()))));
 }
};
if (true) return _sb.ToString();
return "";
}
/**
 * Creates fresh wrapper objects for this instance's fields. It runs before activity_create, and
 * the later layout load binds the view fields to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._openmaterialfiledialogs = new belritor.music.opus.to.mp3.converter.materialfiledialogs();
mostCurrent._filepicker_opusshow = new de.donmanfred.FilePickerDialogWrapper();
mostCurrent._il = new de.donmanfred.UniversalImageLoader();
mostCurrent._iloptions = new de.donmanfred.uilOptions();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._popupmenu2 = new com.rootsoft.rspopupmenu.RSPopupMenu();
mostCurrent._tt = new tastytoastwrapper.tastytoastWrapper();
mostCurrent._il = new de.donmanfred.UniversalImageLoader();
mostCurrent._iloptions = new de.donmanfred.uilOptions();
mostCurrent._il_circle = new de.donmanfred.UniversalImageLoader();
mostCurrent._iloptions_circle = new de.donmanfred.uilOptions();
mostCurrent._nativeme = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._bannerad1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._cmdmenu = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._popupmenu = new com.rootsoft.rspopupmenu.RSPopupMenu();
mostCurrent._navigation1 = new de.donmanfred.BottomNavigationViewWrapper();
mostCurrent._animatedgifview1 = new com.datasteam.b4a.controls.AnimatedGifViewWrapper();
mostCurrent._lblfakeads = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_album = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_download = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._item1 = new de.donmanfred.BottomNavigationItemWrapper();
mostCurrent._item2 = new de.donmanfred.BottomNavigationItemWrapper();
mostCurrent._pnl_bannerads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._xclv = new b4a.example3.customlistview();
mostCurrent._btn_downloadmain = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._dl_img_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dl_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dl_lbl_des = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dl_btn_menu = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_dl_item = new anywheresoftware.b4a.objects.PanelWrapper();
// _rowheight is a process field that is reset here for each new instance.
_rowheight = 0;
mostCurrent._pressback = new belritor.music.opus.to.mp3.converter.pressbacktoexit();
mostCurrent._cmd_openapp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_titleapp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_currentdown = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_convert = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clv_input = new b4a.example3.customlistview();
mostCurrent._lbl_itemfolder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_itemfile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmdremoveitem = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblguidefirst = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _taskid) throws Exception{
// Only the error body is logged.
anywheresoftware.b4a.keywords.Common.LogImpl("12555905",_response.getErrorResponse(),0);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
return "";
}
/**
 * Rebuilds the Files list from the app folder, newest first. Each row's value is the file name
 * that _xclv_itemclick receives.
 */
public static String  _hien_thi_downloaded_files() throws Exception{
anywheresoftware.b4a.objects.collections.List _listfile = null;
int _i = 0;
belritor.music.opus.to.mp3.converter.main._fileandtime _finfo = null;
mostCurrent._xclv._clear();
_listfile = new anywheresoftware.b4a.objects.collections.List();
_listfile = _listfilesbydate(_fulllinkfolder_app);
{
final int step3 = 1;
final int limit3 = (int) (_listfile.getSize()-1);
_i = (int) (0) ;
for (;_i <=limit3 ;_i = _i + step3 ) {
_finfo = new belritor.music.opus.to.mp3.converter.main._fileandtime();
_finfo = (belritor.music.opus.to.mp3.converter.main._fileandtime)(_listfile.Get(_i));
// The description is the modification time, then " - ", then the date, each in the runtime's
// current format.
mostCurrent._xclv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_create_item_list_media(_finfo.Name,BA.ObjectToString(anywheresoftware.b4a.keywords.DateTime.Time(_finfo.Time))+" - "+BA.ObjectToString(anywheresoftware.b4a.keywords.DateTime.Date(_finfo.Time)),mostCurrent._xclv._asview().getWidth()).getObject()))),(Object)(_finfo.Name));
 }
};
// Jumps to the top only when there is at least one row.
if (mostCurrent._xclv._getsize()>0) { 
mostCurrent._xclv._jumptoitem((int) (0));};
return "";
}
/**
 * Info prompt with only an OK button. The promptads prefix sends the tap to
 * _promptads_promptclick.
 */
public static String  _hopthoai_moads() throws Exception{
smm.smmpromptdialogwrapper.promptdialogwrapper _myprompt = null;
_myprompt = new smm.smmpromptdialogwrapper.promptdialogwrapper();
_myprompt.Initialize(mostCurrent.activityBA,"promptads");
_myprompt.setDialogType(_myprompt.getDIALOG_TYPE_INFO());
_myprompt.setTitle("View interesting ads");
_myprompt.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_myprompt.setContentText("My app is free so a little ads will help me more, thank you");
_myprompt.Show("OK","");
return "";
}
/**
 * Info prompt whose promptmoreapps prefix sends the tap to _promptmoreapps_promptclick.
 */
public static String  _hopthoai_mofamilyads() throws Exception{
smm.smmpromptdialogwrapper.promptdialogwrapper _myprompt = null;
_myprompt = new smm.smmpromptdialogwrapper.promptdialogwrapper();
_myprompt.Initialize(mostCurrent.activityBA,"promptmoreapps");
_myprompt.setDialogType(_myprompt.getDIALOG_TYPE_INFO());
_myprompt.setTitle("More apps");
_myprompt.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_myprompt.setContentText("View can find more our interesting apps from Store");
_myprompt.Show("OK","");
return "";
}
/**
 * Shows the output folder and the storage use as busy/total.
 */
public static String  _hopthoai_thongtinodia() throws Exception{
long _total = 0L;
long _busy = 0L;
smm.smmpromptdialogwrapper.promptdialogwrapper _myprompt = null;
_total = 0L;
// totalSpace and busySpace are the static methods at the end of this class, reached through
// _nativeme, which _activity_create initializes.
_total = (long)(BA.ObjectToLongNumber(mostCurrent._nativeme.RunMethod("totalSpace",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_busy = 0L;
_busy = (long)(BA.ObjectToLongNumber(mostCurrent._nativeme.RunMethod("busySpace",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_myprompt = new smm.smmpromptdialogwrapper.promptdialogwrapper();
_myprompt.Initialize(mostCurrent.activityBA,"promptodia");
_myprompt.setDialogType(_myprompt.getDIALOG_TYPE_INFO());
_myprompt.setTitle("Directory to save");
_myprompt.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_myprompt.setContentText("Phone/"+_folderapp+"\n"+_returnformatted(_busy,"")+_returnformatted(_total,"/")+"");
_myprompt.Show("OK","");
return "";
}
/**
 * The next interstitial is loaded as soon as one closes, so _show_full_ads can find it ready.
 */
public static String  _iad_adclosed() throws Exception{
try {
mostCurrent._iad.LoadAd();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
return "";
}
/**
 * Only logs whether the load succeeded.
 */
public static String  _iad_ready(boolean _success) throws Exception{
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("13997698","iad is ready.",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("13997701","Failed to load full screen ad: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Prepares placeholder images and two image loaders with the same caching and placeholders: one
 * draws rounded corners, the other circles.
 */
public static String  _init_image_loader() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmploading = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _loadingimaged = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpempty = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _emptyimaged = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfailded = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _failedimaged = null;
mostCurrent._tt.Initialize(processBA);
_bmploading = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_loadingimaged = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmploading.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loadingimage.png");
_loadingimaged.Initialize((android.graphics.Bitmap)(_bmploading.getObject()));
_bmpempty = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_emptyimaged = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpempty.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noimage.png");
_emptyimaged.Initialize((android.graphics.Bitmap)(_bmpempty.getObject()));
_bmpfailded = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_failedimaged = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The failure placeholder reuses noimage.png, the same file as the empty placeholder.
_bmpfailded.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noimage.png");
_failedimaged.Initialize((android.graphics.Bitmap)(_bmpfailded.getObject()));
mostCurrent._iloptions.Initialize(processBA);
mostCurrent._iloptions.bitmapConfig565().cacheInMemory(anywheresoftware.b4a.keywords.Common.True).cacheOnDisc(anywheresoftware.b4a.keywords.Common.True).delayBeforeLoading((int) (0)).RoundedBitmapDisplayer(2,2).showImageForEmptyUri(_emptyimaged.getObject()).showImageOnLoading(_loadingimaged.getObject()).showImageOnFail(_failedimaged.getObject());
mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
mostCurrent._iloptions_circle.Initialize(processBA);
mostCurrent._iloptions_circle.bitmapConfig565().cacheInMemory(anywheresoftware.b4a.keywords.Common.True).cacheOnDisc(anywheresoftware.b4a.keywords.Common.True).delayBeforeLoading((int) (0)).CircleBitmapDisplayer(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(float) (1)).showImageForEmptyUri(_emptyimaged.getObject()).showImageOnLoading(_loadingimaged.getObject()).showImageOnFail(_failedimaged.getObject());
// Both loaders use the event prefix uil.
mostCurrent._il_circle.Initialize(processBA,"uil",mostCurrent._iloptions_circle.build());
return "";
}
/**
 * Reads the fetched text as lines by index: 0 is the more-apps link; 1 is the update flag, with
 * the link at 2 and the message at 3; 4 is the offer flag, with the message at 5 and the link at
 * 6; 7 and 8 hold ad ids; 9 is the full-screen-ad flag.
 */
public static String  _jobdone(belritor.music.opus.to.mp3.converter.httpjob _j) throws Exception{
adr.stringfunctions.stringfunctions _mystringds = null;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
int _result = 0;
// A failed job skips parsing and goes straight to the ad setup with built-in strings at the end.
if (_j._success) { 
try {
if (_j._jobname.equals("fetch_data_online")) { 
_link_dev_app = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (0)];
// "1" on line 2 forces an update to a new version
if ((anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (1)]).equals("1")) { 
// Msgbox is modal, so the link at index 2 opens only after it is closed, and then the activity
// finishes.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (3)])),BA.ObjectToCharSequence(("Update new version")),mostCurrent.activityBA);
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent1.ACTION_VIEW,anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (2)]);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
mostCurrent._activity.Finish();
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// When index 4 is 1, the message at 5 is offered. OK opens the link at 6 and finishes the
// activity; Cancel carries on.
if ((anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (4)]).equals("1")) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence((anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (5)])),BA.ObjectToCharSequence(("New Interesred Apps")),"OK","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent1.ACTION_VIEW,anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (6)]);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
mostCurrent._activity.Finish();
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// A missing line throws inside the try, so fields set before that point keep their new values, and
// _fullads stays unchanged if the response stops before index 9.
if ((anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (9)]).equals("1")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("13866654","true",0);
_fullads = anywheresoftware.b4a.keywords.Common.True;
 }else {
_fullads = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("13866658","false",0);
 };
 };
_mystringds = new adr.stringfunctions.stringfunctions();
_mystringds._initialize(processBA);
_load_ads_online(_mystringds._vv3(anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (7)]),_mystringds._vv3(anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_j._getstring())[(int) (8)]));
 } 
       catch (Exception e97) {
			// Any parse error, such as a short response, falls back to the same call with built-in
			// strings, so the ad views are still created.
			processBA.setLastException(e97);
_mystringds = new adr.stringfunctions.stringfunctions();
_mystringds._initialize(processBA);
_load_ads_online(_mystringds._vv3("\u00b8\u00b0\u00b1\u00b2\u00b6\u00b8\u00b3\u00b4\u00b6\u00b0\u00ae\u00b0\u00b4\u00b7\u00b0\u00b6\u00b0\u00b7\u00b3\u00b8\u00b6\u00b6\u00b0\u00af\u00af\u00af\u00b6\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2"),_mystringds._vv3("\u00b8\u00b4\u00b8\u00b1\u00b3\u00b8\u00b7\u00af\u00b0\u00b8\u00ae\u00b0\u00b4\u00b7\u00b0\u00b6\u00b0\u00b7\u00b3\u00b8\u00b6\u00b6\u00b0\u00af\u00af\u00af\u00b6\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2"));
 };
 }else {
_mystringds = new adr.stringfunctions.stringfunctions();
_mystringds._initialize(processBA);
_load_ads_online(_mystringds._vv3("\u00b8\u00b0\u00b1\u00b2\u00b6\u00b8\u00b3\u00b4\u00b6\u00b0\u00ae\u00b0\u00b4\u00b7\u00b0\u00b6\u00b0\u00b7\u00b3\u00b8\u00b6\u00b6\u00b0\u00af\u00af\u00af\u00b6\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2"),_mystringds._vv3("\u00b8\u00b4\u00b8\u00b1\u00b3\u00b8\u00b7\u00af\u00b0\u00b8\u00ae\u00b0\u00b4\u00b7\u00b0\u00b6\u00b0\u00b7\u00b3\u00b8\u00b6\u00b6\u00b0\u00af\u00af\u00af\u00b6\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2"));
 };
return "";
}
public static String  _lblfakeads_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("12424833","Da cick ads",0);
_hopthoai_moads();
return "";
}
/**
 * Lists the directory with each entry's last-modified time, newest first. Any error, such as a
 * missing folder, returns an empty list.
 */
public static anywheresoftware.b4a.objects.collections.List  _listfilesbydate(String _dir) throws Exception{
anywheresoftware.b4a.objects.collections.List _emptylist = null;
anywheresoftware.b4a.objects.collections.List _filelist = null;
anywheresoftware.b4a.objects.collections.List _sorted = null;
int _i = 0;
belritor.music.opus.to.mp3.converter.main._fileandtime _finfo = null;
_emptylist = new anywheresoftware.b4a.objects.collections.List();
_emptylist.Initialize();
try {
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
_sorted = new anywheresoftware.b4a.objects.collections.List();
_sorted.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
for (;_i <=limit3 ;_i = _i + step3 ) {
_finfo = new belritor.music.opus.to.mp3.converter.main._fileandtime();
_finfo.Name = BA.ObjectToString(_filelist.Get(_i));
_finfo.Time = anywheresoftware.b4a.keywords.Common.File.LastModified(_dir,_finfo.Name);
_sorted.Add((Object)(_finfo));
 }
};
// Sorting on Time with ascending False puts the largest time first: a at 2000 and b at 1000 give
// [a, b].
_sorted.SortType("Time",anywheresoftware.b4a.keywords.Common.False);
if (true) return _sorted;
 } 
       catch (Exception e14) {
			processBA.setLastException(e14); };
if (true) return _emptylist;
return null;
}
/**
 * Creates both banners and the interstitial, places them and loads ads. _id1 serves both banners
 * and _id2 the interstitial.
 */
public static String  _load_ads_online(String _id1,String _id2) throws Exception{
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",_id1,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
mostCurrent._bannerad1.Initialize2(mostCurrent.activityBA,"BannerAd1",_id1,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",_id2);
// The banner panel is the ad height plus 1 dip.
mostCurrent._pnl_bannerads.setHeight(_travechieucaoadmob()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._bannerad.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The Convert-tab banner spans the full width minus 4 dip; the Files-tab banner below spans the
// full width.
mostCurrent._pnl_bannerads.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_travechieucaoadmob());
mostCurrent._bannerad.LoadAd();
mostCurrent._bannerad1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnl_album.AddView((android.view.View)(mostCurrent._bannerad1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_travechieucaoadmob());
// The Files list moves below the second banner and fills the rest of _pnl_album. With a 1000 px
// panel, a 150 px banner and 1 dip = 3 px, the top is 153 and the height 847.
mostCurrent._xclv._asview().setTop(_travechieucaoadmob()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._xclv._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._xclv._asview().setHeight((int) (mostCurrent._pnl_album.getHeight()-mostCurrent._xclv._asview().getTop()));
mostCurrent._bannerad1.LoadAd();
mostCurrent._iad.LoadAd();
return "";
}
public static String  _load_banner() throws Exception{
mostCurrent._bannerad.LoadAd();
mostCurrent._bannerad1.LoadAd();
return "";
}
/**
 * Tab 0 shows the Convert panel. Tab 1 shows the Files panel and rereads the folder each time it
 * is selected.
 */
public static String  _navigation1_onnavigationitemclick(int _position) throws Exception{
if (_position==0) { 
mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_album.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_position==1) { 
mostCurrent._pnl_album.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_download.setVisible(anywheresoftware.b4a.keywords.Common.False);
_hien_thi_downloaded_files();
 };
return "";
}
public static String  _numberprogressbar1_onprogresschange(int _currentvalue,int _maxvalue) throws Exception{
return "";
}
public static String  _popupmenu_dismiss() throws Exception{
return "";
}
/**
 * Item ids are the _itemid values passed in _cmdmenu_click. Returning False leaves the menu's
 * default handling in place.
 */
public static boolean  _popupmenu_menuitemclick(int _itemid) throws Exception{
if (_itemid==9) { 
anywheresoftware.b4a.keywords.Common.LogImpl("12162690","Gui email xin y kien",0);
mostCurrent._sharelib._emailfeedback(mostCurrent.activityBA,("Report DCMA for app : "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()),"Report DCMA for app ");
 };
// Convert new files returns to tab 0 and resets the input list.
if (_itemid==0) { 
mostCurrent._navigation1.selectTab((int) (0));
_batdauchuyenfilemoi();
 };
// The share text goes through _sharemessage with the chooser tag.
if (_itemid==2) { 
_sharemessage(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" is a very good app! You can download here : https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName(),"choose");
 };
if (_itemid==3) { 
_xin5sao();
 }else if(_itemid==4) { 
anywheresoftware.b4a.keywords.Common.LogImpl("12162713","Gui email xin y kien",0);
mostCurrent._sharelib._emailfeedback(mostCurrent.activityBA,("About app : "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()),"Some things need improve: ");
 };
if (_itemid==5) { 
anywheresoftware.b4a.keywords.Common.LogImpl("12162717","Mo web privacy",0);
// A modal Yes/Cancel box; only Yes opens _link_privacy in a browser.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to read policy"),BA.ObjectToCharSequence("policy"),"Yes","","Cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_link_privacy)));
 };
 };
if (_itemid==7) { 
anywheresoftware.b4a.keywords.Common.LogImpl("12162729","Intent dev apps",0);
_hopthoai_mofamilyads();
 };
if (_itemid==8) { 
_hopthoai_thongtinodia();};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _popupmenu2_dismiss() throws Exception{
return "";
}
/**
 * Acts on the file whose name _dl_btn_menu_click stored in the _xclv tag: 3 opens it, 4 shares it,
 * 5 asks before deleting it.
 */
public static boolean  _popupmenu2_menuitemclick(int _itemid) throws Exception{
String _tenfile = "";
de.donmanfred.AlertDialogBuilder _msgbox = null;
_tenfile = BA.ObjectToString(mostCurrent._xclv._asview().getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("12031619",BA.NumberToString(_itemid),0);
if (_itemid==3) { 
_sharefile(_tenfile,anywheresoftware.b4a.keywords.Common.True);
 };
if (_itemid==4) { 
_sharefile(_tenfile,anywheresoftware.b4a.keywords.Common.False);
 };
if (_itemid==5) { 
_msgbox = new de.donmanfred.AlertDialogBuilder();
// The AlertDialog prefix sends the answer to _alertdialog_onclick, which deletes only on Yes.
_msgbox.Initialize(mostCurrent.activityBA,"AlertDialog");
_msgbox.setCancelable(anywheresoftware.b4a.keywords.Common.True);
_msgbox.setNegativeButton(BA.ObjectToCharSequence("No"));
_msgbox.setPositiveButton(BA.ObjectToCharSequence("Yes"));
_msgbox.setIcon2(_fontawesometobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf128))),(float) (30),anywheresoftware.b4a.keywords.Common.Colors.Red).getObject());
_msgbox.setTitle(BA.ObjectToCharSequence("Delete?"));
_msgbox.setMessage(BA.ObjectToCharSequence("Do you want to delete?"));
_msgbox.show();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Runs _process_globals of this module and each listed module once per process. A failure is
 * rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    // The flag is set before the calls, so a module that throws is not run again.
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
sharelib._process_globals();
statemanager._process_globals();
taim3u8srv._process_globals();
b4xcollections._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
_fullads = false;
_dinhdangxuat = "mp3";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_link_privacy = "https://privacy.example/policy";
_link_dev_app = "";
_gifscache = new anywheresoftware.b4a.objects.collections.Map();
_folderapp = "Opus-To-Mp3-Converter";
_fulllinkfolder_app = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _promptads_promptclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("13473409","Hien thi quang cao fukll",0);
_show_full_ads();
return "";
}
public static String  _promptmoreapps_promptclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("13604481","Intent mo cua hang",0);
// Uses _link_dev_app, which is still empty if _jobdone has not set it.
mostCurrent._sharelib._xemthemapps(mostCurrent.activityBA,_link_dev_app);
return "";
}
public static String  _promptodia_promptclick() throws Exception{
return "";
}
/**
 * Picks the unit from the count of decimal digits and divides by powers of 1000, keeping up to two
 * decimals. 999 gives 999Bytes, 1500 gives 1.5KB, 2,500,000 gives 2.5MB, and 12,345,678,901 gives
 * 12.35GB, each after _notation.
 */
public static String  _returnformatted(long _bytes,String _notation) throws Exception{
String _thestring = "";
_thestring = BA.NumberToString(_bytes);
if (_thestring.length()<4) { 
if (true) return (_notation+anywheresoftware.b4a.keywords.Common.NumberFormat(_bytes,(int) (0),(int) (2))+"Bytes");
 }else if (_thestring.length()>3 && _thestring.length()<7) { 
if (true) return (_notation+anywheresoftware.b4a.keywords.Common.NumberFormat(_bytes/(double)1000,(int) (0),(int) (2))+"KB");
 }else if (_thestring.length()>6 && _thestring.length()<10) { 
if (true) return (_notation+anywheresoftware.b4a.keywords.Common.NumberFormat(_bytes/(double)1000000,(int) (0),(int) (2))+"MB");
 }else if (_thestring.length()>9) { 
if (true) return (_notation+anywheresoftware.b4a.keywords.Common.NumberFormat(_bytes/(double)1000000000,(int) (0),(int) (2))+"GB");
 }else {
if (true) return "";
 }
;
return "";
}
/**
 * Listener callback from _addfiletouser_album. _result holds the scanned path and the resulting
 * Uri, and both are only logged.
 */
public static Object  _scancompleted_event(String _path,Object[] _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("12752513",BA.ObjectToString(_result[(int) (0)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("12752514",BA.ObjectToString(_result[(int) (1)]),0);
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
/**
 * Calls TextView.setLines by reflection, fixing the label height to exactly _lines lines.
 */
public static String  _setlines(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _lines) throws Exception{
anywheresoftware.b4j.object.JavaObject _bt = null;
_bt = new anywheresoftware.b4j.object.JavaObject();
_bt = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_bt, (Object)(_lbl.getObject()));
_bt.RunMethod("setLines",new Object[]{(Object)(_lines)});
return "";
}
/**
 * Copies the file to the provider's shared folder, then opens it (_open True) or sends it (_open
 * False) through a content URI.
 */
public static void  _sharefile(String _tenfile,boolean _open) throws Exception{
ResumableSub_sharefile rsub = new ResumableSub_sharefile(null,_tenfile,_open);
rsub.resume(processBA, null);
}
public static void  _complete(boolean _success) throws Exception{
}
public static class ResumableSub_sharefile extends BA.ResumableSub {
public ResumableSub_sharefile(belritor.music.opus.to.mp3.converter.main parent,String _tenfile,boolean _open) {
this.parent = parent;
this._tenfile = _tenfile;
this._open = _open;
}
belritor.music.opus.to.mp3.converter.main parent;
String _tenfile;
boolean _open;
boolean _success = false;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // An exception in any step lands in the catch below, where catchState picks the step that
        // handles it.
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(("Please wait...")));
// WaitFor suspends until CopyAsync raises complete; result[0] is its success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,main._fulllinkfolder_app,_tenfile,starter._provider._sharedfolder,_tenfile)));
this.state = 19;
return;
case 19:
this.state = 1;
// The copy result is only logged, and the intent is built either way.
_success = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("13276804","Success: "+BA.ObjectToString(_success),0);
// Sleep(0) yields once before the progress dialog is hidden.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 20;
return;
case 20:
this.state = 1;
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
if (true) break;

case 1:
this.state = 18;
if (_open==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
_in.Initialize(_in.ACTION_VIEW,"");
// The data is a content URI from the starter's provider for the copied file, and the type comes
// from _travetypeintet.
starter._provider._setfileuriasintentdata(_in,_tenfile);
_in.SetType(main._travetypeintet(_tenfile));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 4:
this.state = 9;
// From here until state 9, an exception goes to state 8, which reports that no app can open the
// file.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 21;
return;
case 21:
this.state = 9;
;
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Sorry! No app to open file")),BA.ObjectToCharSequence(("Sorry! No app to open file")),mostCurrent.activityBA);
 if (true) break;

case 9:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 11:
this.state = 12;
_in.Initialize(_in.ACTION_SEND,"");
_in.PutExtra("android.intent.extra.STREAM",(Object)(starter._provider._getfileuri(_tenfile)));
// The read grant lets the receiving app open the stream URI.
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
_in.SetType(main._travetypeintet(_tenfile));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 12:
this.state = 17;
// From here until state 17, an exception goes to state 16, which reports that no app can share the
// file.
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 22;
return;
case 22:
this.state = 17;
;
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Sorry! No app to share file")),BA.ObjectToCharSequence(("Sorry! No app to share file")),mostCurrent.activityBA);
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;
            }
        }
        catch (Exception e0) {
			
// A catchState of 0 means no handler is active, so the exception is rethrown. Otherwise it is
// recorded and the next loop runs the handler step.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
processBA.setLastException(e0);}
            }
        }
    }
}
/**
 * Builds the share intent through intnt on this activity. Only the tag choose, in any case, keeps
 * the chooser; any other tag is passed as an empty package name.
 */
public static String  _sharemessage(String _textshare,String _tag) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
switch (BA.switchObjectToInt(_tag.toLowerCase(),"choose")) {
case 0:
_tag = "choose";
 break;
default:
_tag = "";
 break;
}
;
_in = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_jo.RunMethod("intnt",(Object[])(new String[]{_textshare,_tag}))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Does nothing unless _fullads is true. A ready ad is shown and the next one requested at once;
 * otherwise only a load starts, so the first call may show nothing. Errors are recorded and
 * ignored.
 */
public static String  _show_full_ads() throws Exception{
if (_fullads==anywheresoftware.b4a.keywords.Common.True) { 
try {
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iad.Show();
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._iad.LoadAd();
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); };
 };
return "";
}
public static String  _thuchien1job() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("14849665","Xong 1 file",0);
if (true) return "OK";
return "";
}
/**
 * Gate before the picker: without write permission the explanation dialog appears instead, and the
 * picker is not opened.
 */
public static String  _tienhanhchonfile() throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(_rp.Check(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)))) { 
_dialog_request_permission();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("1327685","Da duoc cap quyen roi sao?",0);
_chonfile();
 };
return "";
}
/**
 * Banner height from the screen height in dip: above 720 gives 90 dip, 401 to 720 gives 50 dip,
 * and 400 or less gives 32 dip. 1920 px at scale 3 is 640 dip, so the result is 50 dip.
 */
public static int  _travechieucaoadmob() throws Exception{
int _chieudai = 0;
// screen height in dip
_chieudai = (int) ((double) anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
if (_chieudai>720) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));};
if (_chieudai>400 && _chieudai<=720) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));};
if (_chieudai<=400) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));};
if (true) return (int) (0);
return 0;
}
public static String  _travetypeintet(String _tenfile) throws Exception{
if (true) return "audio/*";
return "";
}
/**
 * Starts the service and asks its chuyendoi1file sub to convert thumuc/tenfile into a file named
 * from a random id with the .mp3 extension. It waits when a resumable sub comes back, then returns
 * Xong to the caller.
 */
public static Common.ResumableSubWrapper  _upload_fileheic(int _thutu,anywheresoftware.b4a.objects.collections.Map _mapvao) throws Exception{
ResumableSub_upload_fileheic rsub = new ResumableSub_upload_fileheic(null,_thutu,_mapvao);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_upload_fileheic extends BA.ResumableSub {
public ResumableSub_upload_fileheic(belritor.music.opus.to.mp3.converter.main parent,int _thutu,anywheresoftware.b4a.objects.collections.Map _mapvao) {
this.parent = parent;
this._thutu = _thutu;
this._mapvao = _mapvao;
}
belritor.music.opus.to.mp3.converter.main parent;
int _thutu;
anywheresoftware.b4a.objects.collections.Map _mapvao;
String _idjob = "";
String _idfile = "";
Common.ResumableSubWrapper _rs = null;
Object _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_idjob = "";
_idfile = "";
_idjob = main._generaterandomstring(16);
_idfile = "o_1dkv"+main._generaterandomstring(24);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._taim3u8srv.getObject()));
_rs = new Common.ResumableSubWrapper();
_rs = (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), (BA.ResumableSub)(anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._taim3u8srv.getObject()),"chuyendoi1file",BA.ObjectToString(_mapvao.Get((Object)("thumuc")))+"/"+BA.ObjectToString(_mapvao.Get((Object)("tenfile"))),_idfile+"."+"mp3")));
if (true) break;

case 1:
this.state = 6;
// If CallSubNew3 returned nothing to wait on, a log line is written and the sub returns without
// waiting.
if (_rs.IsInitialized()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_rs));
this.state = 7;
return;
case 7:
this.state = 6;
_result = result[0];
;
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("14784143","Activity was paused",0);
 if (true) break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"Xong");
return;
            }
        }
    }
}
/**
 * Shows upload progress on row _thutu, so 37.456 becomes Uploading 37.46%. View 0 of that row must
 * be a label.
 */
public static String  _uploadheic_progress(double _phantram,int _thutu) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.keywords.Common.LogImpl("14915216",BA.NumberToString(_thutu),0);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lb, (android.widget.TextView)(mostCurrent._clv_input._getpanel(_thutu).GetView((int) (0)).getObject())));
_lb.setText(BA.ObjectToCharSequence(("Uploading "+anywheresoftware.b4a.keywords.Common.NumberFormat(_phantram,(int) (0),(int) (2))+"%")));
return "";
}
/**
 * Tapping a row opens the file. _value is the file name set as the row value in
 * _hien_thi_downloaded_files.
 */
public static String  _xclv_itemclick(int _index,Object _value) throws Exception{
_sharefile(BA.ObjectToString(_value),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Rating dialog that Back and outside taps cannot close. Answers go to _alertdialogxinsao_onclick
 * through the alertdialogxinsao prefix.
 */
public static String  _xin5sao() throws Exception{
de.donmanfred.AlertDialogBuilder _msgbox = null;
_msgbox = new de.donmanfred.AlertDialogBuilder();
_msgbox.Initialize(mostCurrent.activityBA,"alertdialogxinsao");
_msgbox.setCancelable(anywheresoftware.b4a.keywords.Common.False);
_msgbox.setNeutralButton(BA.ObjectToCharSequence("Cancel"));
_msgbox.setNegativeButton(BA.ObjectToCharSequence("1-4 Stars"));
_msgbox.setPositiveButton(BA.ObjectToCharSequence("5 Stars"));
_msgbox.setIcon2(_fontawesometobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf087))),(float) (30),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (9),(int) (119),(int) (210))).getObject());
_msgbox.setTitle(BA.ObjectToCharSequence("Rate app"));
_msgbox.setMessage(BA.ObjectToCharSequence("I'm a new programmer, programming is my passion, if you like the app you can rate 5 stars or give suggestions!"));
_msgbox.show();
return "";
}

/**
 * Returns the full form of each URL the detector finds, in the order it reports them. Text without
 * URLs gives an empty list.
 */
public java.util.List<String> url_detect(String text) {
    java.util.List<Url> found = new UrlDetector(text, UrlDetectorOptions.Default).detect();
    java.util.List<String> urls = new ArrayList<>();
    for (Url url : found) {
        urls.add(url.getFullUrl());
    }
    return urls;
}

/**
 * Returns the text between the first open marker and the next close marker: a[b]c with [ and ]
 * gives b. The result is null when either marker is missing.
 */
public String strbtw(String text, String open, String close) {
    return StringUtils.substringBetween(text, open, close);
}

/**
 * Reads one decoded query parameter: for a URL ending in ?id=5, key id gives 5. A missing key
 * gives an empty string, never null.
 */
public String getvlurl(String url, String key) {
    String value = Uri.parse(url).getQueryParameter(key);
    return value == null ? "" : value;
}

/**
 * Sums the external storage and system root partitions, each as block count times block size.
 */
public static long totalSpace() {
    StatFs external = getStats(true);
    StatFs internal = getStats(false);
    return external.getBlockCountLong() * external.getBlockSizeLong()
            + internal.getBlockCountLong() * internal.getBlockSizeLong();
}

/**
 * The same two partitions, summed through getTotalBytes.
 */
public static long getTotalBytes() {
    return getStats(true).getTotalBytes() + getStats(false).getTotalBytes();
}

public static long getAvailableBytes() {
    return getStats(true).getAvailableBytes() + getStats(false).getAvailableBytes();
}

/**
 * Counts the available blocks on the same two partitions, times the block size.
 */
public static long freeSpace() {
    StatFs external = getStats(true);
    StatFs internal = getStats(false);
    return external.getAvailableBlocksLong() * external.getBlockSizeLong()
            + internal.getAvailableBlocksLong() * internal.getBlockSizeLong();
}

/**
 * Used bytes: 64,000 MB total and 52,000 MB free give 12,000 MB.
 */
public static long busySpace() {
    return totalSpace() - freeSpace();
}

/**
 * true picks the external storage directory; false picks the system root directory.
 */
private static StatFs getStats(boolean external) {
    String path = external ? Environment.getExternalStorageDirectory().getAbsolutePath()
            : Environment.getRootDirectory().getAbsolutePath();
    return new StatFs(path);
}

/**
 * With choose, the plain-text send intent is wrapped in a chooser titled Share using; otherwise it
 * is limited to the given package.
 */
public Intent intnt(String text, String packageName) {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    intent.putExtra("android.intent.extra.TEXT", text);
    if ("choose".equals(packageName)) {
        intent = Intent.createChooser(intent, "Share using");
    } else {
        intent.setPackage(packageName);
    }
    return intent;
}

/**
 * Replaces each of : \ / * " ? | < > ' with an underscore, so a:b?.mp3 gives a_b_.mp3.
 */
public static String toValidFileName(String name) {
    return name.replaceAll("[:\\\\/*\"?|<>']", "_");
}
}
