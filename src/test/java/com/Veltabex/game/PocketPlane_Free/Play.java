package com.Veltabex.game.PocketPlane_Free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command: launches the game and follows the script named by -Dplay.script, one
 * command a line: tap X Y, wait N, back, pause, resume, shot FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver(System.out);
		String script = System.getProperty("play.script");
		for (String line : script == null ? new String[0] : Files.readAllLines(Paths.get(script)).toArray(new String[0])) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
				case "tap":
					game.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
					break;
				case "wait":
					game.frames(Integer.parseInt(word[1]));
					break;
				case "back":
					game.back();
					break;
				case "pause":
					game.controller.pause();
					break;
				case "resume":
					game.controller.resume();
					break;
				case "shot":
					game.shot(word[1]);
					break;
				default:
					if (!word[0].isEmpty() && !word[0].startsWith("#"))
						throw new IllegalArgumentException("unknown command: " + line);
			}
		}
		game.frames(1);
	}
}
