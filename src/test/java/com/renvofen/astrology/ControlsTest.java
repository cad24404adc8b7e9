package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvofen.astrology.custom.views.ExpandablePanel;
import com.renvofen.astrology.db.DatabaseMigration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Job 20: the app's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	@Test
	public void expandablePanelTogglesAndCollapses() throws Exception {
		BackendServer server = Host.install();
		Home home = Robolectric.buildActivity(Home.class, Host.firstStart()).setup().get();
		server.stop();
		Button handle = (Button) home.findViewById(R.id.expand);
		ExpandablePanel panel = (ExpandablePanel) handle.getParent();
		handle.performClick();
		assertTrue(panel.mExpanded);
		assertEquals(View.VISIBLE, home.findViewById(R.id.authorTextView).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.imageView1).getVisibility());
		home.findViewById(R.id.expandable).performClick();
		assertFalse(panel.mExpanded);
		assertEquals(View.INVISIBLE, home.findViewById(R.id.authorTextView).getVisibility());

		handle.performClick();
		panel.collapse();
		assertFalse(panel.mExpanded);
		assertEquals(ExpandablePanel.MORE, handle.getText().toString());
	}

	@Test
	public void progressDialogShowsAndMarksItsDismissal() {
		Signin screen = Robolectric.buildActivity(Signin.class).setup().get();
		CustomProgressDialog dialog = new CustomProgressDialog(screen);
		CustomProgressDialog.flag = 0;
		dialog.show();
		assertTrue(dialog.isShowing());
		assertTrue(CustomProgressDialog.vProgressBar.isIndeterminate());
		dialog.dismiss();
		assertFalse(dialog.isShowing());
		assertEquals(1, CustomProgressDialog.flag);
	}

	@Test
	public void cardFragmentShowsTitleAndDescription() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, SuperAwesomeCardFragment.newInstance(0, "Title", "Description"))
				.commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("Title", ((TextView) host.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Description", ((TextView) host.findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void monthFlipperStopsAtBothEnds() {
		new DatabaseMigration(RuntimeEnvironment.getApplication()).doInitialSettings();
		DhinaphalamListedPage page = Robolectric.buildActivity(DhinaphalamListedPage.class,
				new Intent().putExtra("month", 0)).setup().get();
		ViewPager flipper = (ViewPager) page.findViewById(R.id.flipper);
		page.findViewById(R.id.leftbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, flipper.getCurrentItem());
		page = Robolectric.buildActivity(DhinaphalamListedPage.class, new Intent().putExtra("month", 11)).setup().get();
		flipper = (ViewPager) page.findViewById(R.id.flipper);
		page.findViewById(R.id.rightbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(11, flipper.getCurrentItem());
		page.findViewById(R.id.leftbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, flipper.getCurrentItem());
	}
}
