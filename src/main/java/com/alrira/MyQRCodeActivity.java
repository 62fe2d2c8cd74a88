package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Shows the logged-in user's QR code value. Started for a result (check-in), it reads a code
 * instead: no decoder is in the build, so the code is entered as text and left in
 * BarCodeScanner.qrCode.
 */
public class MyQRCodeActivity extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_qr_code);
		final boolean isScan = getCallingActivity() != null;
		TextView help = (TextView) findViewById(R.id.qr_help);
		TextView code = (TextView) findViewById(R.id.qr_text);
		final EditText input = (EditText) findViewById(R.id.qr_input);
		Button submit = (Button) findViewById(R.id.qr_submit);
		if (isScan) {
			setTitle(StringsModel.getValue(StringsModel.scan_qr_code_title));
			BarCodeScanner.qrCode = null;
			help.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.scan_qr_code_help)));
			code.setVisibility(View.GONE);
			submit.setText(StringsModel.getValue(StringsModel.ok_btn));
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BarCodeScanner.qrCode = new BarCodeScanner(input.getText().toString().trim());
					setResult(RESULT_OK);
					finish();
				}
			});
		} else {
			setTitle(StringsModel.getValue(StringsModel.my_qr_code));
			help.setText(UservaluesModel.getLoginUserValues().getName());
			code.setText(UservaluesModel.getLoginUserValues().getUserId());
			input.setVisibility(View.GONE);
			submit.setVisibility(View.GONE);
		}
	}
}
