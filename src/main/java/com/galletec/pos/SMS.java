/*
 * Activity with a private helper that sends one text message through the default SmsManager.
 */
package com.galletec.pos;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;

public class SMS extends Activity{

    //---sends an SMS message to another device---
    private void sendSMS(String phoneNumber, String message)
    {
    	// Passed as the sent intent, it launches this activity once sending finishes; no delivery
    	// intent is requested.
    	PendingIntent pi = PendingIntent.getActivity(this, 0,
            new Intent(this, SMS.class), 0);
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, pi, null);
    }

}
