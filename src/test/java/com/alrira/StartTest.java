package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrira.dialog.CurrentSessionsDialog;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the launcher's activity under Robolectric against the stand-in server and the data
 * of stubs/data, through the app's own flow (splash, event login, attendee login, dashboard).
 * Prints what each screen shows and saves a PNG of the last one in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class StartTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		host.show = true;
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void launchReachesTheDashboardWithTheEventsMenu() throws Exception {
		Activity dashboard = host.loginToDashboard("secret1");
		if (dashboard instanceof CNSVideoSplash) { // the CNSSummit build's video after the login, skipped as a user does
			dashboard = host.tap(dashboard.findViewById(alrira.com.R.id.skip_splash));
		}
		String shown = AppHost.describe(dashboard);
		AppHost.png(dashboard, new File("target/start.png"));
		assertEquals(HomeScreen.class, dashboard.getClass());
		assertTrue(shown, shown.contains("Agenda"));
		// the event's menu icons (dashboard, then a screen's footer) and the sponsor banner as the server serves them
		Bitmap icon = BitmapFactory.decodeFile("stubs/data/img/icon.png");
		assertTrue(showing(dashboard.getWindow().getDecorView(), icon, new java.util.HashSet<>()).contains(alrira.com.R.id.menu_icon));
		assertFalse(showing(dashboard.getWindow().getDecorView(), BitmapFactory.decodeFile("stubs/data/img/banner.png"), new java.util.HashSet<>()).isEmpty());
		assertTrue(showing(host.openFrom(dashboard, "Groups").getWindow().getDecorView(), icon, new java.util.HashSet<>()).contains(alrira.com.R.id.footer_icon));
	}

	/**
	 * At a phone's size each dashboard page shows its nine entries at once, each served icon on its tile of the event's top and bottom colours;
	 * a person swipes from page to page, and the page dots stand side by side under the pages, the page shown in the event's colour.
	 */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void dashboardPagesShowTheirNineEntriesOnColouredTiles() throws Exception {
		Activity home = host.loginToDashboard("secret1");
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.findViewById(alrira.com.R.id.menuGrid);
		ViewGroup dots = (ViewGroup) home.findViewById(alrira.com.R.id.dots_layout);
		java.util.List<com.alrira.bo.Menu_BO> items = com.alrira.model.UservaluesModel.getMenuItems();
		Bitmap icon = BitmapFactory.decodeFile("stubs/data/img/icon.png");
		int top = android.graphics.Color.parseColor(com.alrira.utils.ConfPrefData.getTopColor(home)), bottom = android.graphics.Color.parseColor(com.alrira.utils.ConfPrefData.getBottomColor(home));
		int selected = android.graphics.Color.parseColor(com.alrira.model.UservaluesModel.getAppSettings().getUnselectedColor());
		for (int p = 0; p < pager.getAdapter().getCount(); p++) {
			if (p > 0) swipeLeft(pager);
			assertEquals(p, pager.getCurrentItem());
			AppHost.png(home, new File("target/dashboard-page" + (p + 1) + ".png"));
			View root = home.getWindow().getDecorView();
			Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new android.graphics.Canvas(screen));
			android.graphics.Rect dot = new android.graphics.Rect(), last = null, shownPager = new android.graphics.Rect();
			pager.getGlobalVisibleRect(shownPager);
			int d = 0;
			for (int i = 0; i < dots.getChildCount(); i++) {
				if (!(dots.getChildAt(i) instanceof ImageView)) continue;
				assertTrue("dot " + d + " shows", dots.getChildAt(i).getGlobalVisibleRect(dot) && dot.width() > 0 && dot.top >= shownPager.bottom);
				if (last != null) assertTrue("dot " + d + " " + dot + " beside the one before " + last, dot.top == last.top && dot.left >= last.right);
				assertEquals("dot " + d + " on page " + (p + 1), d == p, near(screen.getPixel(dot.centerX(), dot.centerY()), selected));
				last = new android.graphics.Rect(dot);
				d++;
			}
			assertEquals(pager.getAdapter().getCount(), d);
			for (int i = p * 9; i < Math.min(p * 9 + 9, items.size()); i++) {
				String title = items.get(i).getDpName();
				View label = AppHost.find(root, title), entry = (View) label.getParent();
				android.graphics.Rect shown = new android.graphics.Rect(), tile = new android.graphics.Rect(), image = new android.graphics.Rect();
				assertTrue(title + " is cut off", entry.getGlobalVisibleRect(shown) && shown.width() == entry.getWidth() && shown.height() == entry.getHeight());
				assertTrue(title, showing(entry, icon, new java.util.HashSet<>()).contains(alrira.com.R.id.menu_icon));
				entry.findViewById(alrira.com.R.id.menu_bg).getGlobalVisibleRect(tile);
				entry.findViewById(alrira.com.R.id.menu_icon).getGlobalVisibleRect(image);
				assertTrue(title + ": icon " + image + " off its tile " + tile, tile.contains(image) && !tile.equals(image));
				assertTrue(title + "'s tile at the top", near(screen.getPixel(tile.left + 1, tile.top + 1), top));
				assertTrue(title + "'s tile at the bottom", near(screen.getPixel(tile.left + 1, tile.bottom - 2), bottom));
			}
		}
	}

	/** Drags a finger from the right of this pager to its left, as a person turns a page. */
	void swipeLeft(View pager) {
		host.settle();
		int[] at = new int[2];
		pager.getLocationInWindow(at);
		View root = pager.getRootView();
		float y = at[1] + pager.getHeight() / 2f, from = at[0] + pager.getWidth() * 0.9f;
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 8; i++)
			root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, from - pager.getWidth() * 0.1f * i, y, 0));
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, from - pager.getWidth() * 0.8f, y, 0));
		host.settle();
	}

	static boolean near(int shown, int colour) {
		return Math.abs(android.graphics.Color.red(shown) - android.graphics.Color.red(colour)) < 8 && Math.abs(android.graphics.Color.green(shown) - android.graphics.Color.green(colour)) < 8 && Math.abs(android.graphics.Color.blue(shown) - android.graphics.Color.blue(colour)) < 8;
	}

	/** Adds the ids of the visible images in v that show this bitmap (an image of no id: its parent's). */
	static java.util.Set<Integer> showing(View v, Bitmap served, java.util.Set<Integer> ids) {
		if (v.getVisibility() != View.VISIBLE) return ids;
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable && served.sameAs(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap()))
			ids.add(v.getId() != View.NO_ID ? v.getId() : ((View) v.getParent()).getId());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) showing(((ViewGroup) v).getChildAt(i), served, ids);
		return ids;
	}

	@Test
	public void listDashboardsMenuStripAndFooterOpenTheirScreens() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":51,\"Value\":\"Grid\"}", "{\"SettingId\":51,\"Value\":\"List\"}");
		Activity home = host.loginToDashboard("secret1");
		assertEquals(CurrentSessionsDialog.class, host.tap(home, "Opening Keynote").getClass());
		assertEquals(CurrentSessionsDialog.class, host.tap(home, StringsModel.getValue(StringsModel.happening_now) + ":").getClass());
		assertEquals(Agenda.class, host.tap(home, "Agenda").getClass());
	}
}
