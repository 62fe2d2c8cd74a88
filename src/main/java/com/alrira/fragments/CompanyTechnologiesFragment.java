/*
 * Shows a company's technologies as a list of titles, each of which opens its licensing details.
 * newInstance places two lists in the fragment's arguments, and onCreateView reads them back.
 * Whether the login user's client id is 63 decides, at every use, which list is counted, titled
 * and opened, and which ProductMethods call fetches the details. bindTechView builds one row and a
 * divider for each item in the chosen list.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Lists technologies from one of two lists kept in its arguments. Which list is used depends on
 * whether the login user's client id is 63.
 */
public class CompanyTechnologiesFragment extends BaseFragment {
    /**
     * Read from the arguments that newInstance sets, so each instance keeps its own lists, also
     * when the system recreates it.
     */
    private ArrayList<AUTMTechnologyBO> autmTechnologyBOs;
    /**
     * Used when the client id is not 63. It may be null when the caller passed null.
     */
    private ArrayList<TechnologyBO> technologyBOs;
    /**
     * Shown when the chosen list is null or empty.
     */
    private LinearLayout nodataLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        // Cast back from Serializable; the keys must match those used in newInstance.
        autmTechnologyBOs = (ArrayList<AUTMTechnologyBO>) getArguments().getSerializable("autmTechnologyBOs");
        technologyBOs = (ArrayList<TechnologyBO>) getArguments().getSerializable("technologyBOs");

        ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_tech_found));
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);

        // Integer.valueOf parses the client id string, so a non-numeric id throws
        // NumberFormatException. The null and size checks apply only to the list chosen for this
        // client.
        if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs != null && autmTechnologyBOs.size() > 0 : technologyBOs != null && technologyBOs.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            bindTechView((LinearLayout) view.findViewById(R.id.list));
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 29 is the technology tab id
        String tabTitle = Utils.getTabDPNameById(29);
        if (tabTitle != null) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(tabTitle);
        } else {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.technology_title));
        }

    }

    /**
     * Clears the container, then adds one row and one divider per item in the chosen list. Each
     * row's click sends that item's id to the licensing details call that matches the client, and
     * only when the network is available.
     */
    void bindTechView(LinearLayout techList) {
        techList.removeAllViews();
        // The client id is parsed again on each check and each title, so the chosen list stays
        // consistent only while the login user's client id does not change.
        if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs.size() > 0 : technologyBOs.size() > 0) {
            for (int i = 0; i < (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs.size() : technologyBOs.size()); i++) {
                try {
                    // Reuses the sponsors row layout, hiding everything except the name view,
                    // which shows the title in bold black.
                    View techRow = LayoutInflater.from(getActivity()).inflate(R.layout.sponserslist, null);
                    techRow.findViewById(R.id.separator).setVisibility(View.GONE);
                    techRow.findViewById(R.id.viewednameandstate).setVisibility(View.GONE);
                    techRow.findViewById(R.id.viewednext).setVisibility(View.GONE);
                    techRow.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                    techRow.findViewById(R.id.moreIcon).setVisibility(View.GONE);
                    TextView title = (TextView) techRow.findViewById(R.id.viewedname);
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
                    title.setTypeface(StaticData.typeface_bold);
                    title.setText(Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63 ? autmTechnologyBOs.get(i).getTitle() : technologyBOs.get(i).getTitle());
                    // Copied into a final local so the click listener can capture the index.
                    final int position = i;
                    techRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63) {
                                    ProductMethods.callGetLicensingDetailsById(getActivity(), autmTechnologyBOs.get(position).getId(), true, getActivity());
                                } else {
                                    ProductMethods.callALRIRA_GetLicensingDetailsById(getActivity(), technologyBOs.get(position).getId(), true, getActivity());
                                }
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    });
                    techList.addView(techRow);
                    View divider = new View(getActivity());
                    // A full width divider one pixel high.
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundColor(getResources().getColor(R.color.gray));
                    techList.addView(divider);

                } catch (Exception e) {
                    // A failing row is logged and skipped, and the loop continues with the next
                    // item.
                    e.printStackTrace();
                }
            }
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
            techList.setVisibility(View.GONE);
        }
    }

    /**
     * Stores both lists in the fragment's arguments, so they apply to this instance only.
     */
    public static CompanyTechnologiesFragment newInstance(ArrayList<AUTMTechnologyBO> autmTechnologyBO, ArrayList<TechnologyBO> technologyBO) {
        // Both lists go into the arguments even if one of them is null. The client id check at
        // display time picks which one is read.
        CompanyTechnologiesFragment technologiesFragment = new CompanyTechnologiesFragment();
        Bundle args = new Bundle();
        args.putSerializable("technologyBOs", technologyBO);
        args.putSerializable("autmTechnologyBOs", autmTechnologyBO);
        technologiesFragment.setArguments(args);
        return technologiesFragment;
    }
}
