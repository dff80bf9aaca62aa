package stubs;

import java.io.File;
import java.net.BindException;

/**
 * Starts the web and FTP stand-ins once for the test JVM: on the folder of system property www
 * and the FTP home of ftp.home, taking the passwords of the two FTP password settings (all set by
 * the build). A port already taken by them stays in use.
 */
public class StandIns {

	public static synchronized void start() throws Exception {
		try {
			WebServer.start(new File(System.getProperty("www")), 80);
		} catch (BindException e) {
			// started before, by another class loader of this JVM
		}
		try {
			FtpStandIn.start(new File(System.getProperty("ftp.home")), 21, System.getProperty("movie-host.ftp.password"),
					System.getProperty("sinema.ftp.password"));
		} catch (Exception e) {
			Throwable cause = e;
			while (!(cause instanceof BindException))
				if ((cause = cause.getCause()) == null)
					throw e;
		}
	}

	public static File ftpFolder(String folder) {
		return new File(System.getProperty("ftp.home"), "blog/htdocs/blogs/media/" + folder);
	}
}
