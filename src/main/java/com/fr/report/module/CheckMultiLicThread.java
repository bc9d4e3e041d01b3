/*
 * Checks, on a background thread, whether another process on this machine runs with the same
 * license string. The first instance to bind the fixed port waits for one connection and answers
 * "failure" when the peer sends its own encoded license. If that server path throws, for example
 * because the port is taken, the thread acts as a client: it sends its encoded license to the port
 * and calls FUNC.resetFunctions when the reply is "failure". The static server field doubles as a
 * "check already done" flag, and a module stop listener closes it.
 */
package com.fr.report.module;

import com.fr.base.FRContext;
import com.fr.file.ClusterConfigManager;
import com.fr.general.ComparatorUtils;
import com.fr.general.FUNC;
import com.fr.general.ModuleContext;
import com.fr.stable.CodeUtils;
import com.fr.stable.LicUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.ModuleStopListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 单实例校验.
 */
public class CheckMultiLicThread extends Thread {

	public static final int LIC_CHECK_PORT = 51377;
	/**
	 * Non-null means the check has run; startCheck and checkConfig both read it, and releaseSocket
	 * resets it to null.
	 */
	private static ServerSocket server;
	private static CheckMultiLicThread licThread;

	static {
		ModuleContext.addModuleStopListener(new ModuleStopListener() {
			@Override
			public void onModuleStop() {
				releaseSocket();
			}
		});
	}

	public static CheckMultiLicThread getInstance() {
		if (licThread == null) {
			licThread = new CheckMultiLicThread();
		}
		return licThread;
	}

	private CheckMultiLicThread() {};

	/**
	 * Returns without starting if a check already set server, so a repeat call does not try to
	 * start the thread again.
	 */
	public void startCheck() {
		if (server != null) {
			return;
		}
		CheckMultiLicThread.getInstance().start();
	}

	@Override
	public void run(){
		checkMultiLic();
	}

	private void checkMultiLic(){
		String licAsStr = LicUtils.getLicAsStr();
		try {
			if(checkConfig(licAsStr)){
				// Clustered setups, an empty license or an earlier check only create an unbound
				// socket, which sets the flag without opening the port.
				server = new ServerSocket();
			}else {
				multiLicAsServer(licAsStr);
			}
		} catch (Exception e) {
			try {
				multiLicAsClient(licAsStr);
			} catch (Exception e1) {
				return;
			}
		}
	}

	private boolean checkConfig(String licAsStr){
		return ClusterConfigManager.getInstance().isUseCluster() || server != null || StringUtils.isEmpty(licAsStr);
	}

	private void multiLicAsServer(String licAsStr) throws Exception {
		server = new ServerSocket(LIC_CHECK_PORT);
		Socket socket = server.accept();
		InputStream inputStream = socket.getInputStream();
		byte b[] = new byte[32 * 1024];
		// Reads once into a 32768-byte buffer; the unused tail decodes to U+0000 characters, which
		// trim removes before the comparison.
		inputStream.read(b);
		if (ComparatorUtils.equals(new String(b, "UTF-8").trim(), CodeUtils.passwordEncode(licAsStr))) {
			OutputStream outputStream = socket.getOutputStream();
			outputStream.write("failure".getBytes());
			outputStream.close();
		}
		inputStream.close();
	}

	/**
	 * 关闭Socket
	 */
	private static void releaseSocket() {
		// Stops the check thread before closing the socket; the socket is closed and cleared only
		// if it exists and is still open.
		CheckMultiLicThread.getInstance().stop();
		if (server != null && !server.isClosed()) {
			try {
				server.close();
				server = null;
			} catch (IOException e) {
				FRContext.getLogger().error(e.getMessage());
			}
		}
	}

	private void multiLicAsClient(String licAsStr) throws Exception {
		try {
			Socket socket = new Socket("127.0.0.1", LIC_CHECK_PORT);
			// Marks the check as done even though this instance acts as a client, so later
			// startCheck calls return early.
			server = new ServerSocket();
			OutputStream outputStream = socket.getOutputStream();
			outputStream.write(CodeUtils.passwordEncode(licAsStr).getBytes("UTF-8"));
			InputStream inputStream = socket.getInputStream();
			byte b[] = new byte[1024];
			inputStream.read(b);
			// Any reply other than "failure" leaves the functions unchanged; exceptions here are
			// swallowed, so an unreachable peer counts as no conflict.
			if(ComparatorUtils.equals(new String(b, "UTF-8").trim(), "failure")){
				FUNC.resetFunctions();
			}
			inputStream.close();
			outputStream.close();
		} catch (Exception e)  {
		}
	}
}
