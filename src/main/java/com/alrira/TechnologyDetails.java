/*
 * Shows a full-screen details view for one technology record, which the caller hands over through
 * the static technologyBO field before starting the activity. onCreate sets the title, finds every
 * caption and value view, and gives the captions bold text taken from StringsModel. It then calls
 * loadView, which fills in the values and shows the nodatafound text for blank fields. The static
 * showBack and prevActivity fields decide whether a back button appears and whether closing also
 * finishes the previous activity. Because onBackPressed clears technologyBO, the caller must set
 * it again before each launch.
 */
package com.alrira;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.bo.TechnologyBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class TechnologyDetails extends BaseActivityForNoMenu {
	/**
	 * Each caption view gets a bold label followed by a trailing space, and the matching Value
	 * view holds the record's own text.
	 */
	private TextView techTitle, comanyName, keySummeryValue, keySummery,
			techbenifit, techAppoint, orgLink, gtpLink, pageLink, techBenifitValue, techAppointValue, orgLinkValue,
			gtpLinkValue, pageLinkValue,relTechnologies,relTechnologiesValue,
			postedOn,postedOnValue,licensingContact,licensingContactValue;
	/**
	 * Read once by loadView and set to null by onBackPressed; if it is null, loadView writes
	 * nothing and the value views keep their layout defaults.
	 */
	public static TechnologyBO technologyBO;
	/**
	 * When true, the dialog back button is shown, and the close button also finishes prevActivity
	 * if one is set.
	 */
	public static boolean showBack;
	public static Activity prevActivity;
	
	/* Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		try {
			setContentView(R.layout.technologydetails);
			// Stretches the window to the full width and height after the layout is set.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The licensing title is used only when the tab name for id 29 contains "licensing" in
			// any letter case; a null name falls back to the technology title.
			String name=Utils.getTabDPNameById(29);
			if(name!=null&&name.toLowerCase(Locale.getDefault()).contains("licensing")) {
				((TextView) this.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.licns_detail_title));
			}else {
				((TextView) this.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.tech_detail_title));
			}
			this.findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// finish() does not stop this handler, so prevActivity.finish() still
							// runs after this screen is closed, and both screens leave the stack.
							if (showBack&&prevActivity!=null) {
								onBackPressed();
								prevActivity.finish();
							} else {
								onBackPressed();
							}
						}
					});
			// When showBack is false, the back button keeps its visibility from the layout and
			// gets no listener.
			if (showBack) {
				this.findViewById(R.id.backButton_dialog).setVisibility(
						View.VISIBLE);
				this.findViewById(R.id.backButton_dialog).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								onBackPressed();
							}
						});
			}
			techTitle= ((TextView) this.findViewById(R.id.techTitle));
			techTitle.setTypeface(StaticData.typeface_bold);
			comanyName= ((TextView) this.findViewById(R.id.comanyName));
			keySummery= ((TextView) this.findViewById(R.id.keySummary));
			keySummery.setTypeface(StaticData.typeface_bold);
			keySummery.setText(StringsModel.getStrings().optString(StringsModel.key_summery)+" ");
			keySummeryValue= ((TextView) this.findViewById(R.id.keySummaryValue));
			techbenifit= ((TextView) this.findViewById(R.id.techBenefit));
			techbenifit.setTypeface(StaticData.typeface_bold);
			techbenifit.setText(StringsModel.getStrings().optString(StringsModel.focus_area_category) +" ");
			techBenifitValue= ((TextView) this.findViewById(R.id.techBenefitValue));
			techAppoint= ((TextView) this.findViewById(R.id.techAppoint));
			techAppoint.setTypeface(StaticData.typeface_bold);
			techAppoint.setText(StringsModel.getStrings().optString(StringsModel.related_industry) + " ");
			techAppointValue= ((TextView) this.findViewById(R.id.techAppointValue));
			orgLink= ((TextView) this.findViewById(R.id.orgLink));
			orgLink.setTypeface(StaticData.typeface_bold);
			orgLink.setText(StringsModel.getStrings().optString(StringsModel.development_focus)+" ");
			orgLinkValue= ((TextView) this.findViewById(R.id.orgLinkValue));
			gtpLink= ((TextView) this.findViewById(R.id.gtpLink));
			gtpLink.setTypeface(StaticData.typeface_bold);
			gtpLink.setText(StringsModel.getStrings().optString(StringsModel.geography_focus)+" ");
			gtpLinkValue= ((TextView)this.findViewById(R.id.gtpLinkValue));
			pageLink= ((TextView) this
					.findViewById(R.id.pageLink));
			pageLink.setTypeface(StaticData.typeface_bold);
			pageLink.setText(StringsModel.getStrings().optString(StringsModel.exist_partner_details)+" ");
			pageLinkValue= ((TextView) this
					.findViewById(R.id.pageLinkValue));
			// The TTO caption and value are always hidden on this screen.
			this.findViewById(R.id.ttoLink).setVisibility(View.GONE);
			this.findViewById(R.id.ttoLinkValue).setVisibility(View.GONE);
			relTechnologies= ((TextView) this.findViewById(R.id.relTechnologies));
			relTechnologies.setTypeface(StaticData.typeface_bold);
			relTechnologies.setText(StringsModel.getStrings().optString(StringsModel.related_tech)+" ");
			relTechnologiesValue= ((TextView) this.findViewById(R.id.relTechnologiesValue));
			licensingContact= ((TextView) this.findViewById(R.id.licensingContact));
			licensingContact.setTypeface(StaticData.typeface_bold);
			licensingContact.setText(StringsModel.getStrings().optString(StringsModel.licns_contact)+" ");
			licensingContactValue= ((TextView) this.findViewById(R.id.licensingContactValue));
			postedOn= ((TextView) this.findViewById(R.id.postedOn));
			postedOn.setTypeface(StaticData.typeface_bold);
			postedOn.setText(StringsModel.getStrings().optString(StringsModel.posted_on)+" ");
			postedOnValue= ((TextView) this.findViewById(R.id.postedOnValue));
			// This must run after every value view has been found, because loadView writes
			// straight into those fields.
			loadView();
			// Runs last, over the whole content view, so it sees every view set up above.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			// Any failure during setup is only printed, which can leave the screen partly built.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Clears the shared record so the next launch does not show old data if the caller forgets
		// to set it.
		technologyBO=null;
		this.finish();
	}
	private void loadView() {
		try {
			if (technologyBO != null) {
				techTitle.setText(technologyBO.getTitle());
				// Organization is trimmed before it is compared with the anyType{} marker, but
				// description is not, so " anyType{} " blanks the company name yet is passed on as
				// a real description.
				if(technologyBO.getOrganization().trim().equalsIgnoreCase("anyType{}"))
					comanyName.setText("");
				else
					comanyName.setText(technologyBO.getOrganization());
				if(technologyBO.getDescription().equalsIgnoreCase("anyType{}"))
					keySummeryValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else {
					// The description is converted from HTML, and LinkMovementMethod makes any
					// links in it tappable.
					keySummeryValue.setText(Utils.convertHTMLDescriptions(technologyBO.getDescription()));
					keySummeryValue.setMovementMethod(LinkMovementMethod.getInstance());
				}
				// Each of the following fields shows nodatafound when its text is empty after
				// trimming, for example "   ". Otherwise the original, untrimmed text is shown.
				if(technologyBO.getFocusedArea().trim().equals(""))
					techBenifitValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else
					techBenifitValue.setText(technologyBO.getFocusedArea());
				if(technologyBO.getRelatedIndustry().trim().equals(""))
					techAppointValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else
					techAppointValue.setText(technologyBO.getRelatedIndustry());
				if(technologyBO.getDevelopmentStatus().trim().equals(""))
					orgLinkValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else
					orgLinkValue.setText(technologyBO.getDevelopmentStatus());
				if(technologyBO.getGeographyFocus().trim().equals(""))
					gtpLinkValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else {
					gtpLinkValue.setText(technologyBO.getGeographyFocus());
				}
				if(technologyBO.getExistingPartneringDetails().trim().equals(""))
					pageLinkValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else {
					pageLinkValue.setText(technologyBO.getExistingPartneringDetails());
				}
				if(technologyBO.getRelatedTechnologies().trim().equals(""))
					relTechnologiesValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else {
					relTechnologiesValue.setText(technologyBO.getRelatedTechnologies());
				}
				String contact="";
				if(technologyBO.getContactName().trim().length()>0){
					contact=technologyBO.getContactName();
				}
				if(technologyBO.getEmail().trim().length()>0){
					if(contact.trim().length()>0)
						contact+="\n"+technologyBO.getEmail();
					else
						contact=technologyBO.getEmail();
				}
				if(technologyBO.getPhone().trim().length()>0){
					if(contact.trim().length()>0)
						contact+="\n"+technologyBO.getPhone();
					else
						contact=technologyBO.getPhone();
				}
				// This is true only when all three contact parts are blank.
				if(contact.trim().equals(""))
					licensingContactValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else {
					licensingContactValue.setText(contact);
				}
				if(technologyBO.getCreatedDate().trim().equals(""))
					postedOnValue.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
				else {
					// The stored date string is shown as it is, with no formatting.
					postedOnValue.setText(technologyBO.getCreatedDate());
				}
				
			}
		} catch (Exception e) {
			// A null from any getter throws a NullPointerException at trim or equalsIgnoreCase and
			// lands here, so the fields after that point stay unfilled.
			e.printStackTrace();
		}
	}
}
