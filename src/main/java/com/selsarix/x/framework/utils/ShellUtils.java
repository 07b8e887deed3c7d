package com.selsarix.x.framework.utils;

import com.selsarix.x.stubs.installer.SystemInstaller;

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
		if (command.startsWith("pm ")) {
			// The host has no pm tool: its stand-in answers as pm does.
			String answer = SystemInstaller.pm(command);
			result.result = answer.startsWith("Success") ? 0 : 1;
			if (needMsg) {
				result.output = result.result == 0 ? answer : "";
				result.error = result.result == 0 ? "" : answer;
			}
			return result;
		}
		try {
			Process process = new ProcessBuilder(root ? "su" : "sh").start();
			OutputStream in = process.getOutputStream();
			in.write((command + "\nexit\n").getBytes("UTF-8"));
			in.close();
			String output = read(process.getInputStream());
			String error = read(process.getErrorStream());
			result.result = process.waitFor();
			if (needMsg) {
				result.output = output;
				result.error = error;
			}
		} catch (IOException e) {
			result.error = e.toString();
		} catch (InterruptedException e) {
			result.error = e.toString();
		}
		return result;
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
