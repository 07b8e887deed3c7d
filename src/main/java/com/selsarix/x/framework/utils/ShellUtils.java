package com.selsarix.x.framework.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShellUtils {

	/**
	 * Runs the command in "su" (root) or "sh". With needMsg the output and error text are
	 * collected. A shell that can't start gives result -1 and the reason as error.
	 */
	public static CommandResult execCommand(String command, boolean root, boolean needMsg) {
		CommandResult result = new CommandResult();
		try {
			final Process process = start(root ? "su" : "sh");
			OutputStream stdin = process.getOutputStream();
			stdin.write((command + "\nexit\n").getBytes("UTF-8"));
			stdin.close();
			// The error text is read beside the output, so a full error pipe can't stall the shell.
			final String[] error = new String[1];
			Thread errorReader = new Thread() {
				public void run() {
					try {
						error[0] = read(process.getErrorStream());
					} catch (IOException e) {
						error[0] = e.toString();
					}
				}
			};
			errorReader.start();
			String output = read(process.getInputStream());
			errorReader.join();
			result.result = process.waitFor();
			if (needMsg) {
				result.output = output;
				result.error = error[0];
			}
		} catch (IOException e) {
			result.error = e.toString();
		} catch (InterruptedException e) {
			result.error = e.toString();
		}
		return result;
	}

	/** Starts the shell that reads the command from its input. */
	static Process start(String shell) throws IOException {
		return new ProcessBuilder(shell).start();
	}

	static String read(InputStream stream) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = stream.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
