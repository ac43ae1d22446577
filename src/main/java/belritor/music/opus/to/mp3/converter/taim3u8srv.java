/*
 * Converts queued audio files with the mobile-ffmpeg library inside an Android service run by the
 * B4A runtime, and can also resolve an HLS playlist link to its first media entry.
 * thuchienchuyendoilist walks the maps in _danhsachfile. For each one, chuyendoi1file stores the
 * input and output paths in static fields and waits on runffcommand, which builds the ffmpeg
 * argument list and hands it through the _nativeme JavaObject to InitializeAsync. There startjob
 * runs on a background thread, probes the input's duration, and raises processinfo, finishjob or
 * errorjob back to the subs that update main's status label and a progress notification. All job
 * state lives in static fields shared by these steps, so only one conversion can run at a time,
 * and _process_globals has to have created the lists and _nativeme before any of them run.
 */
package belritor.music.opus.to.mp3.converter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Lifecycle callbacks hand every event to the B4A runtime through processBA, which raises the
 * service_* subs declared further down by name.
 */
public class taim3u8srv extends Service {
	/**
	 * Turns any broadcast it receives into a start of this service, and the original intent
	 * travels inside the new one as the "b4a_internal_intent" extra.
	 */
	public static class taim3u8srv_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (taim3u8srv) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, taim3u8srv.class);
			// Without an incoming intent the service is still started, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs that reach mostCurrent._main or
     * mostCurrent._service need the service to be alive between those two calls.
     */
    static taim3u8srv mostCurrent;
	/**
	 * Created on the first onCreate of the process and not cleared in onDestroy, so a recreated
	 * service reuses it; every sub and resumable sub below runs against it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return taim3u8srv.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The block runs only while processBA is still null, so globals initialization and sub
        // loading happen once per process rather than once per service instance.
        if (processBA == null) {
			processBA = new BA(this, null, null, "belritor.music.opus.to.mp3.converter", "belritor.music.opus.to.mp3.converter.taim3u8srv");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Calls main.initializeProcessGlobals by reflection; any failure becomes a
				// RuntimeException that aborts service creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Builds the htSubs table that handleStart consults to find service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        // Points processBA at the current instance; onDestroy sets it back to null.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "belritor.music.opus.to.mp3.converter.taim3u8srv", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// When startFromServiceCreate returns false, service_create is not raised here; the
		// deferred runnable in onStartCommand raises it instead, right before service_start.
		if (!false && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
			
		}
		else {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (taim3u8srv) Create ***");
            processBA.raiseEvent(null, "service_create"); 
        }
        // The hook runs on both branches, whether or not service_create was raised above.
        processBA.runHook("oncreate", this, null);
		
	}
	@Override
    public void onStart(Intent intent, int startId) {
		// The older start callback is routed to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
		// If the helper takes the runnable, handleStart runs through it; otherwise the start waits
		// for layout, and the queued runnable raises service_create, then service_start, then
		// clears the wait.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
		        handleStart(intent);
			}
		}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
			        BA.LogInfo("** Service (taim3u8srv) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless
		// start intents are pending.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only if htSubs holds it. When that sub declares parameters, as
     * _service_start does, the start intent is first wrapped by the helper and passed along.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (taim3u8srv) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * service_destroy is raised while processBA.service and mostCurrent still point at this
	 * instance, so the sub can still reach them; both are cleared afterwards and the BA is marked
	 * paused.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (taim3u8srv) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Returning null makes the service unbindable; it can only be started.
 */
