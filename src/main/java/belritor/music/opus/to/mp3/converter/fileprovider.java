package belritor.music.opus.to.mp3.converter;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/**
 * Shares files of the app with other apps. A file is first copied into _sharedfolder, then handed
 * on as a content URI of the FileProvider declared in the manifest (res/xml/provider_paths.xml
 * names the folder).
 */
public class fileprovider {
private BA ba;
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
return androidx.core.content.FileProvider.getUriForFile(ba.context,ba.context.getPackageName()+".provider",new java.io.File(_sharedfolder,_filename));
}
public String  _setfileuriasintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
_intent.getObject().setData((Uri)(_getfileuri(_filename)));
_intent.getObject().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
return "";
}
}
