/*
 * Checks the app's custom controls on their own: the expandable panel on Home, the progress
 * dialog's static dismissal flag, the card fragment's measured height, and the month flipper's
 * ends on the list page. Only the panel test needs the backend, so it starts and stops one itself
 * rather than extending BackendTestCase.
 */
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

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** Job 20: the app's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	@Test
	public void expandablePanelTogglesAndCollapses() throws Exception {
		// The backend is needed only for the first start that builds Home, and it is stopped right
		// after.
		BackendServer server = Host.install();
		Home home = Robolectric.buildActivity(Home.class, Host.firstStart()).setup().get();
		server.stop();
		Button handle = (Button) home.findViewById(R.id.expand);
		ExpandablePanel panel = (ExpandablePanel) handle.getParent();
		// Expanding shows the author text and hides the image; a click on the opened content
		// collapses it again, leaving the author INVISIBLE rather than GONE.
		handle.performClick();
		assertTrue(panel.mExpanded);
		assertEquals(View.VISIBLE, home.findViewById(R.id.authorTextView).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.imageView1).getVisibility());
		home.findViewById(R.id.expandable).performClick();
		assertFalse(panel.mExpanded);
		assertEquals(View.INVISIBLE, home.findViewById(R.id.authorTextView).getVisibility());

		handle.performClick();
		// collapse() called straight after expanding also resets the handle's label to MORE.
		panel.collapse();
		assertFalse(panel.mExpanded);
		assertEquals(ExpandablePanel.MORE, handle.getText().toString());
	}

	@Test
	public void progressDialogShowsAndMarksItsDismissal() {
		Signin screen = Robolectric.buildActivity(Signin.class).setup().get();
		CustomProgressDialog dialog = new CustomProgressDialog(screen);
		// flag is static and outlives a single test, so it is reset to 0 here, letting the dismiss
		// below be seen to set it to 1.
		CustomProgressDialog.flag = 0;
		dialog.show();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.vProgressBar.isIndeterminate());
		dialog.dismiss();
		assertFalse(dialog.isShowing());
		assertEquals(1, CustomProgressDialog.flag);
	}

	/**
	 * Native graphics are used so that text is really measured and wraps into lines with real
	 * heights.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardFragmentShowsTitleAndDescriptionAndTheirHeight() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		String description = "A long description that wraps across several lines of the card, "
				+ "as the readings of a whole week or a year do, so that its height is more than one line.";
		SuperAwesomeCardFragment card = SuperAwesomeCardFragment.newInstance(0, "Title", description);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		TextView title = (TextView) host.findViewById(R.id.textView1);
		TextView shown = (TextView) host.findViewById(R.id.textView2);
		assertEquals("Title", title.getText().toString());
		assertEquals(description, shown.getText().toString());

		// Lets the posted measuring work run so that fragmentHeight is set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown.getLineCount() > 1);
		// fragmentHeight must equal the title's height plus the description's.
		int laidOut = title.getHeight() + shown.getHeight();
		assertEquals(laidOut, card.fragmentHeight);
		// A view made again for the same card reports the same height.
		host.getSupportFragmentManager().beginTransaction().detach(card).commit();
		// Detaching and then attaching again makes the fragment build a new view.
		host.getSupportFragmentManager().executePendingTransactions();
		host.getSupportFragmentManager().beginTransaction().attach(card).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals(laidOut, card.fragmentHeight);
	}

	@Test
	public void monthFlipperStopsAtBothEnds() {
		// Sets up the database the list page reads, since no backend first start runs in this
		// test.
		new DatabaseMigration(RuntimeEnvironment.getApplication()).doInitialSettings();
		DhinaphalamListedPage page = Robolectric.buildActivity(DhinaphalamListedPage.class,
				new Intent().putExtra("month", 0)).setup().get();
		ViewPager flipper = (ViewPager) page.findViewById(R.id.flipper);
		// At month 0 the left button keeps the flipper at 0; at month 11 the right button keeps it
		// at 11, while left still moves it to 10.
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
