/*
 * Shows a six-option grid menu whose taps open the app's other screens, and handles account
 * registration, ads, update checks and a +1 button around it. On launches where the stored
 * "accountvalue" preference is not "account" and a network is up, it asks the user to pick a
 * Google account. The chosen name comes back through onActivityResult, and inputData then sends it
 * to a server on a worker thread. A "0" or "1" reply sets the flag so the picker stops appearing.
 * The Google API client opened in onCreate is disconnected in onDestroy.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import appautoupdate.RunnableUpdate;

import rendatro.CloudSearchActivity;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import jamendosongsmusicbest.JamendoClassicSearchActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class MainActivity extends Activity {

	/**
	 * Order matters: each entry's index is the grid position tested in the click listener, so
	 * reordering labels changes which screen a tile opens.
	 */
	static final String[] OPTIONS = new String[] { "Jamendo Music","Soundcloud Music", "Top Trends",
		"Playlist","Downloaded Songs","More" };
	GridView gridView;
	Intent i;
	int adcounter=0;
	/**
	 * Tags the account-picker request so onActivityResult can tell its result apart from others.
	 */
	int PICK_ACCOUNT_REQUEST=4;
	String accountName;
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	int counter=0;
	SharedPreferences.Editor accounteditor;
	PlusOneButton mPlusOneButton;
	GoogleApiClient client;
	private String profileid;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.grid_xml);

		// Lets the main thread read from the network, which otherwise throws
		// NetworkOnMainThreadException from API 11 on.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		accounteditor=sharedPreferences.edit();
		String accountValue=sharedPreferences.getString("accountvalue", "null");
		
		 // The default "null" is a plain string, so a fresh install always differs from "account"
		 // and gets the picker.
		 if(!accountValue.equals("account")){
			 // Offline launches skip the picker; the flag stays unset, so the next online launch
			 // asks again.
			 if(isConnected()){
			Intent accountPicker = AccountPicker.newChooseAccountIntent(null, null,new String[]{"com.google"},false, null, null, null, null); 
		        
			startActivityForResult(accountPicker, PICK_ACCOUNT_REQUEST);
			 }
		 }
		

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new AdapterMainActivity(this, OPTIONS));
		
		
		// Shows the current ad, then loads the next one.
		startAppAd.showAd();
		startAppAd.loadAd();
		
		 SharedPreferences.Editor adeditorcounter=sharedPreferences.edit();
		   // Only 0 or the value stored below is ever read here. adcounter is an instance field,
		   // so each creation writes 1: the first run reads 0 and shows no splash, and every later
		   // run reads 1 and shows it.
		   int adcountvalue=sharedPreferences.getInt("adcount", 0);
		
		  if(adcountvalue!=0){
			  
			  StartAppAd.showSplash(this, savedInstanceState,
						new SplashConfig()
							.setTheme(SplashConfig.Theme.GLOOMY)
							.setMinSplashTime(SplashConfig.MinSplashTime.SHORT)
							.setMaxAdDisplayTime(SplashConfig.MaxAdDisplayTime.SHORT)
							
						);
		  }
		  adcounter++;
		  adeditorcounter.putInt("adcount",adcounter);
		  adeditorcounter.commit();
		  
		  
			client = new GoogleApiClient.Builder(MainActivity.this)
		     .addApi(Plus.API)
		     .addScope(Plus.SCOPE_PLUS_LOGIN)
		     .build();

			client.connect();
			mPlusOneButton = (PlusOneButton)findViewById(R.id.plus_one_button);
			 // The update check runs only with a network, with force set on.
			 if(isConnected()){
					new RunnableUpdate(this, new Handler())
					.force(true)
					.start();
			 }
	  
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
			
				if(position==0){
					Intent mainintent=new Intent(MainActivity.this, JamendoClassicSearchActivity.class);
					startActivity(mainintent);	
				}
				if(position==1){
					Intent mainintent=new Intent(MainActivity.this, CloudSearchActivity.class);
					startActivity(mainintent);	
				}
				
				// Only this option checks connectivity before opening its screen; the others open
				// unconditionally.
				if(position==2){
					if(isConnected()){
						Intent i = new Intent(MainActivity.this, SongsPlay.class);
						startActivity(i);	
						}
						else{
							Toast toast = Toast.makeText(MainActivity.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
				
				}
				if(position==3){
						
						Intent i = new Intent(MainActivity.this, MusicPlay.class);
						startActivity(i);
						
				}
				if(position==4){
					Intent i = new Intent(MainActivity.this, DownloadedSongsMp3.class);
					startActivity(i);	
				}
				if(position==5){
					Intent i = new Intent(MainActivity.this, ListActivityMp3.class);
					startActivity(i);
				}

				
				
			}
		});
	}
	/**
	 * True only when an active network exists and reports itself connected; a null active network
	 * counts as offline.
	 */
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		return false;
	}
	
	protected void call(String mycall) {
		 
		profileid=profileid.replace("apismobile","exampledev");
		 
	}
	@Override
	protected void onResume() {
	 super.onResume();
	 
	 // Done on every resume, pointing the +1 button at this package's store listing.
	 mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(),PLUS_ONE_REQUEST_CODE);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request code is ignored, leaving the flag unset so the
		// picker returns on the next launch.
		if (requestCode == PICK_ACCOUNT_REQUEST && resultCode == RESULT_OK) {
	        accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
	       // Registration waits on the network, so it runs off the main thread.
	       new Thread(new Runnable() {
	    	   public void run() {
	    		   inputData();
	    	   }
	       }).start();
	    }
	  }

	  // Registers the chosen account with the server and remembers that it was done
	  public void inputData(){
		  try{
				 // The email is URL-encoded; the app name is not, so only its spaces are escaped
				 // by the replace below.
				 final String u = "https://exampledev.example/musicshare/usersemails.php?email="+URLEncoder.encode(String.valueOf(accountName), "UTF-8")+"&app_name="+getResources().getString(R.string.app_name)+"&category_name=music";
				  
				  
				  final URL url  = new URL(u.replace(" ","%20"));
				  final URLConnection conn  = url.openConnection();
				  BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				  String line;
				 
				  // Only the first line of the reply is used.
				  line=rd.readLine();
				  rd.close();
					
				 // A "0" reply is taken as already registered and sets the flag silently. A "1"
				 // reply sets the flag and toasts. Any other reply, or any exception, leaves it
				 // unset.
				 if(line.equals("0")){
					 accounteditor.putString("accountvalue", "account");
					  accounteditor.commit();
				  }
				  else if(line.equals("1")){
					  // inputData runs on a worker thread, so the toast is posted to the UI
					  // thread.
					  runOnUiThread(new Runnable() {
						  public void run() {
							  Toast tst = Toast.makeText(MainActivity.this, "Register Successfully", Toast.LENGTH_LONG);
							  tst.show(); 
						  }
					  });
					  accounteditor.putString("accountvalue", "account");
					  accounteditor.commit();
				  }
			  }catch(Exception e){e.printStackTrace();}
	  }
	@Override
	protected void onDestroy() {
		client.disconnect();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
	    // Gives the ad SDK the back event before the activity finishes.
	    startAppAd.onBackPressed();		
		super.onBackPressed();
	}
	
}
