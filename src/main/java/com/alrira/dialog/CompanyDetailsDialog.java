/*
 * Activity that hosts CompanyDetailsFragment in a full-screen dialog layout and, when left, copies
 * profile data back into the People company list. The static am_count chooses the title: 16 or 19
 * give the exhibitor title and any other value gives the organization title. On back, am_count
 * also decides whether the list entry is updated, with the profile taken from detailsBo. The
 * fragment is added only when none with its tag exists, so a recreated activity keeps the restored
 * one.
 */
package com.alrira.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.People;
import com.alrira.bo.CompanyDetails_Bo;
import com.alrira.bo.Company_BO;
import com.alrira.fragments.CompanyDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class CompanyDetailsDialog extends  BaseActivityForNoMenu{

	/**
	 * Static mode flag that other classes also read; CompanyContactInfoDialog passes it when it
	 * reloads the details.
	 */
	public static int am_count;
	/**
	 * Static. onBackPressed reads its profile when am_count is 0 or 16, so it must be set by then.
	 */
	public static CompanyDetails_Bo detailsBo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(am_count==16||am_count==19){
		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.exhibitor_detail_title));
		}
		else
		{
		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.org_details_title));
		}
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		 FragmentManager fragmentManager = getFragmentManager();
		 CompanyDetailsFragment frg=(CompanyDetailsFragment) fragmentManager.findFragmentByTag("fragment_companydetails");
		  // addToBackStack makes this the first back-stack entry, and onBackPressed counts the
		  // entries to know when to finish.
		  if(frg==null){
		   frg=new CompanyDetailsFragment();
		    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		  fragmentTransaction.add(R.id.dialogContainer, frg, "fragment_companydetails");
		    fragmentTransaction.addToBackStack("fragment_companydetails");
		    fragmentTransaction.commit();
		  }
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen when a child started with request code 111 returns result 1011.
		if(requestCode == 111 && resultCode == 1011){
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		if(getFragmentManager().getBackStackEntryCount() == 1) {
			if(CompanyDetailsDialog.am_count == 0|| CompanyDetailsDialog.am_count == 16){
				// listClickPosition must be a valid index into mCompanies; otherwise the list is
				// left as it is and the activity just finishes.
				if(People.mCompanies != null && People.mCompanies.size() > People.listClickPosition && People.listClickPosition >= 0){
					Company_BO company_BO = People.mCompanies.get(People.listClickPosition);
					company_BO.setDesc(detailsBo.getCompanyProfile_BO().getProfile());
					company_BO.setImageUrl(detailsBo.getCompanyProfile_BO().getLogoGuid());
					// Builds "city, state, country" from the non-empty parts. Example: city
					// "Lyon", empty state and country "FR" gives "Lyon, ", trimmed to "Lyon", then
					// "Lyon, FR". With only a country, the result is the country alone.
					String str_add = "";
					if(detailsBo.getCompanyProfile_BO().getCity().trim().length() > 0)
						str_add = detailsBo.getCompanyProfile_BO().getCity().trim() + ", ";
				if(detailsBo.getCompanyProfile_BO().getState().trim().length() > 0)
						str_add += detailsBo.getCompanyProfile_BO().getState().trim();
				if(str_add.trim().endsWith(","))
					str_add = str_add.trim().substring(0, str_add.trim().length()-1);
				// Without braces the else binds to the inner length check; the country is appended
				// untrimmed and only the final trim cleans the ends.
				if(detailsBo.getCompanyProfile_BO().getCountry().trim().length() > 0) 
					if(str_add.trim().length() > 0)
						str_add += ", " + detailsBo.getCompanyProfile_BO().getCountry();
					else
						str_add = detailsBo.getCompanyProfile_BO().getCountry();
					company_BO.setAddress(str_add.trim());
					// Stores the updated entry back at the same index of the shared list.
					People.mCompanies.set(People.listClickPosition, company_BO);
				}
				
			
			}
			finish();
		} else {
			getFragmentManager().popBackStack();
		}	
	}
	
	

}
