/*
 * Background thread that loads an ad descriptor through AdConfig, may download its content bytes,
 * and hands the result to the owning FullAdView's handler as a what=1 Message. The static table s
 * is built once at class load, each entry XOR-transformed char by char. run reads the entries by
 * index: a system service name, URL markers, a network type name, log text and the Bundle key for
 * the bytes. Each path through run, including a caught exception, posts at least one what=1
 * message to adView.handler.
 */
package com.welvefen.adlib_android;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;

/*package*/ final class AdFetchThread2 extends Thread {
	private final static String[] s = new String[]{decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars("")),
		  	  decodeChars(toXoredChars("")), 
		  	  decodeChars(toXoredChars(""))};
	final FullAdView adView;
	
	/**
	 * XORs each char in place with a key chosen by index mod 5 (86, 53, 79, 14, 87), so index 7
	 * uses key 79; the same pass reverses itself, and the result is returned as an interned
	 * String.
	 */
	private static String decodeChars(char[] str){
   	 int len = str.length;
   	 for (int i = 0; len > i; i++) {
   		 int key;
   		 switch (i % 5) {
   		 case 0:
   			 key = 86;
   			 break;
   		 case 1:
   			 key = 53;
   			 break;
   		 case 2:
   			 key = 79;
   			 break;
   		 case 3:
   			 key = 14;
   			 break;
   		 default:
   			 key = 87;
   			 break;
   		 }
   		 str[i] = (char) (key ^ str[i]);
   	 }
   	 return new String(str).intern();
    }

    /**
     * Converts the string to a char array; a one-char input also has that char XORed with 0x57
     * before decodeChars runs on it.
     */
    private static char[] toXoredChars(String str) {
	      char[] chars = str.toCharArray();
	      if (chars.length < 2)
	    	  chars[0] ^= 0x57;
	      return chars;
    }

	AdFetchThread2(FullAdView fullAdView){
    	adView = fullAdView; 
    }

	public final void run(){		
		AdLauncher adLauncher;

		Message message;
		try
		{
			adLauncher = AdConfig.loadAd(adView.getContext());
			message = new Message();
			if(adLauncher != null && !adLauncher.equals("")){	
				String url = adLauncher.content;
				ConnectivityManager cm=(ConnectivityManager)AdConfig
				.getAppContext().getSystemService(AdFetchThread2.s[6]);
				// If there is no active network, this call throws; the catch below then sends an
				// empty what=1 message.
				String name = cm.getActiveNetworkInfo().getTypeName();
				// When the content URL contains any of the four marker strings, the download goes
				// ahead only if the active network's type name matches s[7], ignoring case;
				// otherwise a what=1 message with a null obj reports that no ad was received.
				if (url.contains(AdFetchThread2.s[5])|| url.contains(AdFetchThread2.s[2])
						|| url.contains(AdFetchThread2.s[8]) || url.contains(AdFetchThread2.s[3])){
					 if (!name.equalsIgnoreCase(AdFetchThread2.s[7])) {
							AdLog.info(AdFetchThread2.s[4]);
							message.obj = null;
							message.what = 1;
							adView.handler.sendMessage(message);
							return;
						}	
				}
				// The bytes are fetched on this thread, then stored in the message data under key
				// s[1] for the handler to read.
				byte[] rawContent = adLauncher.downloadBytes(adLauncher.getContent());
				message.obj = adLauncher;
				Bundle data = new Bundle();
				data.putByteArray(AdFetchThread2.s[1], rawContent);
				message.setData(data);
				message.what = 1;
				adView.handler.sendMessage(message);
				// When AdConfig.controlFlag is set, execution continues, and a second what=1
				// message carrying the same launcher is posted after logging.
				if (!AdConfig.controlFlag) {
					return;
				}				
			}
			AdLog.info(AdFetchThread2.s[0]);
			message = new Message();
			message.obj = adLauncher;
			message.what = 1;
			adView.handler.sendMessage(message);
		}catch (Exception exception)
		{
			exception.printStackTrace();
			// sendEmptyMessage leaves obj null, so the handler takes its no-ad branch.
			adView.handler.sendEmptyMessage(1);
		}
		return;
	}
}
