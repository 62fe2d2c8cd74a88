/*
 * Downloads the given presentation files, up to 2 MB each, into the floorplan folder while a modal
 * progress dialog covers the screen. onPreExecute shows the dialog on the UI thread, and
 * doInBackground fetches each missing or empty file in order. onPostExecute dismisses the dialog
 * and, if the network check passes, starts DownLoadService, which works from its own database list
 * and fetches any of its files still absent.
 */
package com.renveLia.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.alrira.NetworkCheck;
import com.renveLia.Utils;
import com.renveLia.bo.KeyValues;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadPresentationFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Used for the dialog, the storage root, the toast and starting the service; the dialog
         * needs a context that can show windows.
         */
        Context context;
        ProgressDialog dlg;
        int fsize;
        private ArrayList<KeyValues> presentationsList;

        public DownloadPresentationFilesTask(Context context, ArrayList<KeyValues> presentationsList){
            this.context = context;
            // The list is held as passed, and doInBackground reads it off the UI thread.
            this.presentationsList = presentationsList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dlg = new ProgressDialog(context);
            dlg.setMessage("Loading Presentations....");
            dlg.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside tap closes the dialog, so only onPostExecute
            // ends it.
            dlg.setCancelable(false);
            dlg.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            File directory=new File(NetworkCheck.getRootDirectory(context.getApplicationContext())+"floorplan/");
            if(!directory.exists())
                directory.mkdirs();
            for (int i = 0; i < presentationsList.size(); i++) {
                File file = new File(directory, presentationsList.get(i)
                        .getValues().substring(
                                presentationsList.get(i).getValues()
                                        .lastIndexOf("/") + 1));
                // A zero-length file is removed so it is downloaded again.
                if (file.exists() && file.length() == 0l) {
                    file.delete();
                }
                if (!file.exists()) {
                    try {
                        URL url = new URL(presentationsList.get(i)
                                .getValues());
                        URLConnection conexion = url.openConnection();
                        conexion.connect();
                        InputStream input = new BufferedInputStream(
                                url.openStream());
                        // getContentLength gives -1 when the server sends no length, which passes
                        // the limit; 2097152 is 2 × 1024 × 1024 bytes, and larger files are closed
                        // unread and not saved.
                        fsize = conexion.getContentLength();
                        // only files up to 2 MB are downloaded here
                        if (fsize <= 2097152) {
                            OutputStream output = null;
                            try {
                                output = new FileOutputStream(file);
                                byte data[] = new byte[1024];
                                int count;
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }
                                output.flush();
                            } finally {
                                try {
                                    if (output != null)
                                        output.close();
                                } finally {
                                    input.close();
                                }
                            }
                        } else
                            input.close();
                        // Truncated files are deleted: 1500000 bytes written against a declared
                        // 2000000 fails this check. For a skipped large file nothing exists, so
                        // nothing happens.
                        if (file.length() < fsize && file.exists()) {
                            file.delete();
                        }

                    } catch (Exception e) {
                        // When the transfer throws, any file written by this attempt is deleted.
                        if (file.exists()) {
                            file.delete();
                        }
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dlg.dismiss();
            // Offline, the dialog closes without a toast and the service is not started.
            if (NetworkCheck.CheckNetwork(context)) {
                Utils.showToast(context,"Please find the presentations downloading status in notification area.");
                context.startService(new Intent(context, DownLoadService.class));
            }
        }

    }
