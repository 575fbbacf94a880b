/*
 * Application subclass holding one untyped task list; the setter swaps the list object rather than
 * copying entries.
 */
package make.progess.everyday.Lifeassistant;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application
{
	private List activeInfos = new ArrayList();
	public List getActiveInfos()
	{
		return activeInfos;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public void setActiveInfos(List activeInfos)
	{
		this.activeInfos = activeInfos;
	}

}
