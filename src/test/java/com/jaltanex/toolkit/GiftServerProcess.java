/*
 * Starts the stub gift server as a child Java process on a free port and copies every line it
 * prints into log from a reader thread. The constructor blocks until the server reports that it is
 * listening. close destroys the process.
 */
package com.jaltanex.toolkit;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test helper: runs stubs/GiftServer.java on a free local port and keeps the lines it logs. */
final class GiftServerProcess implements AutoCloseable {
	final String url;
	final List<String> log = new CopyOnWriteArrayList<String>();
	private final Process process;

	GiftServerProcess(int quota) throws Exception {
		int port;
		// Port 0 gets a free port; the socket is closed at once so the child can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		url = "http://127.0.0.1:" + port + "/Mhxy_Server/";
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Runs stubs/GiftServer.java, relative to the working directory, with this JVM's java. Its
		// stderr joins the logged lines.
		process = new ProcessBuilder(java, "-Dquota=" + quota, "stubs/GiftServer.java", "" + port)
				.redirectErrorStream(true).start();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					log.add(line);
				}
			} catch (Exception e) {
				// the process ended
			}
		});
		// Daemon, so the reader never keeps the JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Waits up to 30 s, and fails early if the process exits.
		long end = System.currentTimeMillis() + 30000;
		while (log.stream().noneMatch(l -> l.startsWith("GiftServer listening"))) {
			if (System.currentTimeMillis() > end || !process.isAlive()) {
				fail("GiftServer did not start: " + log);
			}
			Thread.sleep(50);
		}
	}

	/** How many requests for servlet the stand-in has answered. */
	int requests(String servlet) {
		// The trailing space stops a servlet name from matching a longer name that starts with it.
		return (int) log.stream().filter(l -> l.contains("/servlet/" + servlet + " ")).count();
	}

	@Override
	public void close() {
		process.destroy();
	}
}
