/*
 * Receives broadcasts with startState and endState extras, and for each one equal to 1 it launches
 * the Locservice_manage activity with loc_stat set to true or false; the context from onReceive is
 * kept in a field for setLocationState.
 */
package make.progess.everyday.Lifeassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver{
    private Context context;      
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		
		int nStartState=intent.getIntExtra("startState", -1);
		int nEndState=intent.getIntExtra("endState", -1);
		// The two checks are independent, so an intent with both extras set to 1 launches the
		// activity twice, first enabling and then disabling.
		if(nStartState==1) setLocationState(true);

		if(nEndState==1) setLocationState(false);

	
	}
	
	public void setLocationState(Boolean enable)
	{
		try {
			Intent intent = new Intent();
			intent.setClass(context, Locservice_manage.class);
			if (enable) {
				intent.putExtra("loc_stat", true);
			} else if (!enable) {
				intent.putExtra("loc_stat", false);
			}
			// Starting an activity from a receiver's context, which is not an activity, requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}  catch (Exception e) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			Log.d("Debug", "");
		}
	}

}
