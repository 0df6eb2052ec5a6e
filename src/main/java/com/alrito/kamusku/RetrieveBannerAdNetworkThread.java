/*
 * Asks a server which ad source to use and posts the answer to a Handler as an AdModeEnum. run
 * sends the SDK level and app version as query parameters, reads the reply body into one string
 * and maps it to an enum value. ADMOB stays chosen when the request fails or the reply is not
 * recognised. The caller supplies the thread, and the Handler receives the message on its own
 * looper.
 */
package com.alrito.kamusku;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RetrieveBannerAdNetworkThread implements Runnable {
	private Handler handler;
	private Context context;

	public RetrieveBannerAdNetworkThread(Handler handler, Context ctx) {
		this.handler = handler;
		this.context = ctx;
	}

	@Override
	public void run() {
		Log.d("kamus", "START AD REQUEST");

		HttpClient httpClient = new DefaultHttpClient();

		int sdkVersion = Build.VERSION.SDK_INT;
		
		int appVersion = AppUtils.getAppVersion(context);

		HttpGet httpGet = new HttpGet(
				"http://api.example:8000/get-ad-network?sdk=" + sdkVersion
						+ "&appversion=" + appVersion);

		// default to admob
		AdModeEnum adMode = AdModeEnum.ADMOB;
		
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);

			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				InputStream inputStream = httpEntity.getContent();
				String result = inputStreamToString(inputStream);
				
				inputStream.close();
				
				// Matching is exact and case-sensitive, so a reply such as "LEADBOLT", "BANNER" or
				// "admob" keeps ADMOB.
				if (result.equals("ADMOB"))
					adMode = AdModeEnum.ADMOB;
				else if (result.equals("MMEDIA"))
					adMode = AdModeEnum.MMEDIA;
				else if (result.equals("BCITY"))
					adMode = AdModeEnum.BCITY;
				else if (result.equals("APPBRAIN"))
					adMode = AdModeEnum.APPBRAIN;
			}
		} catch (IOException e) {
			// Only IOException is caught here, so a message carrying ADMOB is still sent after a
			// network failure.
			Log.d("kamus", "ERROR" + e.toString());
		}

		Message msg = new Message();
		
		msg.obj = adMode;
		handler.sendMessage(msg);
	}

	/**
	 * @param is
	 * @return a string representation of the passed in input stream
	 * @throws IOException
	 */
	private String inputStreamToString(InputStream is) throws IOException {
		// Lines are joined without separators, so a body of "AD\nMOB" becomes "ADMOB".
		String line = "";
		StringBuilder total = new StringBuilder();

		// Wrap a BufferedReader around the InputStream
		BufferedReader rd = new BufferedReader(new InputStreamReader(is), 1024);

		// Read response until the end
		while ((line = rd.readLine()) != null) {
			total.append(line);
		}

		// Return full string
		return total.toString();

	}
}
