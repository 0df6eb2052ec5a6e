/*
 * Wraps an Android TextToSpeech engine whose language setup runs on listener threads. init creates
 * an engine bound to a named engine package. On success, its listener sets US English. On error,
 * it shuts that engine down and creates a default-engine instance with a fallback listener, which
 * discards the engine if it also fails. The tts field is shared by callers and those listener
 * threads, and isReady, setLanguage and speak treat null as "no engine", so calls made before init
 * or after shutdown do nothing.
 */
package app.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import logging.Logger;

import java.util.Locale;

/**
 * Objek yang digunakan untuk menggunakan text to speech PlayStore
 */
public class TtsWrapper {

  protected boolean initialized = false;
  protected Context context;
  protected TextToSpeech tts;

  private TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {
    @Override
    public void onInit(final int status) {
      Thread t = new Thread() {

        @Override
        public void run() {
          // On failure the Google engine is shut down and replaced by an instance without an engine
          // package, which uses the system default engine with the fallback listener.
          if (status == TextToSpeech.ERROR) {
            Logger.log("Google Text to speech error");

            // Fallback only if Google TTS not available
            if (tts != null)
              tts.shutdown();
            tts = new TextToSpeech(context, fallbackInitListener);

          } else {
            Logger.log("Text to speech initialized.");
            try
            {
              if (tts != null)
                tts.setLanguage(Locale.US);
            }
            catch (IllegalArgumentException e) {
              Log.e("kamusku.ttswrapper", "Illegal argument");
            }

          }
        }

      };
      t.start();
    }
  };

  private TextToSpeech.OnInitListener fallbackInitListener = new TextToSpeech.OnInitListener() {

    @Override
    public void onInit(final int status) {
      Thread t = new Thread() {

        @Override
        public void run() {
          if (status == TextToSpeech.ERROR) {

            // nulling just in case the TextToSpeech object still exists here
            if (tts != null)
              tts.shutdown();
            // With tts null, isReady returns false and speak ignores calls until init is called
            // again.
            tts = null;

          } else {
            try
            {
              if (tts != null)
                tts.setLanguage(Locale.US);
            }
            catch (IllegalArgumentException e) {
              Log.e("kamusku.ttswrapper", "Illegal argument");
            }
          }
        }

      };
      t.start();
    }

  };

  public TtsWrapper(Context context) {
    this.context = context;
  }

  public void shutdown() {
    if (tts != null) {
      tts.shutdown();
      tts = null;
    }
  }

  public void init() {
    // While an engine exists this does nothing, so repeated calls never create a second engine;
    // after shutdown or a failed fallback it creates a fresh one.
    if (tts == null) {
      Logger.log("Init text to speech");
      tts = new TextToSpeech(context, initListener, "com.google.android.tts");
    }
  }

  public boolean isReady() {
    // This turns true as soon as init assigns tts, before onInit has reported whether the engine
    // actually started.
    return (tts != null);
  }

  public void setLanguage(Locale language) {
    if (tts != null)
    {
      try {
        tts.setLanguage(language);
      }
      catch (IllegalArgumentException e) {
        Log.e("kamusku", "Illegal Argument setLanguage");
      }
    }
  }

  public void speak(String word) {
    if (tts == null) return;
    // QUEUE_FLUSH drops anything still queued or playing, so each call replaces the previous word
    // instead of following it.
    tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
  }
}
