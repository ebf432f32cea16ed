/*
 * Searches a remote song API from an action-bar text box and shows the matches as a list that can
 * be played or saved to a playlist. The search button builds searchurl, and LoadingData fetches
 * and parses results in the background through getListData. getListData fills three index-aligned
 * lists (titles, urls, images), and setListData then turns them into LatestSongs rows on the UI
 * thread. Play and playlist taps set item_postion. Playback runs LoadingSong, which builds a
 * stream URL from streamBaseUrl and the row's url and hands it to MediaPlayerPlay.
 */
package rendatro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import downloadmusic.freesongs.bestappforandroiduser.HandleJSONFree;
import downloadmusic.freesongs.bestappforandroiduser.LatestSongs;
import downloadmusic.freesongs.bestappforandroiduser.PreferenceSharedData;
import downloadmusic.freesongs.bestappforandroiduser.ProductModel;
import downloadmusic.freesongs.bestappforandroiduser.R;

import jamendosongsmusicbest.SuggestionAdapter;

import java.util.ArrayList;

import loadtoast.LoadToast;

import util.MediaPlayerPlay;

public class CloudSearchActivity extends Activity{
	PreferenceSharedData sharedPreference;
	static String title;
     /**
      * Index of the last tapped row, written by onPlayListClick and onPlayButtonClick and read
      * later by LoadingSong.doInBackground.
      */
     int item_postion;
 	 /**
 	  * Prefix of every stream URL, loaded from the songurl_api resource in onCreate and then
 	  * rewritten once by call().
 	  */
 	 String streamBaseUrl;
	/**
	 * Progress toast created in LoadingData.onPreExecute and marked successful in onPostExecute,
	 * so each search replaces it.
	 */
	LoadToast lt;
	 private ProgressDialog mProgressDialog;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    int counter=0;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Result count of the last parse, taken from obj.getCountValue() in both getListData and
	 * setListData.
	 */
	int main_count_limit;
    ImageButton imgbtn;
	/**
	 * Stream URL built by LoadingSong.doInBackground and passed to the player in onPostExecute; if
	 * building fails it keeps its previous value.
	 */
	String final_url;
	ImageView notrack_imge;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 
		    super.onCreate(savedInstanceState);
		    StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		    ActionBar actionBar = getActionBar();
	    	actionBar.setDisplayHomeAsUpEnabled(false);
	    	actionBar.setDisplayShowHomeEnabled(false);
	    	actionBar.setDisplayShowTitleEnabled(false);
	    	actionBar.setDisplayShowCustomEnabled(true);
	    	actionBar.setDisplayUseLogoEnabled(false);
	    	actionBar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#C63421")));
	    	View v = LayoutInflater.from(this).inflate(R.layout.customsearch_actionbar, null);
	    	final AutoCompleteTextView textView = (AutoCompleteTextView)v.findViewById(R.id.autoComplete);
	    	imgbtn = (ImageButton)v.findViewById(R.id.search);
			textView.setAdapter(new SuggestionAdapter(this, textView.getText().toString()));
			
			textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            @Override
	            public void onFocusChange(View v, boolean hasFocus)
	            {
	                // hasFocus is not checked, so the same hint and white hint colour are applied
	                // both when the box gains and when it loses focus.
	                textView.setHint("Search Here ...");
					textView.setHintTextColor(getResources().getColor(R.color.white));
	            }
	        });
	    	
			imgbtn.setOnClickListener(new View.OnClickListener() {

	     			@Override
	     			public void onClick(View v) {
	     				counter++;
	     				// Connectivity is checked before the URL is built, so no task starts while
	     				// offline; an empty query only shows a toast.
	     				if(isConnected())
	     				{
	     				 String query = textView.getText().toString();
	     				
	     				 if(query.isEmpty())
	     				 {
	     					 Toast.makeText(CloudSearchActivity.this, "Search can not be Empty", Toast.LENGTH_LONG).show();
	     				 }
	     				 else
	     				 {
	     				 // The query is URL-encoded, so "hello world" becomes "hello%20world" and
	     				 // "&", "#" or "%" stay part of it.
	     				 query=Uri.encode(query);
	     				  // For the query "a b" the URL ends in "&q=a%20b&limit=80", asking the
	     				  // API for at most 80 results.
	     				  searchurl = getResources().getString(R.string.base_api)+"&q="+query+"&limit=80";
	     				  new LoadingData().execute();
	     				 }
	     				}
	     				else
	     				{
	     					Toast toast = Toast.makeText(CloudSearchActivity.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
	     				     toast.setGravity(Gravity.CENTER, 0, 0);
	     				     toast.show();
	     				}
	     				
	     			}
	     			
	     		});
			actionBar.setCustomView(v);
		    setContentView(R.layout.customlayout_list);
		    
		    sharedPreference= new PreferenceSharedData();

   	    	Display display = CloudSearchActivity.this.getWindowManager().getDefaultDisplay();
   	    	Point size = new Point();
   	    	display.getSize(size);
   			// Vertical offset for the LoadToast: on a 1920-pixel-tall display this is 960 - 100 =
   			// 860.
   			height = (size.y / 2)-100;
	    	streamBaseUrl=getResources().getString(R.string.songurl_api);
	    	// Must run after streamBaseUrl is read from resources, because call() rewrites that
	    	// field in place.
	    	call(streamBaseUrl);
		    new TransparentProgressDialog(this, R.drawable.spinner);
		    notrack_imge = (ImageView) findViewById(R.id.notrack_imgview);
		    notrack_imge.setVisibility(View.INVISIBLE);

	    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
	    	{
	    		// permitAll turns off the thread-policy checks for this thread, so network or disk
	    		// work on the main thread is not reported.
	    		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    		StrictMode.setThreadPolicy(policy);
	    		}
	    	startAppAd.showAd();
        	startAppAd.loadAd();
        	 interstitial = new InterstitialAd(this);
			 interstitial.setAdUnitId(AD_UNIT_ID_INSERTIAL);
		       AdRequest adRequestinsertial = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestinsertial);
			// The interstitial is shown as soon as it finishes loading, on top of whatever the
			// screen shows then.
			interstitial.setAdListener(new AdListener() {
     	        @Override
     	        public void onAdLoaded() {
     	        	if (interstitial.isLoaded()) {
     	        	interstitial.show();

     	}

     }


	});
	 
}	  
	 private static final String AD_UNIT_ID_INSERTIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
      private InterstitialAd interstitial;
     public CloudSearchActivity CustomListView = null;
     /**
      * Rows given to Mp3CustomAdapter; row i is built from entry i of titletext, urlstext and
      * imgtext, so click positions index all four lists alike.
      */
     public ArrayList<LatestSongs>  CustomListViewValuesArr = new ArrayList<LatestSongs>(); 
	 Mp3CustomAdapter adapter;
	public void setListData()
     {
         
           CustomListView = this;
           // The old rows are dropped here, on the UI thread, as the new adapter takes the list.
           CustomListViewValuesArr.clear();
           Resources res =getResources();
           list= ( ListView )findViewById( R.id.list );
           
         /**************  Create Custom Adapter *********/
           adapter = new Mp3CustomAdapter( CustomListView, CustomListViewValuesArr,res );
           list.setAdapter( adapter );
           while(obj.parsingComplete);
           this.main_count_limit=obj.getCountValue();
           // A count of zero shows the no-track image and leaves the list empty; any other count
           // hides the image and fills the rows.
           if(this.main_count_limit==0)
           {
        	   notrack_imge.setVisibility(View.VISIBLE);
           }
           else
           {
        	   notrack_imge.setVisibility(View.INVISIBLE);  
           for (int i= 0; i <main_count_limit; i++)
   		{
   			
   					
   			
   			final LatestSongs sched = new LatestSongs();
   			
   			/******* Firstly take data in model object ******/
   			sched.setUrl(urlstext.get(i));
   			sched.setTitle(titletext.get(i));
             sched.setImage(imgtext.get(i));
   			/******** Take Model Object in ArrayList **********/
   			CustomListViewValuesArr.add( sched );
   		}
           // The rows were added after setAdapter, so the list is told to show them.
           adapter.notifyDataSetChanged();
           
        	   
           }
	 }

	public void getListData()
     {
         // The three lists are cleared first so a new search replaces the old results instead of
         // appending to them.
		titletext.clear();
		imgtext.clear();
		urlstext.clear();
           // A new parser is made for every search; setListData later reads this same object for
           // its count.
           obj = new HandleJSONFree(searchurl);
           obj.fetchSongJSON();
           while(obj.parsingComplete);
           this.main_count_limit=obj.getCountValue();
		// Copies as many entries as the parser reports, so the parser's name, url and image lists
		// must each hold at least that many.
		for (int i= 0; i <main_count_limit; i++)
		{
			titletext.add(obj.get_names().get(i));
			urlstext.add(obj.Listurls().get(i));
			imgtext.add(obj.get_images().get(i));
				
		}
		
     }
	 ListView list;
	 ArrayList<String> titletext = new ArrayList<String>();
	 ArrayList<String> urlstext = new ArrayList<String>();
     ArrayList<String> imgtext = new ArrayList<String>();
     protected String searchurl;
     private HandleJSONFree obj;
    @Override
 public void onBackPressed() {
    	super.onBackPressed();
 }
    protected void call(String mycall)
    {
    	  // The argument is ignored. Every "songs" in streamBaseUrl becomes "tracks", and LoadingSong
    	  // later uses streamBaseUrl as the prefix of the stream URL.
    	  streamBaseUrl=streamBaseUrl.replace("songs", "tracks");
    	
    }
    int height;
    /**
     * Saves the tapped song to the shared-preference playlist; it needs no network, only the lists
     * from the last search.
     */
    public void onPlayListClick(int mPosition)
    {
    item_postion=mPosition;
	title=titletext.get(item_postion);
	String songid=urlstext.get(item_postion);
	// Title and track url are joined with a fixed marker string into one value, e.g. title "T" and
	// url "u" become "Tspaceandroidstudiou".
	String song=title+"spaceandroidstudio"+songid;
	sharedPreference.addFavorite(CloudSearchActivity.this, new ProductModel(song));
	Toast.makeText(CloudSearchActivity.this, "SONG IS ADDED TO PLAYLIST", Toast.LENGTH_SHORT).show();
	

  }
  	public void onPlayButtonClick(int mPosition)
      {
      item_postion=mPosition; 
	  // The static title is set to the row's url here, while onPlayListClick sets it to the row's
	  // title.
	  title =urlstext.get(item_postion);
	  if(isConnected())
	     {
        new LoadingSong().execute();
	     }
	     else
	     {
	     	Toast toast = Toast.makeText(CloudSearchActivity.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
	     	toast.setGravity(Gravity.CENTER, 0, 0);
	     	toast.show();
	     	
	     }
	   
	   
	   
	 }
    /**
     * Runs one search: shows a progress toast, fetches and parses in doInBackground, then builds
     * the list rows in onPostExecute.
     */
    public class LoadingData extends AsyncTask<String, Void, Boolean>
	 {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		lt = new LoadToast(CloudSearchActivity.this)
                .setText("Please Wait !!").setTranslationY(height)
                .show();
        lt.setTextColor(Color.BLACK).setBackgroundColor(Color.WHITE)
                .setProgressColor(Color.parseColor("#0078D7"));
        // Hides the keyboard opened by the search box so the results are visible.
        hide_keyboard();
						
	}

	@Override
	protected Boolean doInBackground(String... args) {
		
		try{
			 // Connectivity is checked again because the network may drop between the click and
			 // the start of the task.
			 if(isConnected())
		     {  
		             getListData();
		             
		     }
    	        	else
    	        	{     
    	        		runOnUiThread(new Runnable() {
    	        			public void run() {
    	        		Toast toast = Toast.makeText(CloudSearchActivity.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
    	        	     toast.setGravity(Gravity.CENTER, 0, 0);
    	        	     toast.show();
    	        			}
    	        		});
    	        	}
		}
		catch(Exception e)
        {
      	  runOnUiThread(new Runnable() {
      		  public void run() {
      	  Toast.makeText(getApplicationContext(), "Server is Not Responding!!!", Toast.LENGTH_LONG).show();
      		  }
      	  });
        }
	     return null;

	}

	
	@Override
	protected void onPostExecute(Boolean result)
	{ 
		setListData();
		lt.success();
		

	}

	
	}
   /**
    * Builds the dialog for DIALOG_DOWNLOAD_PROGRESS: a horizontal, non-cancelable progress bar
    * with a custom drawable; any other id returns null.
    */
   @Override
   protected Dialog onCreateDialog(int id) {
	        switch (id) {
	        case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
	            mProgressDialog = new ProgressDialog(this);
	            mProgressDialog.setMessage("Downloading Song Please Be Patience....Downloading Depend on your Internet Speed ");
	            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	            mProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress_bar_horizontal));
	            mProgressDialog.setCancelable(false);
	            mProgressDialog.show();
	            return mProgressDialog;
	        default:
	            return null;
	        }
	    }
