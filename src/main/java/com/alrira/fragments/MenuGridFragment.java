/*
 * Shows one page of the logged-in user's menu items as a grid of tappable cells. newInstance
 * stores the page index and page size as arguments, and onCreateView copies that page's slice of
 * UservaluesModel's menu list into menuBos, or returns no view when user values or menu items are
 * missing. Each cell shows a label, a background recoloured with a configured gradient, and an
 * icon decoded from a local file. When an icon file is absent, the cell shows a progress bar and
 * schedules a delayed adapter refresh through the handler, and onDestroyView cancels any refresh
 * still pending. Tapping a cell records it as the current menu and passes its id and title to
 * Utils.menuItemsClick.
 */
package com.alrira.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Menu_BO;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class MenuGridFragment extends Fragment {
    // Store instance variables
    private int currentPageCount;
    private int pageSize;
    private ArrayList<Menu_BO> menuBos = new ArrayList<>();
    private GridAdapter gridAdapter;

    //new fragment instance with required params
    public static MenuGridFragment newInstance(int page, int pageSize) {
        MenuGridFragment fragment = new MenuGridFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putInt("pageSize", pageSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getMenuItems() == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.grid_menu, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        // Fetch arguments from bundle
        Bundle args = getArguments();
        currentPageCount = args.getInt("page");
        pageSize = args.getInt("pageSize");
        // menuBos is a field that outlives the view, so it is emptied before refilling in case the
        // view is created again for the same fragment.
        menuBos.clear();
        // The slice runs from page*pageSize up to, but not including, page*pageSize+pageSize,
        // clipped to the list size; for page 2 with pageSize 6 and 15 items, i runs 12, 13, 14 and
        // the page holds three cells.
        for (int i = (currentPageCount * pageSize); i < currentPageCount * pageSize + pageSize && i < UservaluesModel.getMenuItems().size(); i++) {
            menuBos.add(UservaluesModel.getMenuItems().get(i));
        }
        gridAdapter = new GridAdapter();
        gridView.setAdapter(gridAdapter);
        return view;
    }

    private int delayTime = 3000;
    private int handler_msg = 100;
    /**
     * A Handler built this way is bound to the looper of the thread that constructs the fragment,
     * so refreshes run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == handler_msg) {
                // Notifying the adapter rebinds the visible cells, which checks the icon files
                // again.
                gridAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * A bind that finds an icon file missing posts one refresh 3000 ms later, unless one is already
     * waiting. That refresh's binds post again while files are still missing, so this repeats
     * until the icons exist, one refresh at a time.
     */
    void callNotify() {
        if (handler.hasMessages(handler_msg))
            return;
        Message message = new Message();
        message.what = handler_msg;
        handler.sendMessageDelayed(message, delayTime);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending refresh keeps it from running against an adapter whose view has
        // been destroyed.
        handler.removeMessages(handler_msg);
        super.onDestroyView();
    }

    class GridAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ViewHolder holder = new ViewHolder();
        /**
         * Built once per adapter from the first bound cell's background drawable and then shared
         * by every cell.
         */
        Bitmap gradientBitmap;

        public GridAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return menuBos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_menu_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.menutext);
                holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                holder.menuBG = (ImageView) convertView.findViewById(R.id.menu_bg);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setSingleLine(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(menuBos.get(position).getDpName());
            try {

                // If the background is not a BitmapDrawable, or building the gradient throws, the
                // catch falls back to multiplying the background by a fixed grey.
                if (gradientBitmap == null) {
                    ImageView image = (ImageView) convertView.findViewById(R.id.menu_bg);
                    BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
                    gradientBitmap = addMenuGradient(drawable.getBitmap());
                }
                holder.menuBG.setImageBitmap(gradientBitmap);
            } catch (Exception e) {
                holder.menuBG.setColorFilter(Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
            }

            String icon_url = menuBos.get(position).getIconURL();
            if (icon_url != null && icon_url.trim().length() > 0) {
                // Only the text after the last slash of the URL is used as the file name inside
                // the menu icons directory, so a URL ending in "/a/home.png" reads the file
                // "home.png" there.
                Bitmap menuIcon = BitmapFactory.decodeFile(DirectoryUtils.getMenuIconsDir(getActivity()) + icon_url.substring(icon_url.lastIndexOf("/") + 1));
                if (menuIcon != null) {
                    holder.icon.setImageBitmap(menuIcon);
                    holder.progressBar.setVisibility(View.GONE);
                } else {
                    holder.icon.setImageBitmap(null);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // A missing file keeps the spinner visible and asks for a delayed refresh so
                    // the icon appears once the file exists.
                    callNotify();
                }
            } else {
                holder.icon.setImageBitmap(null);
                holder.progressBar.setVisibility(View.GONE);
            }
            // The listener is set on every bind so that a recycled cell opens the menu item at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TrackDetails.tabName = menuBos.get(position).getDpName();

                    Utils.CURRENT_MENU = menuBos.get(position);
                    Utils.menuItemsClick((AppCompatActivity) getActivity(), menuBos.get(position).getMenuId(), menuBos.get(position).getTitle());
                }
            });
            
            // The configured icon colour string is parsed again on each bind and multiplied into
            // the icon.
            holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            return convertView;
        }

        class ViewHolder {
            TextView text;

            ImageView icon;
            ProgressBar progressBar;
            ImageView menuBG;
        }
    }

    /**
     * Copies the bitmap, then paints a vertical gradient over it with SRC_IN, which keeps the
     * copy's alpha but replaces its colour with the gradient. The gradient runs from the top
     * colour at y=0 to the bottom colour at 60% of the height, and CLAMP holds the bottom colour
     * below that point; at height 200 the gradient ends at row 120, and rows 120 to 199 are solid
     * bottom colour.
     */
    private Bitmap addMenuGradient(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(updatedBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        int overlayHeight = (int) (0.6 * height);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, overlayHeight, Color.parseColor(ConfPrefData.getTopColor(getActivity())), Color.parseColor(ConfPrefData.getBottomColor(getActivity())), Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return updatedBitmap;
    }

}
