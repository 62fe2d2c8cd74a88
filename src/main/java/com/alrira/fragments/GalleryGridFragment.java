/*
 * Shows album thumbnails in a RecyclerView grid. The images come from a static list that
 * newInstance replaces, and the detail screens receive only a position index into that same list.
 * onCreate builds the adapter and publishes it through the static mAdapter; onResume refreshes it
 * so the grid reflects changes to the shared list. A tap opens a detail fragment in the dialog
 * container when the activity has one, or else starts the detail activity.
 */
package com.alrira.fragments;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.gallery.ImageDetailActivity;
import com.alrira.view.utils.ItemDecorationAlbumColumns;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class GalleryGridFragment extends BaseFragment {
    /**
     * Shared by every instance and replaced by newInstance. The positions passed to the detail
     * views index into this list, so it must not change order while they are open.
     */
    public static ArrayList<Album_Images_Bo> images = new ArrayList<>();
    public static String pageTitle;

    private RecyclerView mRecyclerView;
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    /**
     * mAdapter points to the adapter of the most recently created instance, while mOwnAdapter is
     * the one this instance binds and refreshes.
     */
    public static ImageAdapter mAdapter;
    private ImageAdapter mOwnAdapter;

    public static GalleryGridFragment newInstance(ArrayList<Album_Images_Bo> images, String pageTitle) {
        GalleryGridFragment.images = images;
        GalleryGridFragment.pageTitle = pageTitle;
        return new GalleryGridFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The thumbnail size is the target for the Picasso resize, and the spacing is used both as
        // the grid padding and by the item decoration.
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

        mOwnAdapter = new ImageAdapter();
        mAdapter = mOwnAdapter;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mRecyclerView.setPadding(mImageThumbSpacing, mImageThumbSpacing, mImageThumbSpacing, mImageThumbSpacing);

        // The column count comes from an integer resource, and the item decoration receives the
        // same value.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), getResources()
                .getInteger(R.integer.grid_cols));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(
                getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing),
                getResources().getInteger(R.integer.grid_cols)
        ));
        mRecyclerView.setAdapter(mOwnAdapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume because the static images list may have been replaced while this
        // screen was in the background.
        mOwnAdapter.notifyDataSetChanged();
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyHolder> {

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A host activity whose toString contains "MyImagesDialog" gets the dialog row layout;
            // all other hosts use the normal row.
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(
                    (getActivity() != null && getActivity().toString().contains("MyImagesDialog")) ?
                            R.layout.gallery_row_dialog : R.layout.gallery_row, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // An empty thumbnail shows the placeholder. A .gif goes to Glide, which can play
            // animated images. Any other image goes to Picasso, resized toward the square
            // thumbnail size but never scaled up.
            if (images.get(position).getThumbnail().length() > 0) {
                if (images.get(position).getThumbnail().toLowerCase().endsWith(".gif")) {
                    Glide.with(getActivity())
                            .load(images.get(position).getThumbnail())
                            .placeholder(R.drawable.empty_photo)
                            .error(R.drawable.empty_photo)
                            .into(holder.imageView);
                } else {
                    Picasso.with(getActivity())
                            .load(images.get(position).getThumbnail())
                            .resize(mImageThumbSize, mImageThumbSize)
                            .onlyScaleDown()
                            .placeholder(R.drawable.empty_photo)
                            .error(R.drawable.empty_photo)
                            .into(holder.imageView);
                }
            } else {
                holder.imageView.setImageResource(R.drawable.empty_photo);
            }
            // The listener is reattached on every bind, so it always carries this bind's position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOnClick(position);
                }
            });

        }

        /**
         * With a dialog container, the detail fragment is added to the back stack. Otherwise
         * ImageDetailActivity is started with the position as "extra_image" and the current
         * activity title as "TITLE".
         */
        void handleOnClick(int position) {
            if (getActivity().findViewById(R.id.dialogContainer) != null) {
                ImageDetailViewFragment imageDetailViewFragment =
                        ImageDetailViewFragment.newInstance(position);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(R.id.dialogContainer, imageDetailViewFragment, "ImageDetailViewFragment");
                ft.addToBackStack("ImageDetailViewFragment");
                ft.commit();
            } else {
                Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                intent.putExtra("extra_image", position);
                intent.putExtra("TITLE", getActivity().getTitle().toString());
                startActivity(intent);
            }
        }

        class MyHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public MyHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
            }
        }
    }
}
