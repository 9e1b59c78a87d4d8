/*
 * Broadcast receiver that compares each received action, ignoring case, with
 * com.galletec.pos.stopservice.
 */
package com.galletec.pos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopServiceReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equalsIgnoreCase("com.galletec.pos.stopservice")){
			
		}
		
	}

}