@Override
	public android.os.IBinder onBind(Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _daxong = false;
public static boolean _pause = false;
public static String _tenfileluu = "";
/**
 * After InitializeContext it is used to call the instance methods InitializeAsync, thongtinfile
 * and canceljob declared at the end of this class.
 */
public static anywheresoftware.b4j.object.JavaObject _nativeme = null;
public belritor.music.opus.to.mp3.converter.main _main = null;
public belritor.music.opus.to.mp3.converter.starter _starter = null;
public belritor.music.opus.to.mp3.converter.sharelib _sharelib = null;
public belritor.music.opus.to.mp3.converter.statemanager _statemanager = null;
public static long _phantramhientai = 0L;
/**
 * Holds the duration that _thongtin receives from thongtinfile.
 */
public static long _thoiluongfilehientai = 0L;
public static long _thoigianhientai = 0L;
/**
 * Input path of the one conversion in flight; chuyendoi1file writes it and runffcommand reads it
 * when building the argument list.
 */
public static String _pathfilevao = "";
/**
 * Full output path: the app folder, a "/" and the generated file name.
 */
public static String _pathfilera = "";
/**
 * The ffmpeg argument list; its wrapped object is the ArrayList that InitializeAsync receives.
 */
public static anywheresoftware.b4a.objects.collections.List _commandag = null;
/**
 * Index in _danhsachfile of the file being converted; every status update posted to main carries
 * it so the right entry changes.
 */
public static int _vitrihientai = 0;
/**
 * Queue of maps that thuchienchuyendoilist reads through the keys "thumuc" and "tenfile";
 * service_create and khoitao empty it.
 */
public static anywheresoftware.b4a.objects.collections.List _danhsachfile = null;
public belritor.music.opus.to.mp3.converter.b4xcollections _b4xcollections = null;
public belritor.music.opus.to.mp3.converter.httputils2service _httputils2service = null;
public static String  _addfiletouser_album(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _mediascanner = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<=18) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._fulllinkfolder_app,_filename));
anywheresoftware.b4a.phone.Phone.SendBroadcastIntent((android.content.Intent)(_in.getObject()));
 }else {
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_mediascanner = new anywheresoftware.b4j.object.JavaObject();
_mediascanner.InitializeStatic("android.media.MediaScannerConnection");
// MediaScannerConnection.scanFile(context, paths, mimeTypes, listener); the listener raises ScanCompleted
_mediascanner.RunMethod("scanFile", new Object[]{_context.getObject(),new String[]{anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._fulllinkfolder_app,_filename)},new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)},_mediascanner.CreateEventFromUI(processBA, "android.media.MediaScannerConnection.OnScanCompletedListener", "ScanCompleted",anywheresoftware.b4a.keywords.Common.Null)});
 }
;
return "";
}
/**
 * Raised through canceljob after ffmpeg is cancelled; removes the progress notification with id
 * 123980 that processinfo keeps updating. The argument is not read.
 */
public static String  _canceljob(String _s) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.Cancel((int)(123980));
anywheresoftware.b4a.keywords.Common.LogImpl("18454150","Da huy bo chuyen doi",0);
return "";
}
/**
 * Sets the static input and output paths that runffcommand reads. Only one conversion can be in
 * flight; a second call overwrites both paths. The result is whatever runffcommand returns.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _chuyendoi1file(String _duongdanvao,String _tenfileout) throws Exception{
// Runs the state machine synchronously up to its first WaitFor, then returns the wrapper that the
// caller waits on with "complete".
ResumableSub_chuyendoi1file rsub = new ResumableSub_chuyendoi1file(null,_duongdanvao,_tenfileout);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 stores the paths and waits on runffcommand, state 2 takes its result, and state 1
 * returns that result through ReturnFromResumableSub.
 */
public static class ResumableSub_chuyendoi1file extends BA.ResumableSub {
public ResumableSub_chuyendoi1file(belritor.music.opus.to.mp3.converter.taim3u8srv parent,String _duongdanvao,String _tenfileout) {
// parent is null here; parent._pathfilevao and the like are static fields, so Java resolves them
// without dereferencing parent and no NullPointerException occurs.
this.parent = parent;
this._duongdanvao = _duongdanvao;
this._tenfileout = _tenfileout;
}
belritor.music.opus.to.mp3.converter.taim3u8srv parent;
String _duongdanvao;
String _tenfileout;
String _kq = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume call advances through states until a WaitFor or Sleep returns, and the next
    // resume picks up at the saved state with the awaited value in result.
    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
parent._pathfilevao = _duongdanvao;
// For a name such as "song-57.mp3" this gives "<app folder>/song-57.mp3".
parent._pathfilera = parent.mostCurrent._main._fulllinkfolder_app+"/"+_tenfileout;
// The WaitFor has to be registered before returning so that the finished runffcommand resumes this
// sub at state 2 with its return value.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _runffcommand());
this.state = 2;
return;
case 2:
this.state = 1;
// Either "OK" or "ERROR", as returned by runffcommand.
_kq = (String) result[0];
;
if (true) break;

case 1:
this.state = -1;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_kq);return;};
 if (true) break;
}
    }
}
}
/**
 * Has no body; the resumable subs that wait for "complete" receive the value in result[0] instead.
 */
