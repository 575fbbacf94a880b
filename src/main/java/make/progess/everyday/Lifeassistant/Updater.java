/*
 * Checks for a newer build. It downloads a small text of key=value pairs separated by semicolons
 * and compares its version_code with the installed version code. When the remote one is newer, it
 * posts a notification that opens the download URL. setUrl must be called before check, and check
 * does its network I/O on the calling thread.
 */
package make.progess.everyday.Lifeassistant;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Updater {
	private Context context;
	private String url;
	public Updater(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Falls back to 0 when the package lookup fails, so any positive remote code counts as newer.
	 */
	private int getVersionCode() {
		int versionCode = 0;
	    PackageManager pm =context.getPackageManager();  
	      try { 
			versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
		} 
	    return versionCode;
	}
	
	private static String downloadText(String urlStr) {
		HttpURLConnection connection = null;
		try {
			StringBuffer sb = new StringBuffer();
	        String line = null;
			connection = (HttpURLConnection) new URL(urlStr).openConnection();
			BufferedReader buffer =  
			          new BufferedReader(  
			            new InputStreamReader(connection.getInputStream()));  
			
			// Lines are appended without separators, so fields must be delimited by semicolons
			// rather than newlines.
			while((line = buffer.readLine()) != null) 
				sb.append(line);
			buffer.close();
			return sb.toString();
		} catch (Exception e) {
			// Any failure yields null, which check treats as no update; the connection is released
			// in finally either way.
			e.printStackTrace();
		} finally {
			if (connection != null) connection.disconnect();
		}
		return null;
	}
	/**
	 * Takes the text after the first occurrence of key= up to the next semicolon or the end of the
	 * text; for example, in "version_code=12;download=x" the key version_code gives "12". A
	 * missing key returns defaultValue, and a key followed directly by a semicolon returns an
	 * empty string.
	 */
	private static String parseField(String subject, String key, String defaultValue) {
		int idx = subject.indexOf(key + '=');
		if (idx >=0 ) {
			String value = "";
			int n = key.length();
			for (int i = idx + n + 1; i < subject.length(); i ++) {
				char c = subject.charAt(i);
				if (c == ';')
					break;
				value += c;
			}
			defaultValue = value;
		}
		return defaultValue;
	}
	
	private String getAppLabel() {
		String label = "";
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
			label = (String)pm.getApplicationLabel(info);
		} catch (NameNotFoundException e) {
		}
		return label;
	}
	
	public static String getAppVersionName(Context mcontext) {
		// Returned when the package lookup fails.
		String verName = "1.0";
		PackageManager pm =  mcontext.getPackageManager();
		try {
			verName = pm.getPackageInfo(mcontext.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			
		}
		return verName;
	}
	
	public void check() {
		String meta = downloadText(url);
		if (meta == null) return;
		
		// A non-numeric version_code throws NumberFormatException out of check.
		int verCode = Integer.parseInt(parseField(meta, "version_code", "0"));
		if (verCode > getVersionCode()) {
			String verName = parseField(meta, "version_desc", "");
			String verUrl = parseField(meta, "download", "");
			
			NotificationManager mnm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			String title = context.getString(R.string.new_update);
			long when = System.currentTimeMillis();
			// The first title is the ticker text; the variable is then reused for the expanded
			// title, made of the app label plus the version description.
			Notification notification = new Notification(
					R.drawable.stat_notify_update, title, when);
			
			title = getAppLabel() + ' ' + verName;
			String organ = context.getString(R.string.tap_to_download);
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(verUrl));
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			
			notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
			// Auto-cancel removes the notification when it is tapped; the fixed id 1 replaces any
			// earlier update notice.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(context, title, organ, pendingIntent);
			
			mnm.notify(1, notification);
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
