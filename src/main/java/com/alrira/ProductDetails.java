/*
 * Hosts ProductDetailsFragment full-screen and hands it the static cmgFrom and productBo. The
 * fragment is added only when none with its tag exists, so a recreated activity reuses the
 * restored one. Back finishes the activity when only that initial entry remains, otherwise it pops
 * the back stack.
 */
package com.alrira;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.alrira.bo.Product_BO;
import com.alrira.fragments.ProductDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class ProductDetails extends BaseActivityForNoMenu {

	private ProductDetailsFragment dialogFragment;

	/**
	 * Static inputs read once in onCreate; callers must set them before starting this activity.
	 */
	public static String cmgFrom;
	public static Product_BO productBo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		((TextView) findViewById(R.id.jujamatitle))
				.setText(StringsModel.getValue(StringsModel.prod_details_title));
		findViewById(R.id.closeView).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		FragmentManager mFragmentManager = getFragmentManager();
		dialogFragment = (ProductDetailsFragment) mFragmentManager
				.findFragmentByTag("fragment_product_details");
		if (dialogFragment == null) {
			dialogFragment = new ProductDetailsFragment();
			dialogFragment = ProductDetailsFragment.newInstance(cmgFrom, productBo);
			FragmentTransaction transaction = mFragmentManager
					.beginTransaction();
			transaction.add(R.id.dialogContainer, dialogFragment,
					"fragment_product_details");
			// Adding to the back stack makes a count of 1 mean that only this initial fragment is
			// showing.
			transaction.addToBackStack("fragment_product_details");
			transaction.commit();
		}
	}

	@Override
	public void onBackPressed() {

		FragmentManager mFragmentManager = ProductDetails.this
				.getFragmentManager();
		if (mFragmentManager.getBackStackEntryCount() == 1) {
			finish();
		} else {
			mFragmentManager.popBackStack();
		}
	}
}