public static void  _complete(String _kq) throws Exception{
}
/**
 * Formats milliseconds as H:MM:SS. Hours are not capped at 24, and partial seconds are dropped by
 * the int casts. Example: 3,725,000 gives hours 1, minutes 125,000 / 60,000 = 2 and seconds 5,000
 * / 1,000 = 5, so "1:02:05".
 */
public static String  _convertmillisecondstostring(long _ms) throws Exception{
int _hours = 0;
int _minutes = 0;
int _seconds = 0;
_hours = (int) (_ms/(double)3600000);
_minutes = (int) ((_ms%3600000L)/(double)60000);
_seconds = (int) ((_ms%60000L)/(double)1000);
// The "2.0" formats pad minutes and seconds to two digits with no fraction, while "1.0" leaves
// hours unpadded.
return anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",(Object)(_hours))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(Object)(_minutes))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(Object)(_seconds));
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _docm3u8(String _linkm3u8) throws Exception{
ResumableSub_docm3u8 rsub = new ResumableSub_docm3u8(null,_linkm3u8);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_docm3u8 extends BA.ResumableSub {
public ResumableSub_docm3u8(belritor.music.opus.to.mp3.converter.taim3u8srv parent,String _linkm3u8) {
this.parent = parent;
this._linkm3u8 = _linkm3u8;
}
belritor.music.opus.to.mp3.converter.taim3u8srv parent;
String _linkm3u8;
anywheresoftware.b4a.objects.collections.List _listm3u8 = null;
anywheresoftware.b4a.objects.collections.List _listlinkts = null;
belritor.music.opus.to.mp3.converter.httpjob _j = null;
String _data = "";
String _baseurl = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher12 = null;
belritor.music.opus.to.mp3.converter.httpjob _j1 = null;
String _linkcuoi = "";
String _data2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
_j = new belritor.music.opus.to.mp3.converter.httpjob();
// With this class as target, the job's completion comes back as this service's jobdone event,
// which the WaitFor below intercepts.
_j._initialize(processBA,"",taim3u8srv.getObject());
_baseurl = "";
_j._download(_linkm3u8);
// The base comes from the link itself, not the response, so it can be computed while the download
// runs.
_baseurl = _getpath(_linkm3u8);
// Passing _j as sender means only this job's completion resumes the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 31;
return;
case 31:
this.state = 1;
_j = (belritor.music.opus.to.mp3.converter.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 30;
// A failed first download goes to state 29, which releases the job and returns "ERROR".
if (_j._success) { 
this.state = 3;
}else {
this.state = 29;
}if (true) break;

case 3:
this.state = 4;
_data = "";
_data = _j._getstring();
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// collects every line that ends in a playlist or media extension
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher(".*\\.(m3u[8]{0,1}|mp4|ts|strm)",_data);
_listm3u8 = new anywheresoftware.b4a.objects.collections.List();
_listm3u8.Initialize();
if (true) break;

case 4:
//do while
this.state = 7;
// Each Find advances past the previous match; state 6 appends the match and loops back here until
// none is left.
while (_matcher1.Find()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_listm3u8.Add((Object)(_matcher1.getMatch()));
 if (true) break;

case 7:
//if
this.state = 27;
// A playlist with no matching line goes to state 26 and returns "ERROR".
if (_listm3u8.getSize()>0) { 
this.state = 9;
}else {
this.state = 26;
}if (true) break;

case 9:
this.state = 10;
_linkcuoi = "";
// the last entry of the master playlist is followed
_linkcuoi = BA.ObjectToString(_listm3u8.Get((int) (_listm3u8.getSize()-1)));
_listlinkts = new anywheresoftware.b4a.objects.collections.List();
_listlinkts.Initialize();
_j1 = new belritor.music.opus.to.mp3.converter.httpjob();
_j1._initialize(processBA,"",taim3u8srv.getObject());
_j1._download(_baseurl+"/"+_linkcuoi);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j1);
this.state = 32;
return;
case 32:
this.state = 10;
_j1 = (belritor.music.opus.to.mp3.converter.httpjob) result[0];
;
if (true) break;

case 10:
//if
this.state = 24;
// A failed second download goes to state 23, which releases both jobs and returns "ERROR".
if (_j1._success) { 
this.state = 12;
}else {
this.state = 23;
}if (true) break;

case 12:
this.state = 13;
_data2 = "";
_data2 = _j1._getstring();
_matcher12 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Same pattern as the first playlist, now collecting the second playlist's entries.
_matcher12 = anywheresoftware.b4a.keywords.Common.Regex.Matcher(".*\\.(m3u[8]{0,1}|mp4|ts|strm)",_data2);
if (true) break;

case 13:
//do while
this.state = 16;
while (_matcher12.Find()) {
this.state = 15;
if (true) break;
}
if (true) break;

case 15:
this.state = 13;
_listlinkts.Add((Object)(_matcher12.getMatch()));
 if (true) break;

case 16:
//if
this.state = 21;
if (_listlinkts.getSize()>0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_j1._release();
_j._release();
if (true) {
    // Both jobs are released before returning, and only the first entry is used.
    ;anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_baseurl+"/"+BA.ObjectToString(_listlinkts.Get((int) (0))));return;};
 if (true) break;

case 20:
this.state = 21;
_j1._release();
_j._release();
if (true) {
    ;anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;};
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
_j1._release();
_j._release();
if (true) {
    ;anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;};
 if (true) break;

case 24:
this.state = 27;
;
_j1._release();
 if (true) break;

case 26:
this.state = 27;
_j._release();
if (true) {
    ;anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;};
 if (true) break;

case 27:
this.state = 30;
;
 if (true) break;

case 29:
this.state = 30;
_j._release();
if (true) {
    ;anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;};
 if (true) break;

case 30:
this.state = -1;
;
_j._release();
 if (true) break;
}
    }
}
}
/**
 * Downloads _url and, on success, copies the body into _dir/_filename. It returns the job's
 * success flag, so false means nothing was written.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadandsave(String _url,String _dir,String _filename) throws Exception{
ResumableSub_DownloadAndSave rsub = new ResumableSub_DownloadAndSave(null,_url,_dir,_filename);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DownloadAndSave extends BA.ResumableSub {
public ResumableSub_DownloadAndSave(belritor.music.opus.to.mp3.converter.taim3u8srv parent,String _url,String _dir,String _filename) {
this.parent = parent;
this._url = _url;
this._dir = _dir;
this._filename = _filename;
}
belritor.music.opus.to.mp3.converter.taim3u8srv parent;
String _url;
String _dir;
String _filename;
belritor.music.opus.to.mp3.converter.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
_j = new belritor.music.opus.to.mp3.converter.httpjob();
_j._initialize(processBA,"",taim3u8srv.getObject());
_j._download(_url);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (belritor.music.opus.to.mp3.converter.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// True opens the file for appending, so repeated calls with the same name concatenate the
// downloads instead of replacing them.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 if (true) break;

case 4:
this.state = -1;
;
// The job is released on both the success and the failure path before its success flag is
// returned.
_j._release();
if (true) {
    ;anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_j._success);return;};
if (true) break;
}
    }
}
}
/**
 * Has no body; the downloads wait for jobdone through WaitFor and receive the finished job in
 * result[0].
 */
