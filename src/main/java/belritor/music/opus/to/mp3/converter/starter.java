/*
 * Android service that prepares the B4A process before other modules run. onCreate builds the
 * static processBA once per process, runs main's process globals by reflection, loads the subs and
 * raises service_create, which initializes _provider. onStartCommand passes the raising of
 * service_start to StarterHelper, and onDestroy raises service_destroy before detaching this
 * instance from processBA.
 */
package belritor.music.opus.to.mp3.converter;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The service that runs before any other module. ServiceHelper.StarterHelper holds back the
 * activity and the other services until its start has run, so _provider is ready for them.
 */
public class starter extends Service {
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first create in a process builds processBA; a re-created service reuses it and
        // skips the global setup.
        if (processBA == null) {
			processBA = new BA(this, null, null, "belritor.music.opus.to.mp3.converter", "belritor.music.opus.to.mp3.converter.starter");
			try {
				// initializeProcessGlobals is looked up on <package>.main by name; any failure is
				// rethrown unchecked and aborts onCreate.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
		ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true);
	    processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
		// The runnable that raises service_start goes to StarterHelper, which decides when it
		// runs, instead of being raised here directly.
		ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
		    	BA.LogInfo("** Service (starter) Start **");
				processBA.raiseEvent(null, "service_start");
			}
		});
		// START_NOT_STICKY: if the process is killed, Android does not restart this service by
		// itself.
		return Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Raised before processBA.service and mostCurrent are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	@Override
	public android.os.IBinder onBind(Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static belritor.music.opus.to.mp3.converter.fileprovider _provider = null;
public static String  _process_globals() throws Exception{
_provider = new belritor.music.opus.to.mp3.converter.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// _provider must already exist from _process_globals; initializing it here creates the internal
// "shared" folder used for handing files to other apps.
_provider._initialize(processBA);
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
