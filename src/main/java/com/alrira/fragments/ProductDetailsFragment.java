/*
 * Shows the details of one product and lets the user toggle it as a favorite. newInstance packs
 * the product and an origin tag into the arguments, and onCreateView reads them back, fills the
 * name, type, description and image, and wires the favorite button. Removal goes through a
 * confirmation alert and ProductMethods.callmanageFavoriteProduct, and adding goes through
 * AddtoProspectsDialog. On success either path flips the button text, the icon and the product's
 * prospect flag. When the origin is "companyprofile" it also updates the matching entry in
 * CompanyDetailsDialog.detailsBo's list, and onResume writes the screen title into the activity.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Product_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.endpoints.ProductMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

/**
 * Product Details Fragment
 */
public class ProductDetailsFragment extends BaseFragment {
    /**
     * Read from the arguments that newInstance sets, so onCreateView and the click callbacks of
     * each instance use its own product, also when the system recreates it.
     */
    private Product_BO product;
    /**
     * Origin tag from the arguments. The value "companyprofile", compared without case, hides the
     * image and makes favorite changes also update CompanyDetailsDialog.detailsBo.
     */
    private String comingFrom;
    /**
     * Kept as a field because the asynchronous callbacks below change its text and icon after the
     * server or the dialog reports success.
     */
    private TextView addToFav;

    /**
     * Stores the arguments in the returned fragment's arguments Bundle.
     */
    public static ProductDetailsFragment newInstance(String cmngFrom,Product_BO bo) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        // Product_BO goes in through putSerializable, so it must be Serializable. onCreateView
        // reads it back under the same "product" key.
        args.putSerializable("product", bo);
        args.putString("comingFrom", cmngFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_details, container, false);
        // Read on every onCreateView, so product and comingFrom are set before any click callback
        // on this view can run.
        product = (Product_BO) getArguments().getSerializable("product");
        comingFrom = getArguments().getString("comingFrom");
        // Any exception here stops binding partway. The partly filled view is still returned.
        try {
            ((TextView) view.findViewById(R.id.prod_desc_Text)).setText(StringsModel.getValue(StringsModel.prod_desc));
            ((TextView) view.findViewById(R.id.prod_desc_Text)).setTypeface(StaticData.typeface_bold);
            // Built with the activity and the screen name "ProductDetails"; the reference is not
            // stored.
            new TrackDetails(getActivity(), "ProductDetails");

            TextView productName = (TextView) view.findViewById(R.id.productName);
            productName.setTypeface(StaticData.typeface_bold);

            TextView productType = (TextView) view.findViewById(R.id.productType);
            TextView companyOwened = (TextView) view.findViewById(R.id.companyOwened);

            productName.setText(Utils.convertHTMLTEXT(product.getProductName()));

            // A bold black localized label, then the raw type. For example, with the label "Type:"
            // and the type "Tool" the input is <b><font color='#000'>Type:</font></b> Tool.
            productType.setText(Utils.convertHTMLTEXT("<b><font color='#000'>" + StringsModel.getStrings().optString(StringsModel.prodcuts_type_colon) + "</font></b> " + product.getProductType()));
            companyOwened.setText(product.getProdCompanyName());
            // The company name is filled in, but the view stays hidden.
            companyOwened.setVisibility(View.GONE);

            TextView messageText = (TextView) view.findViewById(R.id.messagetext);
            // A null value, a value containing "anyType{}", or one of only whitespace all show the
            // no-description text. The null test comes first so the later calls cannot throw on
            // null.
            if (product.getDescription() == null || product.getDescription().contains("anyType{}") || product.getDescription().trim().equalsIgnoreCase("")) {
                messageText.setText(StringsModel.getStrings().optString(StringsModel.no_desc_found));
            } else {
                messageText.setText(Utils.convertHTMLDescriptions(product.getDescription()));
                // LinkMovementMethod makes links in the converted description respond to taps.
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            // Only a non-blank URL is handed to Picasso, which shows no_company while loading and
            // on error. A null or blank URL shows no_company at once.
            if (product.getImageURL() != null && product.getImageURL().trim().length() > 0)
                Picasso.with(getActivity()).load(product.getImageURL()).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(imageView);
            else
                imageView.setImageResource(R.drawable.no_company);

            addToFav = (TextView) view.findViewById(R.id.addToFav);
            addToFav.setVisibility(View.GONE);

            // The constant is the receiver, so a null comingFrom simply gives false here.
            if ("companyprofile".equalsIgnoreCase(comingFrom)) {
                imageView.setVisibility(View.GONE);

            }
            addToFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A prospect value of "yes" in any case means the product is already a
                    // favorite, so the click offers removal. Any other value opens the add dialog.
                    if (product.getProspect().equalsIgnoreCase("yes")) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_remove_from_fav), null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // The network is checked only after the user confirms. With no
                                // connection a toast is shown and nothing changes.
                                if(NetworkCheck.CheckNetwork(getActivity())) {
                                    ProductMethods.callmanageFavoriteProduct(getActivity(), product.getPKProductId(), "0", "2", new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String result) {
                                            // Success is a substring test on the lowercased
                                            // result, so "Removed successfully" also counts. Any
                                            // other result leaves the button and the flags as they
                                            // were.
                                            if (result.toLowerCase(Locale.getDefault()).contains("success")) {

                                                addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                                                addToFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_add_fav, 0, 0);
                                                if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                                    // indexOf matches by equals. At -1 only this
                                                    // fragment's product is updated.
                                                    int index = CompanyDetailsDialog.detailsBo.getProduct_bos().indexOf(product);
                                                    if (index != -1) {
                                                        CompanyDetailsDialog.detailsBo.getProduct_bos().get(index).setProspect("No");
                                                    }
                                                }
                                                // Setting "No" makes the next click take the add
                                                // path.
                                                product.setProspect("No");
                                            }
                                        }
                                    });
                                }else{
                                    Utils.showToast(getActivity(),StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });

                    } else {
                        // The dialog is configured through static fields, which keep their values
                        // across dialog instances, so all four are assigned before it is built.
                        AddtoProspectsDialog.titleName = product.getProductName();
                        AddtoProspectsDialog.InviteId = product.getPKProductId();
                        AddtoProspectsDialog.cmngFrom = "productdescription";
                        if (comingFrom.equalsIgnoreCase("companyprofile")) {
                            AddtoProspectsDialog.isProdFromCompany = true;
                        } else {
                            AddtoProspectsDialog.isProdFromCompany = false;
                        }
                        boolean profileAddToFav = comingFrom.equalsIgnoreCase("companyprofile");
                        AddtoProspectsDialog dialog = new AddtoProspectsDialog(getActivity(), profileAddToFav, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String status) {
                                // Unlike removal, this needs the whole status to equal "success",
                                // ignoring case. A null status is ignored.
                                if (status != null && status.equalsIgnoreCase("success")) {

                                    addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                                    addToFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_remove_fav, 0, 0);
                                    if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                        int index = CompanyDetailsDialog.detailsBo.getProduct_bos().indexOf(product);
                                        if (index != -1) {
                                            CompanyDetailsDialog.detailsBo.getProduct_bos().get(index).setProspect("Yes");
                                        }
                                    }
                                    // Setting "Yes" makes the next click take the removal path.
                                    product.setProspect("Yes");
                                }
                            }
                        });// Add
                        // to
                        // prospectdialog
                        dialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the activity's layout, not this fragment's, and it is
        // rewritten on every resume.
        TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.prod_details_title));
    }
}
