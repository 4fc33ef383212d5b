/*
 * End-to-end tests drive the plugin through the stub Server. Each start() builds a fresh Server
 * rooted in a temporary folder, which loads the plugin named in plugin.yml, enables it and then
 * replays console lines such as "join", "die" and "as". Results are checked in two places: the
 * text of plugins/SimpleStats/config.yml, and the chat lines each stub Player collects. Records
 * are keyed by a UUID derived from the player's name, so uuid() lets a test write a record before
 * that player joins. Several assertions read the file while the server is still running, so they
 * expect the plugin to save as each event or tick happens.
 */
package Stats;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class StatsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File config() {
		return new File(folder.getRoot(), "plugins/SimpleStats/config.yml");
	}

	private String text() throws Exception {
		return Files.readString(config().toPath());
	}

	private void write(String text) throws Exception {
		config().getParentFile().mkdirs();
		Files.writeString(config().toPath(), text);
	}

	private String uuid(String name) {
		return new Player(name).getUniqueId().toString();
	}

	private double read(String name, String path) {
		// Each "UUID" in the path becomes the player's UUID, so "Players.UUID.Kills" for alice
		// reads her kill count; a missing key reads as 0.
		return FileConfiguration.load(config()).getDouble(path.replace("UUID", uuid(name)));
	}

	private Server start(String... lines) throws Exception {
		Server server = new Server(folder.getRoot());
		for (String line : lines)
			server.command(line);
		return server;
	}

	private String stats(Server server, String name) throws Exception {
		server.command("as " + name + " stats");
		// Joins every message the player has received so far and strips each § colour code along
		// with the character after it.
		return String.join("\n", server.getPlayer(name).messages).replaceAll("\u00a7.", "");
	}

	@Test
	public void firstStartWritesDefaultsAndLaterStartsKeepEdits() throws Exception {
		// A first start on an empty folder must write exactly this default file, header and blank
		// line included.
		start().stop();
		String defaults = "# Made with <3\n\nGeneral:\n  enable: true\n  useConfig: true\n  MySQL: false\nMySQL:\n"
				+ "  hostname: localhost\n  user: username\n  password: password\n  database: statsdatabase\n";
		assertEquals(defaults, text());

		// A changed hostname must survive the next start, so defaults must not overwrite an
		// existing file.
		write(defaults.replace("localhost", "db.local"));
		start().stop();
		assertEquals(defaults.replace("localhost", "db.local"), text());
	}

	@Test
	public void statsShowsTheRecordOnlyToPlayersWhoHaveOne() throws Exception {
		write("Players:\n  " + uuid("alice") + ":\n    Kills: 3.0\n    Death: 2.0\nTime:\n  " + uuid("alice") + ": 7\n");
		Server server = start("join alice", "join bob");
		// The console sender here is Assert::fail, so any reply sent to the console fails the
		// test.
		server.dispatch(Assert::fail, "stats");

		// Kills 3.0 over Death 2.0 gives a K/D of 1.5; the whole-number doubles are expected to
		// print without decimals.
		assertTrue(stats(server, "alice").contains("Kills: 3\nYoure Death: 2\nYoure K/D: 1.5\nYoure Onlinetime: 7 Minutes"));
		assertEquals("You havent died or killed somebody yet.", stats(server, "bob"));
	}

	@Test
	public void onlinePlayersGetAMinuteEachMinuteThatOutlastsARestart() throws Exception {
		Server server = start("join alice");
		// After 1200 ticks, alice has one minute on record.
		server.tick(1200);
		assertEquals(1, read("alice", "Time.UUID"), 0);
		// This one further tick raises the total to 2, and the restart below must read that total
		// back from the file.
		server.tick(1);
		server.stop();

		start().stop();
		assertEquals(2, read("alice", "Time.UUID"), 0);
	}

	@Test
	public void aKillCountsForTheKillerAndAgainstTheVictim() throws Exception {
		// "die bob alice" makes alice bob's killer.
		Server server = start("join alice", "join bob", "die bob alice");
		assertEquals(1, read("alice", "Players.UUID.Kills"), 0);
		assertEquals(1, read("bob", "Players.UUID.Death"), 0);
		assertTrue(stats(server, "alice").contains("Kills: 1\nYoure Death: 0"));
	}

	@Test
	public void aDeathWithoutAKillerOrWhileDisabledCountsNoKill() throws Exception {
		start("join alice", "die alice");
		assertEquals(1, read("alice", "Players.UUID.Death"), 0);
		// A death with no killer writes no Kills key at all.
		assertFalse(text().contains("Kills"));

		// The file is replaced by one holding only enable: false, and the kill below must then
		// write no Players section.
		write("General:\n  enable: false\n");
		start("join alice", "join bob", "die bob alice");
		assertFalse(text().contains("Players"));
	}
}
