/*
 * Shows a full-screen dialog describing the installed app and the device: app version, release
 * date, device type, OS version, model and connection type, each as a bold localized label with an
 * English fallback. onCreate fills these rows from the package manager, Build, BuildConfig and
 * NetworkCheck, and keeps the package info and the formatted release date in fields. The
 * diagnostics button later reuses those fields, together with the logged-in user's details, in a
 * POST to the support endpoint, and toasts any message the server returns.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;
import com.renveLia.db.CrashInfoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class AbtAppDialog extends AppCompatDialog {

    @BindView(R.id.app_ver_txt)
    TextView app_ver_txt;
    @BindView(R.id.rel_date_txt)
    TextView rel_date_txt;
    @BindView(R.id.dev_type_txt)
    TextView dev_type_txt;
    @BindView(R.id.os_version_txt)
    TextView os_version_txt;
    @BindView(R.id.dev_model_txt)
    TextView dev_model_txt;
    @BindView(R.id.wifi_txt)
    TextView wifi_txt;
    @BindView(R.id.jujamatitle)
    TextView headerTxt;
    private Context context;
    /**
     * Set in onCreate and read again by callSendAppDiagnostics for appVersion, so a send relies on
     * onCreate having completed the package lookup.
     */
    private PackageInfo pInfo;
    @BindView(R.id.diagnize_btn)
    TextView diagnize_btn;
    /**
     * Formatted build date shown in the dialog and sent as appReleaseDate; it stays null when
     * there is no build time, and JSONObject.put with a null value leaves that key out of the
     * request.
     */
    private String relDate;

    public AbtAppDialog(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is added to the window, so
        // this comes ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_abt_app_lay);
            // Binding has to follow setContentView, because the generated binding looks the views
            // up in the window's decor view and throws if a required id is absent.
            ButterKnife.bind(this);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            RESTServiceCall.VERSION_NAME = pInfo.versionName;
            AppData.setVersionName(context, pInfo.versionName);

            // Each label uses the localized string when it is non-empty and the English text
            // otherwise; an empty abt_the_app value gives "About the App", and rows read like
            // "<b>Device Type:</b> Android".
            headerTxt.setText(StringsModel.getValue(StringsModel.abt_the_app).length() > 0 ? StringsModel.getValue(StringsModel.abt_the_app) : "About the App");
            app_ver_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.app_ver_name).length() > 0 ? StringsModel.getValue(StringsModel.app_ver_name) : "App Version Number") + ":</b> " + pInfo.versionName));
            dev_type_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.dev_type).length() > 0 ? StringsModel.getValue(StringsModel.dev_type) : "Device Type") + ":</b> " + "Android"));
            os_version_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.dev_os_ver).length() > 0 ? StringsModel.getValue(StringsModel.dev_os_ver) : "Device OS Version") + ":</b> " + Build.VERSION.RELEASE));
            dev_model_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.dev_model).length() > 0 ? StringsModel.getValue(StringsModel.dev_model) : "Device Name/Model") + ":</b> " + RESTServiceCall.getDeviceName()));
            wifi_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.wifi_or_cell).length() > 0 ? StringsModel.getValue(StringsModel.wifi_or_cell) : "Wifi/Cellular Data") + ":</b> " + NetworkCheck.getDeviceDataType(context)));

            Date date = BuildConfig.BUILD_TIME;
            if (date != null) {
                try {
                    // The pattern comes from the app settings; any exception here, such as an
                    // invalid pattern, falls back to the fixed month/day/year format below.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault());
                    relDate = simpleDateFormat.format(date);
                } catch (Exception e) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    relDate = simpleDateFormat.format(date);
                }

                rel_date_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.rel_date).length() > 0 ? StringsModel.getValue(StringsModel.rel_date) : "App Release Date") + ":</b> " + relDate));
            } else {
                rel_date_txt.setVisibility(View.GONE);
            }

            // A non-empty localized template gets the app name from resources inserted by
            // String.format; otherwise the English "Send Diagnostics to " is followed by that
            // name.
            diagnize_btn.setText(StringsModel.getValue(StringsModel.send_diag_alrira).length() > 0 ? String.format(StringsModel.getValue(StringsModel.send_diag_alrira), context.getResources().getString(R.string.app_name)) : "Send Diagnostics to " + context.getResources().getString(R.string.app_name));
            // A view holds a single click listener, so this one replaces the listener the binding
            // registered for the same button, and taps run the diagnostics send.
            diagnize_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSendAppDiagnostics();
                }
            });
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the offline alert when there is no network; otherwise it needs an Activity context for
     * the progress bar and posts the fields set in onCreate plus the logged-in user's values to
     * Support/SendAppDiagnostics.
     */
    void callSendAppDiagnostics() {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                Utils.showProgessBar((Activity) context, true);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonObject.put("appVersion", pInfo.versionName);
                jsonObject.put("appReleaseDate", relDate);
                jsonObject.put("deviceType", "Android");
                jsonObject.put("oSVersion", android.os.Build.VERSION.RELEASE);
                jsonObject.put("deviceModel", RESTServiceCall.getDeviceName());
                jsonObject.put("deviceData", NetworkCheck.getDeviceDataType(context));
                jsonObject.put("personEmail", UservaluesModel.getLoginUserValues().getEmail());
                jsonObject.put("personName", UservaluesModel.getLoginUserValues().getName());
                jsonObject.put("company", UservaluesModel.getLoginUserValues().getCompanyName());
                RESTServiceCall.callPostMethod(context, "Support/SendAppDiagnostics", jsonObject, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject json) {
                        Utils.showProgessBar((Activity) context, false);
                        // The progress bar is hidden for every response; a message is toasted only
                        // when result is null and the JSON has a ResultData object with a
                        // non-blank DisplayMessage.
                        if (result == null && json != null && json.optJSONObject("ResultData") != null) {
                            String str = json.optJSONObject("ResultData").optString("DisplayMessage");
                            if (str != null && str.trim().length() > 0)
                                Utils.showToast(context, str);
                        }
                    }
                });
            } catch (Exception e) {
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }

    }

    /**
     * Appends stored crash records to the given buffer and returns that same buffer; the header is
     * added only when a record exists, so records A and B add "BUG_REPORT: \n\nA\n\nB\n", and an
     * empty table leaves the buffer unchanged.
     */
    private StringBuffer getCrashLog(StringBuffer log) {
        List<CrashInfoTable> logList = CrashInfoTable.getAll();
        if (logList.size() > 0)
            log.append("BUG_REPORT: " + "\n");
        for (CrashInfoTable ci : logList) {
            String logMsg = "\n" + ci.CRASHINFO + "\n";
            log.append(logMsg);
        }
        return log;
    }

    /**
     * Wired to the closeView id by the generated binding and handled like a back press.
     */
    @OnClick(R.id.closeView)
    void closeClick() {
        onBackPressed();
    }

    @OnClick(R.id.diagnize_btn)
    void diagnizeBtnClick() {

    }
}
