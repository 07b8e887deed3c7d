package com.selsarix.x.host;

import com.selsarix.x.framework.utils.ShellUtils;
import com.selsarix.x.stubs.installer.SystemInstaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: the device's shell, whose pm tool the host lacks. The shell that ShellUtils
 * starts hands the command line written to it to the installer stand-in, which answers as pm does:
 * "Success" on the output with status 0, "Failure [reason]" on the error stream with status 1.
 * robolectric.properties applies it to every test and the start command.
 */
@Implements(ShellUtils.class)
public class ShadowShellUtils {
	@Implementation
	protected static Process start(String shell) {
		return new Process() {
			final ByteArrayOutputStream input = new ByteArrayOutputStream();
			String answer;

			/** pm's answer to the command line, once the app has written it. */
			String answer() {
				if (answer == null) {
					answer = SystemInstaller.pm(new String(input.toByteArray(), StandardCharsets.UTF_8).split("\n")[0]);
				}
				return answer;
			}

			@Override
			public OutputStream getOutputStream() {
				return input;
			}

			@Override
			public InputStream getInputStream() {
				return new ByteArrayInputStream((exitValue() == 0 ? answer() : "").getBytes(StandardCharsets.UTF_8));
			}

			@Override
			public InputStream getErrorStream() {
				return new ByteArrayInputStream((exitValue() == 0 ? "" : answer()).getBytes(StandardCharsets.UTF_8));
			}

			@Override
			public int waitFor() {
				return exitValue();
			}

			@Override
			public int exitValue() {
				return answer().startsWith("Success") ? 0 : 1;
			}

			@Override
			public void destroy() {
			}
		};
	}
}
