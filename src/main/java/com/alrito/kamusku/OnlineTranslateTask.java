/*
 * Translates one word through a remote service off the UI thread and hands the text and an outcome
 * status to the DictionaryPage. doInBackground picks the source language from the page's searching
 * mode, reads the whole JSON reply and takes its "result" field. The status is stored in a field
 * and read by onPostExecute, which AsyncTask runs on the UI thread after the background step
 * returns.
 */
package com.alrito.kamusku;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class OnlineTranslateTask extends AsyncTask<String, Boolean, String> {
	
	private OnlineTranslateResultEnum translateStatus;
	
	private DictionaryPage dictionaryPage;
	
	public OnlineTranslateTask(DictionaryPage dictionaryPage) {
		this.dictionaryPage = dictionaryPage;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... params) {
		String word = params[0];
		word = word.trim();
	
		String translated = null;
		
		// The one-argument encode uses the platform default charset, so spaces become "+" and
		// non-ASCII letters become percent escapes.
		String translateWord = URLEncoder.encode(word);
		
		SearchingMode searchingMode = dictionaryPage.getSearchingMode();
		
		// AUTO and ENG_TO_IND both send "eng"; only IND_TO_ENG sends "ind".
		String srcLang = "eng";
		if (searchingMode == SearchingMode.IND_TO_ENG) {
			srcLang = "ind";
		}
		
		String uri = "http://api.example:8000/translate?key=YOUR_API_KEY&app=YOUR_APP_ID&content=" + translateWord + "&src=" + srcLang;
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(uri);
		
		JSONObject jsonObject = null;
		
		try {
			HttpResponse response = httpClient.execute(httpGet);

			HttpEntity entity = response.getEntity();

			if (entity != null) {
				InputStream inputStream = entity.getContent();
				Reader in = new InputStreamReader(inputStream);
				BufferedReader buffReader = new BufferedReader(in);
			    StringBuilder sb = new StringBuilder();
			    String line = null;
			    while ((line = buffReader.readLine()) != null)
			    {
			        sb.append(line);
			    }
			    inputStream.close();
			    
			    String jsonString = sb.toString();
			    
			    jsonObject = new JSONObject(jsonString);
			    
			    // A null or absent "result" leaves translated null, while the status still becomes
			    // SUCCESS.
			    if (!jsonObject.isNull("result")) {
			    	translated = jsonObject.getString("result");
				}
			    
			    translateStatus = OnlineTranslateResultEnum.SUCCESS;
			}
		} catch (Exception e) {
			// Any failure in the request, the read or the JSON parse lands here, so a malformed
			// body is also reported as CONNECTION_FAILED with null text.
			translateStatus = OnlineTranslateResultEnum.CONNECTION_FAILED;
			Log.e("Kamus",  "ERRORGOOGLE "+e.getMessage());
			return translated;
		} 
		
		try {
			// A "status" of "toolong" overrides SUCCESS; a missing status key throws, and the
			// empty catch keeps the earlier status.
			if (jsonObject.getString("status").equals("toolong")) {
				translateStatus = OnlineTranslateResultEnum.TOO_LONG;
			}
		} catch (Exception e) {
		}
		
		return translated;
	}

	@Override
	protected void onPostExecute(String result) {
		this.dictionaryPage.updateOnlineTranslationResult(result, translateStatus);
	}
}