public static void  _jobdone(belritor.music.opus.to.mp3.converter.httpjob _j) throws Exception{
}
/**
 * Calls thongtinfile on this service through _nativeme. The duration is not returned here; it
 * arrives as the thongtin event, which stores it in _thoiluongfilehientai.
 */
public static String  _docthongtinfile(String _path) throws Exception{
_nativeme.InitializeContext(processBA);
_nativeme.RunMethod("thongtinfile",new Object[]{(Object)(_path)});
return "";
}
/**
 * Reports a failed conversion. It is raised by startjob on a non-zero exit and called directly by
 * runffcommand when startjob threw. It removes the progress notification and posts "Failed" for
 * entry _vitrihientai.
 */
public static String  _errorjob(String _s) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
anywheresoftware.b4a.keywords.Common.LogImpl("18519681","Bi loi gi do",0);
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.Cancel((int)(123980));
// CallSubDelayed3 posts the call to main's capnhat_lblstatus through the message queue, with the
// index and the status text as its two arguments.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"capnhat_lblstatus",(Object)(_vitrihientai),(Object)("Failed"));
return "";
}
/**
 * Raised by startjob when ffmpeg returns 0; removes the progress notification and posts "Finished"
 * for the current entry.
 */
public static String  _finishjob(String _s) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.Cancel((int)(123980));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"capnhat_lblstatus",(Object)(_vitrihientai),(Object)("Finished"));
return "";
}
/**
 * Strips the folder and the last extension: "/sdcard/Music/a.b.opus" gives "a.b.opus" and then
 * "a.b".
 */
