// Stand-in for the Umeng feedback service (outside code). Its screen is a plain dialog with a text field;
// sending appends the text to feedback.txt in the app's files folder, which stands in for the server.
// No server answers, so no reply is ever announced.
package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.io.IOException;

public class UMFeedbackService {
	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void setContactMeVisibility(boolean visible) {
	}

	public static void openUmengFeedbackSDK(final Context context) {
		final EditText text = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							FileOutputStream out = context.openFileOutput("feedback.txt", Context.MODE_APPEND);
							out.write((text.getText() + "\n").getBytes("UTF-8"));
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
