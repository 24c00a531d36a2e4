/*
 * Home screen activity: onCreate records the display size in static fields, inflates the multiview
 * layout, prepares the bundled SQLite database, starts a background server request when a network
 * is up, and wires fifteen buttons to open other activities. The preparation steps share static
 * state and must run in order: readAppVersion sets appVersion and initDataDir sets dataDir.
 * checkDatabaseVersion then deletes a copy whose stored version differs, and
 * copyDatabaseFromAssets restores a missing file from assets. The download picks its server from
 * HttpClientUtil.serverIndex.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.jaltanex.data.DatabaseHelper;
import com.jaltanex.data.HttpClientUtil;

public class MultiScreenActivity extends Activity implements View.OnClickListener {
	//角色部分
	private Button role01Button;
	private Button role02Button;
	private Button role03Button;
	private Button role04Button;
	private Button role05Button;
	private Button role06Button;
	//召唤兽
	private Button summon01Button;
	private Button summon02Button;
	private Button summon03Button;
	private Button summon04Button;
	private Button summon05Button;
	private Button summon06Button;
	//其它
	private Button other01Button;
	private Button other02Button;
	private Button other03Button;

	/**
	 * Static so other classes, MultiViewGroup among them, can size themselves; set in onCreate
	 * before setContentView, so views inflated from the layout already see the current values.
	 */
	public static int screenWidth,screenHeight; 
	//软件版本号
	public static int appVersion=1;
	//数据库目录
	public static String dataDir="";
	//数据库名称
	public static String dbFileName="mhxy.s3db";
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获得屏幕尺寸
		DisplayMetrics metric=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; 
		screenHeight =  metric.heightPixels ; 
		System.out.println("screenWidth * screenHeight --->" + screenWidth + " * " + screenHeight );
		
		setContentView(R.layout.multiview);
		//读取目前软件版本号大小
		readAppVersion();
		//初始化数据库目录
		initDataDir();
		//数据库版本检查
		checkDatabaseVersion();
		//拷贝数据库
		copyDatabaseFromAssets();
		//有可用网络时请求服务器
		startDownloadIfNeeded();
		//角色部分
		role01Button = (Button)findViewById(R.id.role01);
		role01Button.setOnClickListener(this);
		role02Button = (Button)findViewById(R.id.role02);
		role02Button.setOnClickListener(this);
		role03Button = (Button)findViewById(R.id.role03);
		role03Button.setOnClickListener(this);
		role04Button = (Button)findViewById(R.id.role04);
		role04Button.setOnClickListener(this);
		role05Button = (Button)findViewById(R.id.role05);
		role05Button.setOnClickListener(this);
		role06Button = (Button)findViewById(R.id.role06);
		role06Button.setOnClickListener(this);
		//召唤兽
		summon01Button = (Button)findViewById(R.id.summon01);
		summon01Button.setOnClickListener(this);
		summon02Button = (Button)findViewById(R.id.summon02);
		summon02Button.setOnClickListener(this);
		summon03Button = (Button)findViewById(R.id.summon03);
		summon03Button.setOnClickListener(this);
		summon04Button = (Button)findViewById(R.id.summon04);
		summon04Button.setOnClickListener(this);
		summon05Button = (Button)findViewById(R.id.summon05);
		summon05Button.setOnClickListener(this);
		summon06Button = (Button)findViewById(R.id.summon06);
		summon06Button.setOnClickListener(this);
		//其它
		other01Button = (Button)findViewById(R.id.other01);
		other01Button.setOnClickListener(this);
		other02Button = (Button)findViewById(R.id.other02);
		other02Button.setOnClickListener(this);
		other03Button = (Button)findViewById(R.id.other03);
		other03Button.setOnClickListener(this);
	 }
    
    /**
     * Makes the database directory a sibling of the files directory: for a files path such as
     * /data/data/pkg/files, everything after the last slash is replaced, giving
     * /data/data/pkg/databases.
     */
    private void initDataDir(){
    	dataDir = getApplicationContext().getFilesDir().getAbsolutePath();
    	
		int last = dataDir.lastIndexOf("/");
		
		dataDir = dataDir.substring(0,last) + "/" + "databases";
    }
    
    /**
     * Acts only when the database file exists. The highest value in the version table is compared
     * with appVersion, and any mismatch deletes the file so the next step replaces it with the
     * bundled copy; with appVersion 3 and a stored maximum of 2, the file is deleted.
     */
    private void checkDatabaseVersion(){
	    //检查数据库版本，如果不一致则删除
		File dbFile = new File(dataDir + "/" +dbFileName); 
				
		int version = 0;
		if(dbFile.exists()){
			DatabaseHelper db = new DatabaseHelper(dataDir, dbFileName);
			String querySQL = "select max(version) from version";
			Cursor cursor = db.query(querySQL);
			//读取最大版本号
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				version = cursor.getInt(0);
			}
			cursor.close();
			//比较版本号是否一致
			if(version!=appVersion){
				dbFile.delete();
			}
			db.close();
		}
    }
    
    /**
     * Does nothing if the file is present; otherwise creates the directory and streams the asset
     * of the same name into it in 1024-byte chunks until read returns -1. Failures are only
     * printed and onCreate carries on.
     */
    private void copyDatabaseFromAssets(){
		File dbFile = new File(dataDir + "/" +dbFileName);  
    	if(!dbFile.exists()){
			//直接拷贝asset下面的数据库文件到数据库目录下
			File folder = new File(dataDir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			
			try{
				InputStream in = this.getBaseContext().getAssets().open(dbFileName);
				OutputStream out = new FileOutputStream(dataDir + "/" +dbFileName);
				byte[] buffer = new byte[1024];
	 
					int count = 0;
						while((count = in.read(buffer)) > 0){
							out.write(buffer, 0, count);
						}
						out.flush();
						out.close();
						in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
     * Wraps serverIndex back to 0 once it reaches 3, then starts at most one download thread when
     * a network is available. The while loop breaks on its first pass either way, so it behaves as
     * an if; without a network nothing is requested.
     */
    private void startDownloadIfNeeded(){
    	if (HttpClientUtil.serverIndex>=3) HttpClientUtil.serverIndex = 0;
    	//如果有可用网络，则尝试连接
    	while (isNetworkAvailable(this.getBaseContext())){
    		if (HttpClientUtil.serverIndex < 3) {
    			startDownloadThread();
    			break;
    		}
    		
    		break;
    	}
    }
    
	/**
	 * Runs MultiScreenVsRequest on a new thread so the network work stays off the UI thread;
	 * serverIndex must lie within serverUrls, 0 to 3.
	 */
	final void startDownloadThread() {
		//异步线程请求服务器
		MultiScreenVsRequest request=new MultiScreenVsRequest(this,HttpClientUtil.serverUrls[HttpClientUtil.serverIndex]);  
	    Thread thread=new Thread(request); 
	    
	    thread.start();
    }
    
    public Handler handler = new HttpResultHandler(this);
    
	int retryCount = 0;
	
	@Override
	protected void onDestroy() {
		
		// Drops pending messages and callbacks so none reach the handler after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
		
		super.onDestroy();
	}

	/**
	 * 读取当前版本号
	 */
	private void readAppVersion(){
		try {
			// On NameNotFoundException appVersion keeps its previous value, 1 in a fresh process,
			// and the database check compares against that.
			PackageInfo appPackageInfo = this.getPackageManager().getPackageInfo("com.jaltanex.toolkit", PackageManager.GET_CONFIGURATIONS);
			appVersion = appPackageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.i("com.jaltanex.toolkit", "Could not find version code");
		}
	}
	
	// 检测网络是否可用
	public boolean isNetworkAvailable(Context context)  
	{  
	    // Returns false for a null context or when there is no active network; otherwise reports
	    // whether the active network is available.
	    if (context != null)  
	    {  
	        ConnectivityManager connectivity = (ConnectivityManager) context  
	                .getSystemService(Context.CONNECTIVITY_SERVICE);  
	          
	        NetworkInfo info = connectivity.getActiveNetworkInfo();  
	        if (info != null)  
	        {  
	            return info.isAvailable();  
	        }  
	    }  
	      
	    return false;  
	}

	@Override
	public void onClick(View v) {
		// Each button id maps to one target activity started through an explicit component, and
		// unknown ids start nothing. Only role02 adds FLAG_ACTIVITY_NO_HISTORY, so that activity
		// is not kept on the back stack once the user leaves it.
		Intent intent = new Intent();
		switch(v.getId()){
				case R.id.role01:
					intent.setComponent(new ComponentName(this, Rexp01.class));
					startActivity(intent);
					break;
				case R.id.role02:
					intent.setComponent(new ComponentName(this, Rskill_1.class));
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
					break;
				case R.id.role03:
					intent.setComponent(new ComponentName(this, Rpractice03.class));
					startActivity(intent);
					break;
				case R.id.role04:
					intent.setComponent(new ComponentName(this, Rtask04.class));
					startActivity(intent);
					break;
				case R.id.role05:
					intent.setComponent(new ComponentName(this, Rnew05.class));
					startActivity(intent);
					break;
				case R.id.role06:
					intent.setComponent(new ComponentName(this, Rfriends06.class));
					startActivity(intent);
					break;
				case R.id.summon01:
					intent.setComponent(new ComponentName(this, Sartifact07.class));
					startActivity(intent);
					break;
				case R.id.summon02:
					intent.setComponent(new ComponentName(this, Selixir08.class));
					startActivity(intent);
					break;
				case R.id.summon03:
					intent.setComponent(new ComponentName(this, Scomponent09.class));
					startActivity(intent);
					break;					
				case R.id.summon04:
					intent.setComponent(new ComponentName(this, Smounts10.class));
					startActivity(intent);
					break;
				case R.id.summon05:
					intent.setComponent(new ComponentName(this, Ssummon11.class));
					startActivity(intent);
					break;
				case R.id.summon06:
					intent.setComponent(new ComponentName(this, Spractice12.class));
					startActivity(intent);
					break;
				case R.id.other01:
					intent.setComponent(new ComponentName(this, Osat13.class));
					startActivity(intent);
					break;
				case R.id.other02:
					intent.setComponent(new ComponentName(this, Ochamber14.class));
					startActivity(intent);
					break;
				case R.id.other03:
					intent.setComponent(new ComponentName(this, Ocontact17.class));
					startActivity(intent);
					break;
				default:
	        		break;
		}
	}
}
