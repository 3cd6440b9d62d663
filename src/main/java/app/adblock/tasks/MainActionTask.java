/*
 * Performs one step for the main screen, chosen by the action code: loading pager data, checking
 * the serial code against a server, refreshing status, redrawing pager pages, fetching notices,
 * reading block flags from a companion app, or setting the bell icon. Steps that do blocking work
 * (database reads, network calls, content queries) hand their UI follow-up back through
 * runOnUiThread, either as a new MainActionTask with another code or as a TaskRunner, so action 0
 * leads to 3, action 4 to the bell branch, and action 5 to 2. The serial result is kept in the
 * "block_sp" preferences, and block flags are kept in static fields of BootReceiver.
 */
package app.adblock.tasks;

import app.task.TaskRunner;

import app.resources.DrawableIds;

import app.settings.helper.BlockSettingsHelper;

import app.filter.FilterUpdater;

import flavor.FlavorMapper;

import app.serial.SerialStatus;

import notification.NotificationData;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import jp.velberia.adblock.BootReceiver;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.main.MainActivity;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several {@link MainActivity} tasks, selected by {@code action}.
 */
public final class MainActionTask implements Runnable {

	/**
	 * Selects the branch in run(): 0 to 5 name specific steps, and any other value, such as the 6
	 * posted after new notices, falls to the bell-icon branch.
	 */
	public final int action;
    public final MainActivity activity;


    public MainActionTask(MainActivity act, int val)
    {
    	action = val;
    	activity = act;
    }
    
