/*
 * Runs an FTP server on a given home and port. It creates the three upload folders and takes user
 * ftpuser. Any of the given passwords matches, whatever password is stored.
 */
package stubs;

import java.io.File;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the FTP hosts that the tools upload to (see README): Apache FtpServer on port 21,
 * its home a given folder holding the folders that the code changes into, taking user ftpuser
 * with any of the given passwords.
 * Run: java stubs.FtpStandIn HOME PASSWORD...
 */
public class FtpStandIn {

	public static void main(String[] args) throws FtpException {
		start(new File(args[0]), 21, Arrays.copyOfRange(args, 1, args.length));
	}

	public static FtpServer start(File home, int port, final String... passwords) throws FtpException {
		for (String folder : new String[] { "movies", "movies2", "movies3" })
			new File(home, "blog/htdocs/blogs/media/" + folder).mkdirs();
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new PasswordEncryptor() {
			public String encrypt(String password) {
				return password;
			}
			public boolean matches(String given, String stored) {
				return Arrays.asList(passwords).contains(given);
			}
		});
		UserManager userManager = users.createUserManager();
		BaseUser user = new BaseUser();
		user.setName("ftpuser");
		user.setPassword(passwords[0]);
		user.setHomeDirectory(home.getAbsolutePath());
		user.setAuthorities(Arrays.<Authority>asList(new WritePermission(),
				new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0)));
		userManager.save(user);
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		factory.setUserManager(userManager);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}
}
