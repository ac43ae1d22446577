package belritor.music.opus.to.mp3.converter;

import anywheresoftware.b4a.BA;

/**
 * Code module part of the HTTP service: runs each job's request off the main thread through the
 * OkHttp wrapper, stores the body in a temp file of the cache folder named after the task id, then
 * sets the job's _success/_errormessage and raises "jobdone" (job as sender and argument) on the
 * target module's processBA on the main thread, for Sub JobDone and for WaitFor("jobdone", ...).
 */
public class httputils2service {
public static BA processBA;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
/**
 * Run on the first job: the hc_* events are raised on this module's own BA.
 */
public static String  _service_create() throws Exception{
processBA = new BA(BA.applicationContext, null, null, "belritor.music.opus.to.mp3.converter", "belritor.music.opus.to.mp3.converter.httputils2service");
processBA.loadHtSubs(httputils2service.class);
if (_hc == null) _process_globals();
_tempfolder = BA.applicationContext.getCacheDir().getAbsolutePath();
_hc.Initialize("hc");
_taskidtojob.Initialize();
return "";
}
public static int  _submitjob(belritor.music.opus.to.mp3.converter.httpjob _job) throws Exception{
if (processBA == null) _service_create();
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
_job._taskid = _taskcounter;
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
return _taskcounter;
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
try {
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_response.GetInputStream().getObject()),(java.io.OutputStream)(_out.getObject()));
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.True,"");
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,e5.toString());
 };
return "";
}
/**
 * The error text is the server's error body when there is one, else the reason.
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (_response.getErrorResponse().length()>0) { 
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
final belritor.music.opus.to.mp3.converter.httpjob _job = (belritor.music.opus.to.mp3.converter.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job==null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid),0);
return "";
 };
_taskidtojob.getObject().remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
final BA _tba = (BA) ((Class<?>) _job._target).getField("processBA").get(null);
if (_tba==null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0","HttpUtils2Service: target not running - "+_job._jobname,0);
return "";
 };
BA.handler.post(new Runnable() {
public void run() {
_tba.raiseEvent2(_job,true,"jobdone",false,_job);
}
});
return "";
}
}