/**
 * True only when an active network exists and reports itself connected; no active network gives
 * false.
 */
public boolean isConnected(){
	    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    	  if (networkInfo != null && networkInfo.isConnected()) 
	    	    return true;
	    	  else
	    	    return false;   
}
   /**
    * Builds the stream URL of the row at item_postion in the background, then opens the player
    * with it.
    */
   class LoadingSong extends AsyncTask<String, Void, Boolean>
	 {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	
		
	}

	@Override
	protected Boolean doInBackground(String... args) {
		
		
		try
		{
			// Reads the rows built by setListData, so a tap on a position beyond the current rows
			// throws and ends in the toast below.
			LatestSongs tempValues = CustomListViewValuesArr.get(item_postion);
			// The stream URL is streamBaseUrl, then the track's stored url, then "/stream?client_id="
			// and the id string resource.
			final_url=streamBaseUrl+tempValues.getUrl()+"/stream?client_id="+getResources().getString(R.string.id);
		}
	     catch(Exception e)
	     {
	    	 runOnUiThread(new Runnable() {
	    		 public void run() {
	    	 Toast.makeText(getApplicationContext(), "Server is Not Responding!!!", Toast.LENGTH_LONG).show();
	    		 }
	    	 });
	    	 e.printStackTrace();
	     } 
	     return null;
	     }

	    @Override
	   protected void onPostExecute(Boolean result)
	 {
		    Intent intent = new Intent(CloudSearchActivity.this,MediaPlayerPlay.class);
	        // MediaPlayerPlay receives the mode "ismp3" and the stream URL under the key "song".
	        intent.putExtra("option","ismp3");
			intent.putExtra("song",final_url);
			startActivity(intent);
			 

	}
	 }
    /**
     * Borderless dialog that shows one image, horizontally centred and non-cancelable, and spins
     * it while visible.
     */
    private class TransparentProgressDialog extends Dialog {

		private ImageView iv;

	    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
	        super(context, R.style.TransparentProgressDialog);
	        WindowManager.LayoutParams wlmp = getWindow().getAttributes();

	        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
	        getWindow().setAttributes(wlmp);
	        setTitle(null);
	        setCancelable(false);
	        // A null cancel listener together with setCancelable(false) means back presses neither
	        // close the dialog nor call any callback.
	        setOnCancelListener(null);
	        LinearLayout layout = new LinearLayout(context);
	        layout.setOrientation(LinearLayout.VERTICAL);
	        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,    LinearLayout.LayoutParams.WRAP_CONTENT);
	        iv = new ImageView(context);
	        iv.setImageResource(resourceIdOfImage);
	        layout.addView(iv, lparams);
	        addContentView(layout, lparams);
	    }

	    @Override
	    public void show() {
	        super.show();
	        // Rotates 0 to 360 degrees about the image's own centre (0.5 of its width and height).
	        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
	        anim.setInterpolator(new LinearInterpolator());
	        anim.setRepeatCount(Animation.INFINITE);
	        // One full turn every 3000 ms at constant speed, repeated until the view is gone.
	        anim.setDuration(3000);
	        iv.setAnimation(anim);
	        iv.startAnimation(anim);
	    }
	 }
    /**
     * Hides the soft keyboard using the search button's window token, which lives in the
     * action-bar custom view from onCreate.
     */
    public void hide_keyboard()
   	{
      InputMethodManager mgr =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	  mgr.hideSoftInputFromWindow(imgbtn.getWindowToken(), 0);
   	}
	 }
