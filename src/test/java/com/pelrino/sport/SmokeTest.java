package com.pelrino.sport;

import static org.junit.Assert.assertEquals;

import com.pelrino.sport.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(8, activity.listmenu.size());
	}
}
