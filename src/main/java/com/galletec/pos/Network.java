/*
 * Holds networking and time helpers for the app. The static methods check whether the active
 * network is connected, run one ping and pull out the text after "time=", and give the current
 * time in seconds shifted by the local zone offset. The instance methods turn second offsets from
 * the current moment into Dates, count calendar-month steps between two such offsets, and format
 * epoch seconds as day-month-year in GMT. Instance methods are reached through sharedInstance.
 */
package com.galletec.pos;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Network extends Application{
	
	private Network() {};
	
	public static Network sharedInstance = new Network();
	
	/**
	 * Returns false both when no network is active and when the active one is not connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager 
	          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Returns "0" if ping cannot start, prints no non-empty second line, or that line has no
	 * "time="; e.g. a second line "64 bytes from h: icmp_seq=1 ttl=64 time=12.3 ms" gives "12.3
	 * ms".
	 */
	public static String ping(String ip){
		String str = "0";
		Runtime runtime = Runtime.getRuntime();
		try {
			// host passed as a single argument so it cannot add options to the command
			Process mIpAddrProcess = runtime.exec(new String[]{"ping", "-c", "1", ip});
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(mIpAddrProcess.getInputStream()));
			char b[] = new char[4096];
			StringBuffer out = new StringBuffer();
			int rc = 0;
			// Reads the whole output in 4096-char chunks until end of stream, so the line split
			// below sees every line.
			while ((rc = streamReader.read(b))>0) { 
                out.append(b, 0, rc); 
            } 
			streamReader.close();
			
			String inputLine = ""; 
            
            String declaredTimeSTR = "time=";
            String[] tokens = out.toString().split("\n");
            
            // Only the second output line is parsed; the first is skipped.
            if(tokens.length > 1 && tokens[1].equals("") == false)
            {
            	inputLine = tokens[1];
            	//parsing inputLine
            	tokens = inputLine.split(declaredTimeSTR);
            	// If "time=" appears twice, only the text between the first and second occurrence
            	// is kept.
            	if (tokens.length > 1) {
            		str = tokens[1];
                    Log.i("Pinger", "Ping: " + tokens[1] );
            	}
            }
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return str;
		
	}
	
	public static long getBST()
	{
		// Shifts UTC by the zone's offset now: the raw offset, plus the DST savings only while
		// daylight saving is in force.
		int offs = TimeZone.getDefault().getOffset(System.currentTimeMillis());
	    // Dividing by 1000 gives seconds, so an offset of +3600000 ms adds 3600.
	    long currentTimeInMilis = System.currentTimeMillis() +offs ;
	    return currentTimeInMilis / 1000;
	}
	
	/**
	 * Counts month boundaries, not whole months: offsets landing on Jan 31 and Feb 1 give 1, and
	 * an end before the start gives a negative count.
	 */
	public int getnumberofMonth(Double start,Double end)
	{
		Calendar cal1 = new GregorianCalendar();
		cal1.setTime(getDate(start));

		Calendar cal2 = new GregorianCalendar();
		cal2.setTime(getDate(end));

		return ((cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR))
		    * 12)
		+ (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH));
	}
	
	public Date getDate(Double timeinterval)
	{
		// The interval is seconds from now, not from the epoch; the cast truncates below a
		// millisecond.
		long date = System.currentTimeMillis()+(long)(timeinterval*1000.0);
		
		return new Date(date);
	}
	
	public String getDateformat(double time)
	{
		// The cast happens before multiplying, so fractional seconds are dropped: 86400.9 formats
		// as 02-01-1970.
		Date date = new Date((long)time * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(date);
	}
}
