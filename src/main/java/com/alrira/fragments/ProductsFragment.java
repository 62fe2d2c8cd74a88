/*
 * Lists a company's products as rows in a LinearLayout and opens ProductDetailsFragment for the
 * tapped row. The list comes from newInstance or, when that is null, from
 * CompanyDetailsDialog.detailsBo. A missing or empty list shows the no-data layout instead. Row
 * texts are read from CompanyDetailsDialog.detailsBo's product list, while a tap opens the entry
 * at the same index of the products field.
 */
package com.alrira.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Product_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * ProductsFragment holds the list of all products offered by the company.
 *1)Clicking on a row opens up {@link ProductDetailsFragment}
 **/
public class ProductsFragment extends BaseFragment {
    /**
     * Held per instance and set by newInstance. It
     * decides the empty state and supplies the product opened on click.
     */
    private ArrayList<Product_BO> products;
    private LinearLayout nodataLayout;

    /**
     * Stores the reference in a field rather than in the arguments Bundle, so it is gone when the
     * system recreates the fragment.
     */
    public static ProductsFragment newInstance(ArrayList<Product_BO> bo) {
        ProductsFragment fragment = new ProductsFragment();
        fragment.products = bo;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.persondetails_child, container, false);
        TextView noDataTextview = (TextView) view.findViewById(R.id.nodataTextView);
        noDataTextview.setText(StringsModel.getValue(StringsModel.no_products_found));
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        // A fragment recreated by the system (e.g. on rotation) takes the list of the company shown.
        if (products == null && CompanyDetailsDialog.detailsBo != null) {
            products = CompanyDetailsDialog.detailsBo.getProduct_bos();
        }
        // Rows are built only for a non-empty list; a null list or one of size 0 shows
        // nodataLayout.
        if (products != null && products.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.list);
            bindProductsView(listLayout);
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.products));
    }

    void bindProductsView(LinearLayout linearLayout) {
        // Clearing first means a repeated call rebuilds the rows instead of appending a second
        // set. The loop bound needs CompanyDetailsDialog.detailsBo to be non-null.
        linearLayout.removeAllViews();
        for (int i = 0; i < CompanyDetailsDialog.detailsBo.getProduct_bos().size(); i++) {
            // A final copy of i for the click listener, which runs after the loop has moved on.
            final int position = i;
            View proView = LayoutInflater.from(getActivity()).inflate(R.layout.productsview, null);
            View layout_root = proView.findViewById(R.id.listrow);
            layout_root.setBackgroundResource(0);
            TextView productName = (TextView) proView.findViewById(R.id.productname);
            TextView companyName = (TextView) proView.findViewById(R.id.companyname);
            TextView productType = (TextView) proView.findViewById(R.id.producttype);
            companyName.setVisibility(View.GONE);
            productName.setTypeface(StaticData.typeface_bold);
            productType.setTypeface(StaticData.typeface_regular);
            // getDimension returns pixels as a float and the cast truncates, so 12.75 becomes 12.
            // Only the bottom padding changes.
            int padd = (int) getResources().getDimension(R.dimen.padding);
            productType.setPadding(productType.getPaddingLeft(), productType.getPaddingTop(), productType.getPaddingRight(), padd);
            // The catch is empty, so if a text lookup throws, the row is still added without its
            // remaining text or its click listener.
            try {

                productName.setText(Utils.convertHTMLTEXT(CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).getProductName()));

                productType.setText(Utils.convertHTMLTEXT("<b><font color='#000'>" + StringsModel.getStrings().optString(StringsModel.prodcuts_type_colon) + "</font></b> " + CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).getProductType()));

                proView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "companyprofile" tag makes the details screen hide the image and
                        // sync favorite changes back to CompanyDetailsDialog.detailsBo.
                        ProductDetailsFragment productDetailsFragment = ProductDetailsFragment.newInstance("companyprofile", products.get(position));
                        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                        // add keeps this list underneath in dialogContainer. With the back-stack
                        // entry, Back removes the details and shows the list again.
                        ft.add(R.id.dialogContainer, productDetailsFragment, "fragment_product_details");
                        ft.addToBackStack("fragment_product_details");
                        ft.commit();
                    }
                });
            } catch (Exception e) {

            }
            linearLayout.addView(proView);
            // A 1-pixel gray divider follows every row, the last one included, so n products give
            // 2n children.
            View view = new View(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            linearLayout.addView(view);
        }
    }
}
