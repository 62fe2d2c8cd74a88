/*
 * Shows gallery images full screen in a ViewPager, with one ImageDetailFragment per entry of
 * GalleryGridFragment.images, starting at the index given to newInstance. The adapter, the current
 * index and both title views are static, so callAdapterNotify and loadpageTitle work without an
 * instance. Each page change writes "n of total" into both the screen's own heading and the
 * activity's title view. onDestroyView clears those statics only when this view's pager still
 * holds the static adapter.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.gallery.ImageDetailFragment;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ImageDetailViewFragment extends BaseFragment {

    /**
     * Static so callAdapterNotify can reach the live adapter; each new view replaces it.
     */
    public static ImagePagerAdapter mAdapter;
    private ViewPager mPager;


    private static TextView event_heading;
    private ImageView event_heading_menu;
    public static int position__;

    public static ImageDetailViewFragment newInstance(int position) {
        // Stored in a static before construction and read in onCreateView to open the pager at
        // that page.
        ImageDetailViewFragment.currentPos = position;
        return new ImageDetailViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bigimage, container, false);
        try {
            toolbarRemoval(v);

            event_heading = (TextView) v.findViewById(R.id.event_heading);

            event_heading_menu = (ImageView) v.findViewById(R.id.event_heading_menu);
            event_heading_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();

                }
            });
            if (!Utils.hasLollipop()) {
                event_heading_menu.setVisibility(View.GONE);

            }

            // Taken from the hosting activity, not from this fragment's layout; loadpageTitle
            // writes to it.
            pageTitle = (TextView) getActivity().findViewById(R.id.jujamatitle);
            mAdapter = new ImagePagerAdapter(((FragmentActivity) getActivity()).getSupportFragmentManager());
            mPager = (ViewPager) v.findViewById(R.id.pager);
            mPager.setVisibility(View.VISIBLE);
            mPager.setAdapter(mAdapter);
            mPager.setPageMargin((int) getResources().getDimension(R.dimen.image_detail_pager_margin));
            // Keeps one page on each side of the current one alive.
            mPager.setOffscreenPageLimit(1);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    currentPos = i;
                    loadpageTitle(i);

                }

                @Override
                public void onPageScrollStateChanged(int i) {


                }
            });


            // currentPos is an int that defaults to 0, so this check passes unless -1 was passed
            // in. With index 2 and 5 images, the pager opens on the third image and both titles
            // read "3 of 5".
            if (currentPos != -1) {
                mPager.setCurrentItem(currentPos);
                loadpageTitle(currentPos);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;

    }

    @Override
    public void onDestroyView() {
        // Only the instance whose pager still uses the static adapter clears the statics, so
        // destroying an older view does not wipe those set by a newer one.
        if (mPager != null && mPager.getAdapter() == mAdapter) {
            mAdapter = null;
            event_heading = null;
            pageTitle = null;
        }
        mPager = null;
        super.onDestroyView();
    }

    private void toolbarRemoval(View v) {

        if (checkfromMyAccount())
            v.findViewById(R.id.my_toolbar).setVisibility(View.GONE);
        else
            v.findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);


    }

    /**
     * True only when the host activity's simple class name is "MyImagesDialog"; in that case
     * toolbarRemoval hides the toolbar.
     */
    public boolean checkfromMyAccount() {
        String className = getActivity().getClass().getSimpleName();
        if (className.equals("MyImagesDialog"))
            return true;

        return false;
    }


    public static void callAdapterNotify() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }


    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);



        }

        @Override

        public int getCount() {
            return GalleryGridFragment.images.size();
        }

        @Override

        public Fragment getItem(int position) {


            return ImageDetailFragment.newInstance(GalleryGridFragment.images.get(position).getOriginal(),
                    position);


        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so changes
         * to GalleryGridFragment.images appear at once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


    }

    private static TextView pageTitle;
    private static int currentPos;

    /**
     * The index is 0-based and the label 1-based: i = 0 with 4 images gives "1 of 4". Both title
     * views must already be set, as onCreateView does before calling this.
     */
    public static void loadpageTitle(int i) {

        pageTitle.setText((i + 1) + " of " + GalleryGridFragment.images.size());
        event_heading.setText((i + 1) + " of " + GalleryGridFragment.images.size());

    }


}
