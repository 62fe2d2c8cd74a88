/*
 * Shows a beacon's content as HTML in a WebView window three quarters of the screen high. onCreate
 * sets up the WebView and reads the beacon id and name from the intent, then, when online, starts
 * GetAllBeaconsByConferenceIdTask. The task fetches rows over SOAP on a background thread into its
 * own list. onPostExecute then joins the text, push-alert and image rows into one page and loads
 * it into the activity's webview field. Without an id or a connection only the title is shown.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.bo.Beacon_BO;
import com.alrira.endpoints.SoapClient;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.SocketException;
import java.util.ArrayList;

import alrira.com.R;

public class ProximityReceiverActivity extends Activity {

    private WebView webview;
    private String id,name;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.beacondetails);
            // Integer arithmetic on the display height in pixels: a 1920 px display gives 1920 * 3
            // / 4 = 1440.
            getWindow().setLayout(LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay().getHeight() * 3/4);
            webview=(WebView)findViewById(R.id.webview);
            webview.setVisibility(View.VISIBLE);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setLoadsImagesAutomatically(true);
            // The dimension, converted to CSS pixels, is used as the default font size.
            webview.getSettings().setDefaultFontSize((int)(getResources().getDimension(R.dimen.text_size_h3) / getResources().getDisplayMetrics().density));
            webview.getSettings().setTextSize(webview.getSettings().getTextSize().LARGER);
            webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U;`Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like\tGecko) Version/4.0 Mobile Safari/530.17");
            webview.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links inside the beacon content are not followed
                    return true;
                }
            });
            if(getIntent()!=null){
                id=getIntent().getStringExtra("id");
                name=getIntent().getStringExtra("name");
                ((TextView)findViewById(R.id.jujamatitle)).setText(name);
            }
            // The fetch needs a beacon id; without one, or when offline, the WebView stays blank
            // and no message is shown.
            if(id!=null){

                if(NetworkCheck.CheckNetwork(ProximityReceiverActivity.this)){
                    // The activity is passed as the context because the task casts it back to
                    // Activity for the progress bar.
                    new GetAllBeaconsByConferenceIdTask(ProximityReceiverActivity.this,id,name).execute();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without any result code.
        finish();
    }

    public class GetAllBeaconsByConferenceIdTask extends AsyncTask<Void,Void,Void>{

        private Context context;
        private String beaconId,beaconTitle;
        /**
         * Filled by doInBackground and read by onPostExecute; AsyncTask runs these in order, so
         * the read sees every added row.
         */
        private ArrayList<Beacon_BO> beacon_BOs=new ArrayList<>();
        private static final String URL = "https://mservices.eventapp.example/BeaconsService.asmx?wsdl";
        private static final String METHOD_NAME = "GetAllBeaconsByConferenceId";
        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

        public GetAllBeaconsByConferenceIdTask(Context context,String id,String title){
            this.context=context;
            this.beaconId=id;
            this.beaconTitle=title;
        }

        @Override
        protected void onPreExecute() {
            Utils.showProgessBar((Activity)context,true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A SocketException on any of the first three attempts starts another, for at most
            // four in all; other exceptions, or any failure on the fourth, end the fetch with a
            // printed trace. Rows added before a failure stay in the list.
            try{
                getAllBeaconsByConferenceId();
            }catch (SocketException e){
                try{
                    getAllBeaconsByConferenceId();
                }catch (SocketException e1){
                    try{
                        getAllBeaconsByConferenceId();
                    }catch (SocketException e2){
                        try{
                            getAllBeaconsByConferenceId();
                        }catch (Exception e3){
                            e3.printStackTrace();
                        }
                    }catch (Exception e2){
                        e2.printStackTrace();
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        void getAllBeaconsByConferenceId() throws Exception{
            // The children of the SOAP result are taken as rows; the conference id comes from the
            // logged-in user and the beacon id from the intent.
            NodeList rows = SoapClient.call(URL, SOAP_ACTION, NAMESPACE, METHOD_NAME, "conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId(), "beaconId", beaconId).getChildNodes();
            for (int i = 0; i < rows.getLength(); i++) {
                // Only element nodes are rows, so text and whitespace nodes between them are
                // skipped.
                if (rows.item(i) instanceof Element) {
                    Element row = (Element) rows.item(i);
                    Beacon_BO bo = new Beacon_BO();
                    bo.setType(SoapClient.value(row, "Type"));
                    bo.setTitle(SoapClient.value(row, "Title"));
                    bo.setDescription(SoapClient.value(row, "Description"));
                    bo.setImagePath(SoapClient.value(row, "ImagePath"));
                    beacon_BOs.add(bo);
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            try {
                Utils.showProgessBar((Activity)context,false);
                if(beacon_BOs.size()>0){
                    String helpText = "";
                    for(Beacon_BO bo:beacon_BOs){
                        // A rule goes between sections only once something is written and the
                        // current row adds content, e.g. text, an unknown type, then image gives
                        // two sections with one rule.
                        if (helpText.trim().length()!=0 && (bo.getType().equalsIgnoreCase("text") || bo.getType().equalsIgnoreCase("PushAlert") || bo.getType().equalsIgnoreCase("Image"))){
                            helpText=helpText+"<hr/>";
                        }
                        if(bo.getType().equalsIgnoreCase("text") || bo.getType().equalsIgnoreCase("PushAlert")){
                            helpText=helpText+"<b>"+bo.getTitle()+"</b><br/>"+bo.getDescription();
                        }else if(bo.getType().equalsIgnoreCase("Image")){
                            // The image is capped at the page width so it does not force
                            // horizontal scrolling.
                            helpText=helpText+"<b>"+bo.getTitle()+"</b><br/><img src=\""+bo.getImagePath()+"\" style=\"max-width:100%\"/>";
                        }
                    }

                    if (helpText.length()>0){
                        helpText="<html><body><p margin=\"3\">"+helpText+"</p></body></html>";
                        // Loaded with an empty base URL and no encoding, leaving the WebView's
                        // default encoding in effect.
                        webview.loadDataWithBaseURL("",  helpText, "text/html", null,"");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