public static String  _getbasename(String _fullfile) throws Exception{
String _tenfile = "";
_tenfile = _getfilename(_fullfile);
int _dot = _tenfile.lastIndexOf(".");
// a name without an extension is its own base name
return _dot < 0 ? _tenfile : _tenfile.substring((int) (0),_dot);
}
/**
 * With no "/", lastIndexOf gives -1 and the whole string is returned; a trailing "/" yields "".
 */
public static String  _getfilename(String _fullfile) throws Exception{
return _fullfile.substring((int) (_fullfile.lastIndexOf("/")+1));
}
public static String  _getpath(String _fullfile) throws Exception{
if ((_fullfile).equals("/")) { 
return "/";
 }else {
String _trimmed = _fullfile;
if (_fullfile.lastIndexOf("/")==_fullfile.length()-1) { 
_trimmed = _fullfile.substring((int) (0),_fullfile.lastIndexOf("/"));
 };
// the cut position is taken from the path as passed in, before the trailing slash is dropped
return _trimmed.substring((int) (0),_fullfile.lastIndexOf("/")==0?1:_fullfile.lastIndexOf("/"));
 }
}
/**
 * Cancels the running conversion by calling canceljob on this service; the null argument array
 * means a call with no parameters.
 */
public static String  _huybotientrinh() throws Exception{
_nativeme.RunMethod("canceljob",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Empties the conversion queue the same way service_create does.
 */
public static String  _khoitao() throws Exception{
_danhsachfile.Initialize();
_danhsachfile.Clear();
return "";
}
/**
 * Resets every static field to its starting value and creates new list and JavaObject instances,
 * replacing whatever an earlier run left behind.
 */
public static String  _process_globals() throws Exception{
_daxong = anywheresoftware.b4a.keywords.Common.False;
_pause = anywheresoftware.b4a.keywords.Common.False;
_tenfileluu = "";
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_phantramhientai = (long) (0);
_thoiluongfilehientai = (long) (0);
_thoigianhientai = (long) (0);
_pathfilevao = "";
_pathfilera = "";
_commandag = new anywheresoftware.b4a.objects.collections.List();
_vitrihientai = (int) (0);
_danhsachfile = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * "-y" lets ffmpeg overwrite an existing output, and "-aq 2" sets LAME's variable-bitrate quality.
 * The codec is libmp3lame whatever extension the output path has. Success or failure is reported
 * through finishjob or errorjob. The result is "ERROR" when startjob threw (convertm4a_ready gives
 * false), else "OK".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _runffcommand() throws Exception{
// Starts the state machine at once; it runs until its first Sleep.
ResumableSub_runffcommand rsub = new ResumableSub_runffcommand(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * States 0 and 1 build the arguments and yield twice, state 2 starts the background job and waits
 * for convertm4a_ready, and state 3 turns the Boolean outcome into "OK" or "ERROR".
 */
public static class ResumableSub_runffcommand extends BA.ResumableSub {
public ResumableSub_runffcommand(belritor.music.opus.to.mp3.converter.taim3u8srv parent) {
this.parent = parent;
}
belritor.music.opus.to.mp3.converter.taim3u8srv parent;
boolean _thanhcong = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
// For input "/in/a.opus" and output "/out/a-57.mp3", the list becomes -y, -i, /in/a.opus, -acodec,
// libmp3lame, -aq, 2, /out/a-57.mp3.
parent._commandag = new anywheresoftware.b4a.objects.collections.List();
parent._commandag.Initialize();
parent._commandag.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"-y","-i",parent._pathfilevao,"-acodec","libmp3lame","-aq","2",parent._pathfilera}));
// Each Sleep(0) returns to the message loop and resumes on a later pass, so messages already
// queued, such as the capnhatchuyendoi update posted for this file, are handled before the job
// starts.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 2;
return;
case 2:
this.state = -1;
;
// InitializeContext is repeated on each run before _nativeme calls an instance method.
parent._nativeme.InitializeContext(processBA);
// runs startjob on a background thread; convertm4a_ready is raised when it ends
parent._nativeme.RunMethod("InitializeAsync",new Object[]{(Object)(_getba().getObject()),(Object)("convertm4a"),(Object)(parent._commandag.getObject()),(Object)(parent._pathfilevao)});
// With a null sender, the next convertm4a_ready raised resumes this sub; with one job at a time,
// that is the one just started.
anywheresoftware.b4a.keywords.Common.WaitFor("convertm4a_ready", processBA, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
// InitializeAsync supplies true when startjob returned and its default false when startjob threw.
_thanhcong = (Boolean) result[0];
;
// false when startjob threw before ffmpeg could report through finishjob or errorjob
if (_thanhcong==anywheresoftware.b4a.keywords.Common.False) { 
_errorjob("ERROR");
 };
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_thanhcong ? "OK" : "ERROR");return;
}
    }
}
}
/**
 * Has no body; runffcommand receives the outcome through WaitFor.
 */
