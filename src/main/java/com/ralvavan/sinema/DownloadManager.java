/*
 * Downloads images from URLs, caches them by URL string and puts them into ImageViews.
 * fetchDrawableOnThread first shows a placeholder. It then either uses a cached bitmap at once, or
 * downloads on a new thread through fetchDrawable and downloadFile and passes the result back
 * through a Handler. Both paths also store the bitmap in the given MovieWithPicture's picture
 * field. The image view's tag must hold the URL the view is meant to show, because that tag
 * decides whether a result is still wanted.
 */
package com.ralvavan.sinema;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

	  /**
	   * Bitmaps keyed by URL. Nothing in this class removes entries, so the cache grows with each
	   * distinct URL fetched.
	   */
	  private final Map<String, Bitmap> drawableMap;

	  public DownloadManager() {
	    // Written from worker threads and read on the UI thread, so every call is synchronized.
	    drawableMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	  }

	  /**
	   * Returns the cached bitmap for the URL, or downloads it and caches the result. This blocks
	   * on the network, and the shown code calls it only from the worker thread below.
	   */
	  public Bitmap fetchDrawable(String urlString) {
	   
	    if (drawableMap.containsKey(urlString)) {
	      return drawableMap.get(urlString);
	    }

	    Bitmap drawable = downloadFile(urlString);
	    drawableMap.put(urlString, drawable);
	  
	    return drawable;
	  }
	  
	  /**
	   * Carries a bitmap together with the URL it came from, so the handler can compare that URL
	   * with the view's current tag.
	   */
	  public class BitmapWrapper
	  {
		  public Bitmap bitmap;
		  public String imageurl;
	  }
	  
	  public void fetchDrawableOnThread(final String urlString, final ImageView imageView,final MovieWithPicture mv,Drawable drw) {
		  imageView.setImageDrawable(drw);		  
		  // getTag() must not be null here. A cache hit is applied at once only when the view
		  // still wants this URL; otherwise the threaded path runs.
		  if (drawableMap.containsKey(urlString) && imageView.getTag().toString().equals(urlString)) {
			  mv.picture =  drawableMap.get(urlString);
			  imageView.setImageBitmap(mv.picture);
			  imageView.invalidate();
		  } else {
		  	  // Created on the calling thread, so that thread needs a Looper, normally the UI
		  	  // thread. handleMessage then runs there and may touch the view.
		  	  final Handler handler = new Handler() {
		    	  @Override 
		    	  public void handleMessage(Message message) {
		    	  	BitmapWrapper wrapper = (BitmapWrapper)message.obj;
		    	  	// Only apply the bitmap if the view still shows the same URL
		    		if (wrapper.imageurl.equals(imageView.getTag().toString()))
		    		{
			    		mv.picture = wrapper.bitmap;
			    		imageView.setImageBitmap(mv.picture);
			    		imageView.invalidate();
		    		}
		    	  }
		    	};		    	
		    
		      	// The download runs off the calling thread. The view may be rebound to another URL
		      	// before the message arrives, and the tag check in handleMessage covers that.
		      	Thread thread = new Thread() {
		          public void run() {
		      		Bitmap drawable = fetchDrawable(urlString);
		      		BitmapWrapper wrapper = new BitmapWrapper();
		      		wrapper.bitmap = drawable;
		      		wrapper.imageurl = urlString;
		      		Message message = handler.obtainMessage(1, wrapper);
		      		handler.sendMessage(message);
		          }
		        };
		        thread.start();
	      }
	    }

	  /**
	   * Returns null when the URL is malformed, the connection fails with an I/O error or the data
	   * cannot be decoded as a bitmap.
	   */
	  public Bitmap downloadFile(String fileUrl) {
		  Bitmap bmImg = null;
		  
		  URL myFileUrl = null;
		  try {
			  myFileUrl = new URL(fileUrl);
		  } catch (MalformedURLException e) {
			  e.printStackTrace();
			  return bmImg;
		  }
		  try {
			  HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		      conn.setDoInput(true);
		      conn.setUseCaches(false);
		      conn.setDefaultUseCaches(false);
		      conn.connect();
		      InputStream is = conn.getInputStream();
		      bmImg = BitmapFactory.decodeStream(is);
		      is.close();
		      conn.disconnect();
		  } catch (IOException e) {
		      e.printStackTrace();
		  }
		  
		  return bmImg;
	  }
}
