package midano.unleashthekraken.tests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import midano.unleashthekraken.API;
import midano.unleashthekraken.Kraken;

/**
 * Starts the stand-in server on a temporary folder, with config.yml written first, and loads the
 * plug-in from target/classes as the server loads a jar. Lives outside the plug-in's package, as
 * another plug-in would.
 */
public abstract class StandInServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream _out = new ByteArrayOutputStream();
	protected Server server;

	/** config holds YAML lines; extra may name Spout and MobHealth. Returns what the start printed. */
	protected String start(String config, String... extra) throws Exception {
		File file = new File(folder.getRoot(), "plugins/UnleashTheKraken/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes("UTF-8"));
		// Each start builds a new Server and world, made current by Bukkit.setServer, so a test
		// can start twice.
		server = new Server(folder.getRoot(), new PrintStream(_out, true, "UTF-8"));
		List<String> args = new ArrayList<String>(Arrays.asList(extra));
		// The plug-in's path goes first, since Server.start reads it from args[0].
		args.add(0, "target/classes");
		server.start(args.toArray(new String[0]));
		return output();
	}

	/** Types the console lines and returns what they printed. */
	protected String run(String... lines) throws Exception {
		for (String line : lines)
			server.console(line);
		return output();
	}

	private String output() throws Exception {
		String printed = _out.toString("UTF-8");
		// Reset so each call returns only what was printed since the previous one.
		_out.reset();
		return printed;
	}

	protected List<Kraken> krakens() {
		return new API().getKrakens();
	}

	protected Entity entity(int id) {
		// Null when no entity has the id, unlike Server's own lookup, which throws.
		for (Entity e : server.getWorld().getEntities())
			if (e.getEntityId() == id)
				return e;
		return null;
	}

	protected String config(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), "UTF-8");
	}
}