    @Override
    public void run()
    {
    	switch(action)
    	{
    		case 0:
        	    // The pager data is read from the database before the refresh is posted, so the
        	    // page updates in action 3 see the new data.
        	    activity.pagerAdapter.pagerData = DaoManager.instance.getPagerData();
        	    activity.runOnUiThread(new MainActionTask(activity, 3));
    			break;

    		case 1:
        	    // Fetch the serial's limits and store them
        	    {
                    int retryTime;
            
                    final FilterUpdater filterUp = FilterUpdater.getInstance();
                    
                    String androidId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String serialLack = BlockSettingsHelper.getSerialCode(activity);
                    // When getCurrentOem returns 1, a fixed product string replaces the flavor's
                    // string in the URL below.
                    retryTime = BlockSettingsHelper.getCurrentOem(activity);
                    
                    // Starts as invalid with all limits at zero. These are the values the UI
                    // receives whenever the request fails, returns a non-200 code, has an empty
                    // body or cannot be parsed.
                    SerialStatus serialStatus = new SerialStatus();
                    serialStatus.valid = false;
                    serialStatus.limitDate = 0;
                    serialStatus.usedTimes = 0;
                    serialStatus.limitTimes = 0;

                    String url_temp;
                    
                    // The flavor ordinal chooses the product_version string. An ordinal outside 0
                    // to 2 throws IncompatibleClassChangeError before the try block, so the catch
                    // below does not handle it.
                    switch (FlavorMapper.ordinal(1)) {
    	            case 0:
    	            	url_temp = "JP-KS-KAD-STD-1000";
    	                break;
    	            case 1:
    	            	url_temp = "JP-KS-ADC-PLUS-1000";
    	                break;
    	            case 2:
    	            	url_temp = "JP-KS-KAC-MASTER-1000";
    	                break;
    	            default:
    	            	throw new IncompatibleClassChangeError();
    	            }
                    
                    try {
                        // String.valueOf turns a null serial or id into the text "null" before
                        // encoding, so the request is still sent; both values are URL-encoded as
                        // UTF-8.
                        String url = "https://serial.example/index.php?act=getLimitDate&serial_number="
                                + URLEncoder.encode(String.valueOf(serialLack), "UTF-8")
                                + "&hw_id=" + URLEncoder.encode(String.valueOf(androidId), "UTF-8")
                                + "&product_version=" + (retryTime == 1 ? "JP-KS-KADSB-STD-1000" : url_temp);
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        Request request = new Request(builder);
                        // This is a blocking call on the shared FilterUpdater client, so this
                        // action must not run on the UI thread.
                        Response response = filterUp.client.newCall(request).execute();
                        if (response.isSuccessful() && response.code() == 200)
                        {
                        	String responseString = response.body().string();
                        	
                        	if (!TextUtils.isEmpty(responseString)) {
                                JSONObject responseJSON = new JSONObject(responseString);

                                final int errCode = responseJSON.getInt("status");
                                // Only status 1 counts as valid; any other status leaves the
                                // limits at zero.
                                serialStatus.valid = (errCode == 1);

                                JSONObject dataJSON = responseJSON.getJSONObject("data");
                                if (serialStatus.valid) 
                                {
                                	// A limit date of 0 marks an unlimited serial, which is the
                                	// same value an invalid result keeps, so valid must be checked
                                	// before this field is read.
                                	serialStatus.limitDate = dataJSON.getBoolean("is_unlimited") ? 0 : dataJSON.getLong("limit_date");
                                	serialStatus.usedTimes = dataJSON.getInt("used_times");
                                	serialStatus.limitTimes = dataJSON.getInt("limit_times");
                                } else {
                                	dataJSON.getString("errmsg");
                                }
                            }
                        }
                        response.close();
                    } catch (IOException | JSONException e) { e.printStackTrace(); }
                    
                    // Preferences are written only for a valid serial, so a failed check leaves
                    // the last stored limits in place.
                    if (serialStatus.valid) {
                        activity.getSharedPreferences("block_sp", 0).edit().putLong("serial_expiration", serialStatus.limitDate).putInt("serial_used", serialStatus.usedTimes).putInt("serial_limit", serialStatus.limitTimes)
                                .apply();
                    }
                    // The status is posted to the UI as TaskRunner action 26 in every case, valid
                    // or not.
                    activity.runOnUiThread(new TaskRunner(26, activity, serialStatus));
        	    }
        	    break;
        	    
    		case 2:
        		// Action 5 posts this branch whenever blocking is requested, and also when a
        		// leftover request flag is cleared.
        		activity.refreshStatus();
        	    break;
        
    		case 3:
    		    // Skipped once the activity is destroyed, because action 0 posts this branch and
    		    // it may run after the activity has ended. Positions 0 to 4 cover the five pager
    		    // pages.
    		    if (!activity.isDestroyed()) {
    		        for (int position = 0; position != 5; ++position)
    		            activity.pagerAdapter.updatePage(position);
    		    }
    		    break;
    		    
    		case 4:
                {
                    // Fetch notices and flag the bell when new ones were stored
                    final FilterUpdater filterUp = FilterUpdater.getInstance();
                    // Stays false unless the database reports that the fetched list was stored.
                    // Network or parse failures keep it false, so the bell is left alone.
                    boolean stored = false;
                    try {
                        Request.Builder builder = new Request.Builder();
                        builder.url("https://notice.example/notice.php?platform=android");
                        Request request = new Request(builder);
                        Response response = filterUp.client.newCall(request).execute();
                      
                        if (response.isSuccessful() && response.code() == 200) {
                        	String responseString = response.body().string();
                        	if (!TextUtils.isEmpty(responseString)) {
                                JSONObject jObject = new JSONObject(responseString);
                                JSONArray noticeJsonList = jObject.getJSONArray("notice_list");
                                
                                ArrayList<NotificationData> notificationList = new ArrayList<NotificationData>();
                                // A missing field in any notice throws JSONException, which drops
                                // the whole list before anything is stored.
                                for (int i = 0; i != noticeJsonList.length(); ++i) {
                                    JSONObject body = noticeJsonList.getJSONObject(i);
                                    long messageId = body.getLong("message_id");
                                    long ctime = body.getLong("ctime");
                                    NotificationData nd = new NotificationData(body.getString("message"), 
                                    		body.getString("link"),
                                    		messageId, 
                                    		true, 
                                    		ctime);
                                    
                                    notificationList.add(nd);
                                }
                                stored = DaoManager.instance.storeNotificationList(notificationList);
                            }
                        }
                        response.close();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                    if (stored) {
                        BlockSettingsHelper.setBellNew(activity, true);
                        // Action 6 matches no case, so it reaches the default branch, which sets
                        // the new-bell icon on the UI thread.
                        activity.runOnUiThread(new MainActionTask(activity,6));
                    }
                }
        	    break;
        	    
    		case 5:
    		    // Read the block flags shared by an installed companion app
    		    for (PackageInfo packageInfo : activity.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
    		        // Reset for each installed package; only the package names listed below get a
    		        // content URI.
    		        Uri uri = null;
    		        String str = packageInfo.packageName;
    		        // Switches on String.hashCode, with equals inside each case, so a different
    		        // name that shares a hash is ignored.
    		        switch (str.hashCode()) {
    		            case -1924008454:
			                if (str.equals("com.ikingsoftjp.mguardprooem5_kms")) {
			                    uri = Uri.parse("content://jp.velberia.kms5.share/serial");
						        }
    		            break;
			            
			            case -1500085530:
			            	if (str.equals("com.ikingsoftjp.security_monster")) {
			                    uri = Uri.parse("content://jp.velberia.monster.share/serial");
			                }
			            break;
			                
			            case 2128163:
		            		if (str.equals("com.ikingsoftjp.mguard")) {
	                            uri = Uri.parse("content://jp.velberia.kms.share/serial");
	                        }
                    	break;
			            case 728832876:
			            	if (str.equals("com.ikingsoftjp.mguardprooem9")) {
                                uri = Uri.parse("content://jp.velberia.kms9.share/serial");
			            	}
			            	
        		        break;
        		        case 1118982601:
			            	if (str.equals("com.ikingsoftjp.mguardprooem51")) {
			                    uri = Uri.parse("content://jp.velberia.kms51.share/serial");
			                }
        		        break;
			            case 1118982603:
                        	if(str.equals("com.ikingsoftjp.mguardprooem53")) {
                        		uri = Uri.parse("content://jp.velberia.kms53.share/serial");
                            }
                        break;
    		        }
    		        if (uri != null) {
    		            // A null cursor, returned when no provider answers at that URI or the
    		            // query fails, is skipped.
    		            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
    		            if (cursor != null) {
    		                if (cursor.moveToFirst()) {
    		                    // The first column of the first row is read as a bit set: bit
    		                    // value 2 requests blocking and bit value 4 turns ads on. For
    		                    // example, 6 sets both flags and 4 sets only kmsAdOn.
    		                    int kmsFlags = cursor.getInt(0);
    		                    BootReceiver.kmsBlockRequested = (kmsFlags & 2) == 2;
    		                    BootReceiver.kmsAdOn = (kmsFlags & 4) == 4;
    		                    // The first package whose flags request blocking ends the scan at
    		                    // once, closes its cursor and posts a status refresh (action 2).
    		                    // The flag stays true for the next run.
    		                    if (BootReceiver.kmsBlockRequested) {
    		                        activity.runOnUiThread(new MainActionTask(activity,2));
    		                        cursor.close();
    		                        return;
    		                    }
    		                }
    		                cursor.close();
    		            }
    		        }
    		    }
    		    // This is reached only when no provider in this run requested blocking, so a true
    		    // flag here was left by an earlier run. It is cleared and the status is refreshed
    		    // once.
    		    if (BootReceiver.kmsBlockRequested) {
    		        BootReceiver.kmsBlockRequested = false;
    		        activity.runOnUiThread(new MainActionTask(activity,2));
    		    }
    		    break;

    		default:
    		    // Bell-icon branch for every other action code; it does nothing if the activity is
    		    // already destroyed.
    		    if (activity.isDestroyed()) break;
    		    else activity.bellItem.setIcon(DrawableIds.bell_new);
    	    break;
    	}
    	
    }
    
}
