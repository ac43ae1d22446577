package belritor.music.opus.to.mp3.converter;

import anywheresoftware.b4a.BA;

/**
 * One HTTP download. _initialize makes the request object (so its timeout can be set before
 * _download), _download gives it the URL and submits the job to httputils2service. When the job
 * ends, _success and _errormessage are set and the target module's JobDone is raised with this job.
 * The body is kept in a temp file named after the task id until _release.
 */
public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_taskid = 0;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
return "";
}
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
ba = _ba;
_class_globals();
_jobname = _name;
this._target = _target;
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/**
 * The timeout set through _getrequest before this call is kept.
 */
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
httputils2service._submitjob(this);
return "";
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(anywheresoftware.b4a.objects.streams.File.openInput(httputils2service._tempfolder,BA.NumberToString(_taskid)));
return _in;
}
public String  _getstring() throws Exception{
return new String(java.nio.file.Files.readAllBytes(new java.io.File(httputils2service._tempfolder,BA.NumberToString(_taskid)).toPath()),java.nio.charset.StandardCharsets.UTF_8);
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
return "";
}
}
