/*
 * A Robolectric walk through the video section: the video tab lists categories, a category opens
 * ListVideoActivity with its videos, and a video opens PlayerYouTubeActivity. The player's related
 * list holds the category's other videos. A separate test checks that Video extracts the same id
 * from each YouTube link form.
 */
package com.pelrino.sport;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrino.sport.activity.ListVideoActivity;
import com.pelrino.sport.activity.MainActivity;
import com.pelrino.sport.activity.PlayerYouTubeActivity;
import com.pelrino.sport.object.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With the YouTubePlayerView stub, the player view shows the cued video id as text, so reading
	 * R.id.player gives the id. `others` is the category's videos minus the one playing, in
	 * category order.
	 */
	private static void assertPlaying(PlayerYouTubeActivity player, String title, String youTubeId,
			List<String> others) {
		assertEquals(title, text(player, R.id.lblVideoTitle));
		assertEquals(youTubeId, text(player, R.id.player));
		assertEquals(others, TipsTest.rows((ListView) player.findViewById(R.id.lsvRelativeVideo),
				R.id.lblTitle));
	}

	@Test
	public void categoryVideosAndPlayer() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MainActivityTest.openSection(main, MainActivity.VIDEO_TAB);
		ListView categories = (ListView) main.findViewById(R.id.fragmentVideoCategory)
				.findViewById(R.id.lsvCategories);
		assertEquals(asList("Workouts", "Healthy cooking"),
				TipsTest.rows(categories, R.id.lblVideoCategory));

		// Position 0 opens "Workouts", whose title becomes the list screen's header.
		categories.performItemClick(null, 0, 0);
		ListVideoActivity list = FoodTest.next(main, ListVideoActivity.class);
		assertEquals("Workouts", text(list, R.id.lblHeaderTtle));
		ListView videos = (ListView) list.findViewById(R.id.lsvFood);
		assertEquals(asList("Full body workout", "Morning stretching", "Core training"),
				TipsTest.rows(videos, R.id.lblTitle));

		// Position 1, "Morning stretching", plays; the related list then holds the first and third
		// videos.
		videos.performItemClick(null, 1, 1);
		PlayerYouTubeActivity player = FoodTest.next(list, PlayerYouTubeActivity.class);
		assertPlaying(player, "Morning stretching", "g_tea8ZNk5A",
				asList("Full body workout", "Core training"));

		((ListView) player.findViewById(R.id.lsvRelativeVideo)).performItemClick(null, 1, 1);
		assertPlaying(player, "Core training", "DHD1-2P94DI",
				asList("Full body workout", "Morning stretching"));

		player.findViewById(R.id.btnTopBack).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void videoIdFromEachLinkForm() {
		Video video = new Video();
		String[] links = { "https://www.youtube.com/watch?v=UItWltVZZmE",
				"https://www.youtube.com/watch?v=UItWltVZZmE&t=10s", "https://youtu.be/UItWltVZZmE" };
		for (String link : links) {
			video.setLink(link);
			// The link is the assertion message, so a failure names which form broke. The &t
			// parameter must be dropped and the short youtu.be form handled too.
			assertEquals(link, "UItWltVZZmE", video.getVideoId());
		}
	}
}
