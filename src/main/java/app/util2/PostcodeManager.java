/*
 * Holds the context and the shared validity flag used by PincodeCheckTask, and downloads the
 * postcode list to files/postcode/postcode.json on a background thread. The download must finish
 * before a check can find anything; a check that runs earlier finds no file and reports false.
 * PincodeCallback is the one-method interface that delivers check results.
 */
package app.util2;

import android.content.Context;

import base.BaseActivity;
import fileio.FileDeleter;
import fileio.StreamCloser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class PostcodeManager
{
	public Context context;
    /**
     * PincodeCheckTask writes this flag during each run, so its value means something only after
     * that task's callback has fired.
     */
    public boolean pincodeValid = false;
	
	public PostcodeManager(BaseActivity baseActivity)
	{
		context = baseActivity;
	}
	
	public static void downloadPostcodes(final Context context) {

        // The download runs on a new thread and this method returns at once, with no signal to the
        // caller when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL("https://storage.googleapis.com/example-bucket/common/postcodes.json");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                File file = new File(context.getFilesDir() + "/postcode/postcode.json");
                File parentPath = new File(file.getParent());
                // createNewFile runs only when the folder already existed. On a first run the
                // folder is created and the file is left to be created when the output stream
                // opens.
                if (!parentPath.exists()) {
                    parentPath.mkdirs();
                } else {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (url != null) {
                    try {
                        InputStream urlInputStream = url.openStream();
                        try {
                            OutputStream textOutputStream =
                                    FileDeleter.open(file);
                            try {

                                byte[] bytes = new byte[4096];

                                int count;

                                // Copies in 4096-byte chunks until read returns -1 at the end of
                                // the stream.
                                while (-1 != (count = urlInputStream.read(bytes))) {
                                    textOutputStream.write(bytes, 0, count);
                                }
                                textOutputStream.close();

                            } finally {
                                StreamCloser.close(textOutputStream);
                            }
                        } finally {
                            StreamCloser.close(urlInputStream);
                        }
                    } catch (IOException e) {
                        // Network and file errors are only logged. A failure partway through the
                        // copy can leave a partly written file that later checks will read.
                        e.printStackTrace();
                    }

                }
            }
        }).start();

    }
    
    public interface PincodeCallback
    {
    	void onResult(boolean data);
    }
}
