package com.alrito.kamusku;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Joins asset parts named base.1, base.2, … into one file, e.g. "kamus.zip" reads kamus.zip.1 then
 * kamus.zip.2.
 */
public class JavaMerger {
    private String inputFileBaseName;
    private String destFile;
    private Context context;

    public JavaMerger(Context ctx, String inputFileBaseName, String destFile) {
        this.inputFileBaseName = inputFileBaseName;
        this.destFile = destFile;
        this.context = ctx;
    }

    /**
     * The first failed open ends the loop and closes the output. A read or write error ends it the
     * same way, without a log.
     */
    public void merge() {
        try {
            final int BUFF_SIZE = 1024;
            int fileCounter = 1;

            OutputStream output = new FileOutputStream(destFile);

            // appends the numbered asset parts until opening the next one fails
            try {
                while (true) {
                    InputStream input = context.getAssets().open(inputFileBaseName + "." + fileCounter);
                    byte[] buffer = new byte[BUFF_SIZE];

                    int byteRead = input.read(buffer);
                    while (byteRead > -1) {
                        // write the buffer to output
                        output.write(buffer, 0, byteRead);

                        byteRead = input.read(buffer);
                    }

                    fileCounter++;

                    input.close();
                }
            }
            catch (IOException e) {
                output.close();
            }
        }
        catch (IOException e) {
            Log.e("Kamus", e.getMessage());
        }
    }
}