public static void  _convertm4a_ready(boolean _thanhcong) throws Exception{
}
/**
 * Returns this class's static processBA as a JavaObject. getObject() prints as "class
 * belritor.music.opus.to.mp3.converter.taim3u8srv", and dropping the "class " prefix leaves the
 * name that InitializeStatic needs.
 */
public static JavaObject  _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// the processBA field of this service class
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return _jo.GetFieldJO("processBA");
}
/**
 * Listener method for MediaScannerConnection, whose onScanCompleted passes the scanned path and
 * its content URI; both are logged. It returns null because the listener method returns nothing.
 */
public static Object  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17929857",BA.ObjectToString(_args[(int) (0)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("17929858",BA.ObjectToString(_args[(int) (1)]),0);
return null;
}
/**
 * Raised from ffmpeg's statistics callback with the percentage as text; it updates main's status
 * for entry _vitrihientai and the progress notification.
 */
public static void  _processinfo(Object _phantram) throws Exception{
new ResumableSub_processinfo(null,_phantram).resume(processBA, null);
}
public static class ResumableSub_processinfo extends BA.ResumableSub {
public ResumableSub_processinfo(belritor.music.opus.to.mp3.converter.taim3u8srv parent,Object _phantram) {
this.parent = parent;
this._phantram = _phantram;
}
belritor.music.opus.to.mp3.converter.taim3u8srv parent;
Object _phantram;
String _content = "";
anywheresoftware.b4a.objects.NotificationWrapper _n = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Exceptions inside the try region jump to catchState 9 and are stored with
        // setLastException, so a failing status or notification update ends this call without
        // propagating; once catchState is back to 0, exceptions are rethrown.
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_content = BA.ObjectToString(_phantram);
if (true) break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
//if
this.state = 7;
// Blank text is skipped, so no empty "Converting %" message is shown.
if (_content.trim().length()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"capnhat_lblstatus",(Object)(parent._vitrihientai),(Object)("Converting "+_content+"%"));
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
// "icon" names a drawable resource of the app.
_n.setIcon("icon");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// The title is the app label, the body is the percentage, and tapping the notification opens main.
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()),BA.ObjectToCharSequence("Converting "+_content+"%"),(Object)(mostCurrent._main.getObject()));
// Notifying with the same id 123980 replaces the previous notification instead of adding one per
// update; the subs that end a job cancel that same id.
_n.Notify((int)(123980));
// Yields to the message loop once after each update before finishing.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 11;
return;
case 11:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
;
 if (true) break;
case 10:
this.state = -1;
this.catchState = 0;
;
if (true) break;
        }
    }
    catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			processBA.setLastException(e);}
}
}
}
/**
 * Empties the queue each time the service is created; it needs _danhsachfile to have been created
 * by _process_globals.
 */
public static String  _service_create() throws Exception{
_danhsachfile.Initialize();
_danhsachfile.Clear();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Calls StopAutomaticForeground on every start, which needs mostCurrent, set in onCreate.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Splits the text at each occurrence of the runtime's CRLF string, used as a regular expression.
 */
public static String[]  _splittext(String _stringvao) throws Exception{
String[] _return_value = null;
_return_value = new String[(int) (0)];
java.util.Arrays.fill(_return_value,"");
_return_value = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_stringvao);
return _return_value;
}
/**
 * Removes the progress notification, calls _xoafiletstrongthumuc and posts "Finished" for the
 * current entry.
 */
