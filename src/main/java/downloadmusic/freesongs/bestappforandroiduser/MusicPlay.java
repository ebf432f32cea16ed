/*
 * Lists the playlist entries that PreferenceSharedData has saved and plays a tapped entry by
 * passing a stream URL to MediaPlayerPlay. A tap stores the entry's id in songId, and LoadingSong
 * turns it into final_url before starting the player. A custom action bar opens a popup that links
 * to the store page, the developer page or a privacy policy, each only when a network is
 * available.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import util.MediaPlayerPlay;

public class MusicPlay extends Activity {

	public static final String ARG_ITEM_ID = "favorite_list";

	List<ProductModel> favorites;
	ListView favoriteList;
	ProductAdapter productListAdapter;
	String songId;
	public ArrayList<LatestSongs> CustomListViewValuesArr = new ArrayList<LatestSongs>();
	PreferenceSharedData sharedPreference;
	/**
	 * Created with this activity as its context; shows and preloads ads in onCreate.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	String streamBaseUrl;
	String final_url;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		// Keeps the screen in portrait.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActionBar mActionBar=getActionBar();
		// The default home icon and title are hidden so that the custom view set below fills the
		// bar.
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		ImageButton whiteButton = (ImageButton) mCustomView.findViewById(R.id.whitebuton);
		  whiteButton.setOnClickListener(new  View.OnClickListener() {

			  @Override
			  public void onClick(View view) {
					

				  // Anchored to the action-bar button that was tapped.
				  PopupMenu popup = new PopupMenu(MusicPlay.this, whiteButton);
			        //Inflating the Popup using xml file
			        popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

			        //registering popup with OnMenuItemClickListener
			        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			         public boolean onMenuItemClick(MenuItem item) {
			        	 // Handled items return true; any other id falls to default and returns
			        	 // false.
			        	 switch (item.getItemId()) {

			        	 case R.id.two:
			        	
							if(isConnected()){
			 					Uri uri = Uri.parse("market://details?id=" + getPackageName());
			 					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			 					try {
			 					    startActivity(myAppLinkToMarket);

			 					} catch (ActivityNotFoundException e) {
			 					    Toast.makeText(getBaseContext(), " unable to find market app", Toast.LENGTH_LONG).show();
			 					}
							}	else{
								Toast toast = Toast.makeText(MusicPlay.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

			        	 break;

			        	 case R.id.three:

							if(isConnected()){
			        		 String url = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
			        		 Intent i = new Intent(Intent.ACTION_VIEW);
			        		 i.setData(Uri.parse(url));
			        		 startActivity(i);
							}else{
								Toast toast = Toast.makeText(MusicPlay.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
			        	 break;

			        	 case R.id.four:

							if(isConnected()){
			        		 String url = "http://privacy-policy.example/p/mp3-songs-free-privacy-policy.html";
			        		 Intent i = new Intent(Intent.ACTION_VIEW);
			        		 i.setData(Uri.parse(url));
			        		 startActivity(i);
							}else{
								Toast toast = Toast.makeText(MusicPlay.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

			        	 break;

			        	 default:
			        		 return false;
			        	 }
			         return true;
			       }
			      });

			        popup.show();    
					

			  }});

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		setContentView(R.layout.fragment_product_list);


		startAppAd.showAd();
		startAppAd.loadAd();
		
		streamBaseUrl=this.getResources().getString(R.string.songurl_api);
		// call ignores its argument and rewrites the field, so a base URL containing "songs" has
		// it replaced by "tracks" before any stream URL is built.
		call(streamBaseUrl);
		sharedPreference = new PreferenceSharedData();
		favorites = sharedPreference.getFavorites(this);

			
			// A null playlist only toasts and leaves the list without an adapter. An empty list
			// toasts and still gets an adapter with zero rows.
			if(favorites == null)
			{
				Toast.makeText(MusicPlay.this, "PLAYLIST EMPTY", Toast.LENGTH_LONG).show();
			}else{
			if(favorites.size() == 0)
			{
				Toast.makeText(MusicPlay.this, "PLAYLIST EMPTY", Toast.LENGTH_LONG).show();
			}
			favoriteList =  (ListView) findViewById(R.id.list_product);
			if(favorites != null)
			{
				productListAdapter = new ProductAdapter(this, favorites);
				favoriteList.setAdapter(productListAdapter);
				favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
					 // Recovers the id from the entry's toString text. Stripping the prefix and
					 // "]" leaves "title + separator + id", and index 1 of the split is the id. An
					 // entry without the separator has no index 1 and throws.
					 String description = parent.getItemAtPosition(position).toString().replace("Product [id=0,, description=", "");
						songId= description.replace("]", "");
						// The song id follows the separator in the stored description
						String[] separated = songId.split("spaceandroidstudio");
						songId = separated[1];
						if(isConnected()){
			        	 new LoadingSong().execute();
						}else{
							Toast toast = Toast.makeText(MusicPlay.this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					    
					}
				});
			}
		}
	} 
	
	protected void call(String mycall) {
		 
		streamBaseUrl=streamBaseUrl.replace("songs","tracks");
		 
	}
	
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	class LoadingSong extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... args) {

			try {
				System.out.println("SONG ID "+songId);
				// Entries containing this marker already hold a full playable URL and are passed
				// through unchanged.
				if(songId.contains("jamendo")){
					final_url=songId;
				}
				else{
		        // Other entries are ids: for id "123" this gives streamBaseUrl +
		        // "123/stream?client_id=" + the id resource.
		        final_url =streamBaseUrl+songId+"/stream?client_id="+getResources().getString(R.string.id);
				}
		        System.out.println("SONG ID PLAYABLE   "+final_url);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Server is Not Responding!!!", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			// The result is always null; onPostExecute ignores it and reads final_url.
			return null;

		}

		@Override
		protected void onPostExecute(Boolean webResult) {
		 	// Runs on the UI thread after final_url is set, marking the song as an mp3 for the
		 	// player.
		 	Intent intent = new Intent(MusicPlay.this, MediaPlayerPlay.class);
			   intent.putExtra("option", "ismp3");
			   intent.putExtra("song", final_url);
			   startActivity(intent);
		}
		 
	}
}
