package com.alrito.kamusku;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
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
     * The first failed open (no such part) ends the loop and closes the output. A read or write
     * error closes both streams, is logged and thrown to the caller.
     */
    public void merge() throws IOException {
        try {
            final int BUFF_SIZE = 1024;
            int fileCounter = 1;

            OutputStream output = new FileOutputStream(destFile);

            // appends the numbered asset parts until opening the next one fails
            try {
                while (true) {
                    try (InputStream input = context.getAssets().open(inputFileBaseName + "." + fileCounter)) {
                        byte[] buffer = new byte[BUFF_SIZE];

                        int byteRead = input.read(buffer);
                        while (byteRead > -1) {
                            // write the buffer to output
                            output.write(buffer, 0, byteRead);

                            byteRead = input.read(buffer);
                        }

                        fileCounter++;
                    }
                }
            }
            catch (FileNotFoundException e) {
                // no part with this number: all parts are merged
            }
            finally {
                output.close();
            }
        }
        catch (IOException e) {
            Log.e("Kamus", e.getMessage());
            throw e;
        }
    }
}