public static String  _successjob(String _s) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.Cancel((int)(123980));
anywheresoftware.b4a.keywords.Common.LogImpl("18060938","Da hoan thanh chuyen doi",0);
anywheresoftware.b4a.keywords.Common.LogImpl("18060939","Thong bao cho thien ha biet voi nhe'",0);
_xoafiletstrongthumuc();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"capnhat_lblstatus",(Object)(_vitrihientai),(Object)("Finished"));
return "";
}
/**
 * Receives the duration that thongtinfile raises as the thongtin event.
 */
public static String  _thongtin(long _thoiluong) throws Exception{
_thoiluongfilehientai = _thoiluong;
return "";
}
/**
 * Converts the maps in _danhsachfile one after another. Each map's "thumuc" and "tenfile" are
 * joined with "/". The next file starts only after "complete" for the previous one, and each
 * output whose result is "OK" is then handed to the media scanner. With an empty list nothing is
 * converted, but dahoantatchuyendoi is still posted.
 */
public static void  _thuchienchuyendoilist() throws Exception{
// Starts the loop at once; it returns to the caller at the first WaitFor and continues as each
// file completes.
new ResumableSub_thuchienchuyendoilist(null).resume(processBA, null);
}
/**
 * The For loop is unrolled into states: 1 sets it up, 5 tests the bound, 3 starts one file, 7
 * handles its result, 6 steps the index and 4 posts the end.
 */
public static class ResumableSub_thuchienchuyendoilist extends BA.ResumableSub {
public ResumableSub_thuchienchuyendoilist(belritor.music.opus.to.mp3.converter.taim3u8srv parent) {
this.parent = parent;
}
belritor.music.opus.to.mp3.converter.taim3u8srv parent;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapfilehientai = null;
String _duongdanfilehientai = "";
String _tenfilemp3out = "";
String _kq = "";
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("17405569",BA.NumberToString(parent._danhsachfile.getSize()),0);
if (true) break;

case 1:
//for
this.state = 4;
step6 = 1;
// The bound is computed once, so entries added after the loop starts are not converted; an empty
// list gives -1, and the body never runs.
limit6 = (int) (parent._danhsachfile.getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_mapfilehientai = new anywheresoftware.b4a.objects.collections.Map();
_mapfilehientai = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._danhsachfile.Get(_i)));
_duongdanfilehientai = "";
// Example: "thumuc" "/sdcard/Music" and "tenfile" "a.opus" give "/sdcard/Music/a.opus".
_duongdanfilehientai = BA.ObjectToString(_mapfilehientai.Get((Object)("thumuc")))+"/"+BA.ObjectToString(_mapfilehientai.Get((Object)("tenfile")));
// The message counts from 1, e.g. "Converting file 2/5: a.opus" when _i is 1 and there are five
// entries.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._main.getObject()),"capnhatchuyendoi",(Object)("Converting file "+BA.NumberToString(_i+1)+"/"+BA.NumberToString(parent._danhsachfile.getSize())+": "+BA.ObjectToString(_mapfilehientai.Get((Object)("tenfile")))));
// Rnd(1, 1000) returns 1 to 999, so "a.opus" with format "mp3" may become "a-57.mp3".
_tenfilemp3out = "";
// output name: base name, a random suffix and the chosen output format
_tenfilemp3out = _getbasename(_duongdanfilehientai)+"-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (1000)))+"."+mostCurrent._main._dinhdangxuat;
// Set before the conversion starts, so progress, finish and error updates name this entry.
parent._vitrihientai = _i;
// Waits on the "complete" of the chuyendoi1file wrapper, so the next file only starts after this
// one's runffcommand has returned.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _chuyendoi1file(_duongdanfilehientai,_tenfilemp3out));
this.state = 7;
return;
case 7:
this.state = 6;
_kq = (String) result[0];
;
// "OK" only means startjob returned without throwing; a non-zero ffmpeg exit still gives "OK"
// here, while errorjob reports the failure.
if ((_kq).equals("OK")) { 
_addfiletouser_album(_tenfilemp3out);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("17405592",_kq,0);
 if (true) break;

case 5:
this.state = 4;
// With step 1, the body runs for _i from 0 up to limit6 inclusive.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 4:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("17405597","Da hoan tat chuyen doi",0);
// Tells main through the message queue that the whole queue has been processed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._main.getObject()),"dahoantatchuyendoi");
if (true) break;
        }
    }
}
}
/**
 * Only writes a log line.
 */
