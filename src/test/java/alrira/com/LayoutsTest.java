package alrira.com;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of src/main/res inflates in an activity of the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<>();
		File[] files = new File("src/main/res/layout").listFiles();
		for (File f : files) {
			String name = f.getName().replace(".xml", "");
			try {
				inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
				// a layout's <fragment> is removed again, as its screen does when it closes
				for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments())
					activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
			} catch (Exception | Error e) {
				failed.add(name + ": " + e);
			}
		}
		assertTrue(files.length + " layouts, failed: " + failed, failed.isEmpty());
	}
}