public static String  _xoafiletstrongthumuc() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("18323073","xoa tat ca file ts o day",0);
return "";
}
            /**
             * Runs startjob on a background thread through BA.runAsync. The event evt + "_ready"
             * is raised through ba with {true} once startjob returns, or with the default {false}
             * if it throws. runffcommand calls it through _nativeme with evt "convertm4a".
             */
            public void InitializeAsync(final BA ba, final String evt, final ArrayList<String> _command,
        final String _inputfile) {
            BA.runAsync(ba, this, evt + "_ready", new Object[] {false},
                new Callable<Object[]>() {
                public Object[] call() throws Exception {

        startjob(_command, _inputfile);
        // True only reports that startjob returned; ffmpeg's exit code is reported separately
        // through finishjob or errorjob.
        return new Object[] {true};
    }

            });
        }
        
    
/**
 * Written by startjob on the background thread and read by the statistics callback as the
 * denominator of the percentage.
 */
private Long totalTime;

/**
 * Stops the running ffmpeg execution, then raises the canceljob event, which runs _canceljob with
 * a null argument; _huybotientrinh is the caller.
 */
public void canceljob() {
   
   com.arthenica.mobileffmpeg.FFmpeg.cancel();
    processBA.raiseEventFromDifferentThread(this, null, 0, "canceljob",
			false, new Object[] {null});
   
  
}

/**
 * Probes the file with FFprobe on the calling thread, then raises thongtin with its duration,
 * which _thongtin stores.
 */
public void thongtinfile(String path) {
  
   com.arthenica.mobileffmpeg.MediaInformation information = com.arthenica.mobileffmpeg.FFprobe.getMediaInformation(path);
   
    processBA.raiseEventFromDifferentThread(this, null, 0, "thongtin",
			false, new Object[] {information.getDuration()});
}

/**
 * Replaces each of the characters : \ / * " ? | < > and ' with a space, e.g. "a:b?.mp3" becomes "a
 * b .mp3".
 */
public static String toValidFileName(String s) {
  return s.replaceAll("[:\\\\/*\"?|<>']", " ");
}

/**
 * Runs on the background thread started by InitializeAsync and blocks it for the whole conversion:
 * it probes the duration, registers the progress callback, executes ffmpeg and raises finishjob or
 * errorjob by exit code. An exception thrown here reaches runAsync, which then reports false.
 */
public void startjob(ArrayList<String> _command,String inputfile) {
   
   // The duration has to be known before execute so the callback has a denominator; inputfile
   // should be the same file that is passed with -i.
   this.totalTime = com.arthenica.mobileffmpeg.FFprobe.getMediaInformation(inputfile).getDuration();
  
  Log.d("tt","Thoi gian tong conng la "+this.totalTime);
   // The callback is a library-wide setting, so the next job's registration replaces it.
   com.arthenica.mobileffmpeg.Config.enableStatisticsCallback(new com.arthenica.mobileffmpeg.StatisticsCallback() {
    
    public void apply(com.arthenica.mobileffmpeg.Statistics statistics) {
      // progress in percent of the total duration
      int phantram = (int) ((statistics.getTime() * 100L)/totalTime);
      // Example: time 45,000 with totalTime 180,000 gives 4,500,000 / 180,000 = 25, sent as "25";
      // the event is posted across threads to processinfo.
      processBA.raiseEventFromDifferentThread(this, null, 0, "processinfo",
			false, new Object[] {String.valueOf(phantram)});
    }
});
   
  
   // execute blocks this background thread until ffmpeg exits. Only 0 counts as success. Every
   // other code, including the one a cancel produces, raises errorjob.
   int rc = com.arthenica.mobileffmpeg.FFmpeg.execute(_command.toArray(new String[_command.size()]));
 
 if (rc == 0) {
   // The "OK" and "ERROR" arguments are not read by finishjob or errorjob.
   processBA.raiseEventFromDifferentThread(this, null, 0, "finishjob",
			false, new Object[] {"OK"});
 } else {
  processBA.raiseEventFromDifferentThread(this, null, 0, "errorjob",
			false, new Object[] {"ERROR"});
 }
      
}

}
